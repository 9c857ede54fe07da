package com.aliyun.demo.effects.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.demo.effects.control.EffectInfo;
import com.aliyun.demo.effects.control.OnItemClickListener;
import com.aliyun.demo.effects.control.UIEditorPage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜列表: 数据为滤镜目录路径 (null 为原片), 显示滤镜名, 选中项标红
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private final Context mContext;
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private OnItemClickListener mListener;
    private int mSelectedPos;

    public FilterAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setDataList(List<String> paths) {
        mPaths.clear();
        mNames.clear();
        mPaths.addAll(paths);
        for (String path : paths) {
            mNames.add(filterName(path));
        }
        notifyDataSetChanged();
    }

    public void setSelectedPos(int position) {
        mSelectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * 滤镜目录下 config.json 的 name, 读不到时用目录名
     */
    private static String filterName(String path) {
        if (path == null) {
            return "原片";
        }
        File dir = new File(path);
        try {
            InputStream in = new FileInputStream(new File(dir, "config.json"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return new JSONObject(out.toString("UTF-8")).getString("name");
        } catch (IOException | JSONException e) {
            return dir.getName();
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int size = DensityUtil.dip2px(mContext, 64);
        textView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#323232"));
        return new FilterHolder(textView);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        holder.name.setText(mNames.get(position));
        holder.name.setTextColor(position == mSelectedPos ? Color.parseColor("#ff3000") : Color.WHITE);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelectedPos = pos;
                notifyDataSetChanged();
                if (mListener != null) {
                    EffectInfo info = new EffectInfo();
                    info.type = UIEditorPage.FILTER_EFFECT;
                    info.id = pos;
                    info.setPath(mPaths.get(pos));
                    mListener.onItemClick(info, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FilterHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
