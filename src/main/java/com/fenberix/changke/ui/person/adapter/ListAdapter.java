package com.fenberix.changke.ui.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.ui.fouce.PlayerController;
import com.fenberix.changke.ui.widget.VideoTextureView;
import com.fenberix.changke.ui.widget.clickable.adapter.ItemHolderProvider;
import com.fenberix.changke.ui.widget.clickable.holder.ClickableViewHolder;
import com.fenberix.changke.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's works as a list of large rows: a tap on a row plays its MV in place (and pauses it
 * again), a long press stops it; a tap on the song name opens the MV player screen.
 */
public class ListAdapter extends BaseAdapter implements ItemHolderProvider {

    public interface OnMVItemClickListener {
        void onMVItemClick(QueryMVInfo mv);
    }

    private final Context context;
    private List<QueryMVInfo> items = new ArrayList<>();
    private final List<MVHolder> holders = new ArrayList<>();
    private OnMVItemClickListener onMVItemClickListener;

    public ListAdapter(Context context) {
        this.context = context;
    }

    public void setOnMVItemClickListener(OnMVItemClickListener listener) {
        this.onMVItemClickListener = listener;
    }

    /** Shows the given list (kept, not copied) as it changes. */
    public void setItems(List<QueryMVInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Stops every MV playing in the list. */
    public void onStop() {
        for (MVHolder holder : holders) {
            holder.stop();
        }
    }

    @Override
    public ClickableViewHolder getClickableViewHolder(int position) {
        for (MVHolder holder : holders) {
            if (holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public QueryMVInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MVHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mv_list, parent, false);
            holder = new MVHolder(convertView);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (MVHolder) convertView.getTag();
        }
        holder.bind(position, items.get(position));
        return convertView;
    }

    class MVHolder implements ClickableViewHolder, PlayerController.PlaybackProgressListener {
        final VideoTextureView videoView;
        final ImageView ivCover;
        final ImageView ivPlay;
        final TextView tvSongName;
        final TextView tvDescribe;
        final PlayerController player;
        int position = -1;
        QueryMVInfo mv;
        boolean playing;

        MVHolder(View itemView) {
            videoView = (VideoTextureView) itemView.findViewById(R.id.tv_video);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play_mv);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_song_describe);
            player = new PlayerController(videoView);
            player.setListener(this);
        }

        void bind(int position, final QueryMVInfo mv) {
            if (this.mv != mv) {
                stop();
            }
            this.position = position;
            this.mv = mv;
            ImageLoader.displayImage(context, mv.getPicUrl(), ivCover, R.drawable.picture_placeholder);
            tvSongName.setText(mv.getSongName());
            tvDescribe.setText(mv.getDesc());
            tvSongName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stop();
                    if (onMVItemClickListener != null) {
                        onMVItemClickListener.onMVItemClick(mv);
                    }
                }
            });
        }

        @Override
        public void onItemClick(View v, int position) {
            if (playing) {
                playing = false;
                player.pause();
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                playing = true;
                player.setUrl(mv.getUrl());
                player.play();
                ivCover.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                videoView.setAlpha(1f);
            }
        }

        @Override
        public void onItemLongClick(View v, int position) {
            stop();
        }

        void stop() {
            playing = false;
            player.stop();
            videoView.setAlpha(0f);
            ivCover.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlaybackEnded() {
            stop();
        }
    }
}
