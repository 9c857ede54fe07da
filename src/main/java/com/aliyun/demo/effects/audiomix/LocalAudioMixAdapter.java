package com.aliyun.demo.effects.audiomix;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.demo.effects.control.EffectInfo;
import com.aliyun.demo.effects.control.UIEditorPage;

import java.util.ArrayList;

/**
 * 本机音乐列表, 选中项标红. 点击一项以其名字的 hashCode 为 id、文件路径为 path 回调
 */
public class LocalAudioMixAdapter extends RecyclerView.Adapter<LocalAudioMixAdapter.MusicHolder> {

    public interface OnMusicItemClickListener {
        void onMusicClick(EffectInfo effectInfo, int selectedPos);
    }

    private final Context mContext;
    private final ArrayList<MusicQuery.MediaEntity> mMusic = new ArrayList<>();
    private OnMusicItemClickListener mListener;
    private int mSelectedIndex;

    public LocalAudioMixAdapter(Context context) {
        mContext = context;
    }

    public void setOnMusicItemClickListener(OnMusicItemClickListener listener) {
        mListener = listener;
    }

    public void setData(ArrayList<MusicQuery.MediaEntity> music) {
        mMusic.clear();
        mMusic.addAll(music);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public MusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 44)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(mContext, 16);
        textView.setPadding(padding, 0, padding, 0);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return new MusicHolder(textView);
    }

    @Override
    public void onBindViewHolder(final MusicHolder holder, int position) {
        MusicQuery.MediaEntity entity = mMusic.get(position);
        holder.name.setText(TextUtils.isEmpty(entity.display_name) ? "无音乐" : entity.display_name);
        holder.name.setTextColor(position == mSelectedIndex ? Color.parseColor("#ff3000") : Color.parseColor("#323232"));
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                MusicQuery.MediaEntity selected = mMusic.get(pos);
                mSelectedIndex = pos;
                notifyDataSetChanged();
                if (mListener != null) {
                    EffectInfo info = new EffectInfo();
                    info.type = UIEditorPage.AUDIO_MIX;
                    info.id = selected.display_name == null ? 0 : selected.display_name.hashCode();
                    info.setPath(selected.path);
                    mListener.onMusicClick(info, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMusic.size();
    }

    static class MusicHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MusicHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
