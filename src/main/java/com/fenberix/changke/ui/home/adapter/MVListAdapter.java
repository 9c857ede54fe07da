/*
 * Adapts a list of QueryMVInfo records to RecyclerView rows, each showing a cover image, song and
 * singer names, play and like counts and a display time. setMvs swaps the list and redraws.
 * onCreateViewHolder inflates a row whose holder binds its views and listens for clicks, and
 * onBindViewHolder passes the record at that position to the holder's bind. Row clicks go to the
 * AdapterView.OnItemClickListener set on the adapter.
 */
package com.fenberix.changke.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.util.Util;
import com.fenberix.changke.R;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.util.ImageLoader;

import java.util.Date;
import java.util.List;

public class MVListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; it is null until setMvs is called, and getItemCount then reports zero
     * rows.
     */
    private List<QueryMVInfo> mvs;

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public MVListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setMvs(List<QueryMVInfo> mvs) {
        this.mvs = mvs;
        // notifyDataSetChanged redraws every row, even when only a few entries changed.
        this.notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_search_mv, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        QueryMVInfo queryMVInfo = mvs.get(position);
        // A null entry still counts as a row but is not bound, so its holder keeps whatever it
        // showed before.
        if (queryMVInfo != null) {
            holder.bind(context, queryMVInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mvs == null ? 0 : mvs.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.itemClickListener=listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.iv_singer_icon)
        ImageView mIcon;
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_singer_name)
        TextView tvSingerName;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The listener receives a null AdapterView and id 0, so it has only the view and the
            // shifted position to work with; for example, adapter position 2 becomes item 0.
            if (itemClickListener!=null){
                // the list has two header rows before the first item
                itemClickListener.onItemClick(null,v,this.getAdapterPosition()-2,0L);
            }
        }

        public void bind(Context context, QueryMVInfo queryMVInfo) {
            // The image loads only when Util.isOnMainThread() returns true; the text fields are set either way.
            if (Util.isOnMainThread()) {
                ImageLoader.loadImage(context, queryMVInfo.getPicUrl(), mIcon, R.mipmap.default_image_bg, 5);
            }
        tvSongName.setText(queryMVInfo.getSongName());
        tvSingerName.setText(queryMVInfo.getFenberixName());
        // A null count shows as 0 instead of the text null.
        tvPlayCount.setText(String.valueOf(queryMVInfo.getPlayCount() == null ? 0 : queryMVInfo.getPlayCount().intValue()));
        tvLikeCount.setText(String.valueOf(queryMVInfo.getPraiseCount() == null ? 0 : queryMVInfo.getPraiseCount().intValue()));
        // The creation time is first formatted as yyyy-MM-dd HH:mm:ss, and
        // DateUtils.formatDisplayTime then turns that string into the displayed text.
        tvTime.setText(DateUtils.formatDisplayTime(DateUtils.formatDate(new Date(queryMVInfo.getCreateTime()), "yyyy-MM-dd HH:mm:ss")));
    }
    }
}
