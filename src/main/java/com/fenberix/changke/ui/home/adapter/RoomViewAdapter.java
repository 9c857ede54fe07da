/*
 * Adapts a list of QueryRoomInfo records to RecyclerView rows that show an anchor's icon, name,
 * levels, city, picture and viewer count. getItemViewType sorts each room into one of four types
 * by whether it has a description and a song name, and createItemViewHolder picks a layout for
 * that type. onBindViewHolder passes the room and its position to RoomViewHolder.bind. Picture
 * clicks go to the adapter's OnItemClickListener, and icon clicks go to an AnchorIconClickListener
 * created on each bind.
 */
package com.fenberix.changke.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.fenberix.changke.R;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.util.CountFormatter;
import com.fenberix.changke.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomViewAdapter extends RecyclerView.Adapter {

    private FragmentActivity activity;
    private List<QueryRoomInfo> rooms;

    Context context;
    AdapterView.OnItemClickListener itemClickListener;

    public RoomViewAdapter(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((RoomViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setRooms(List<QueryRoomInfo> rooms) {
        this.rooms = rooms;
        this.notifyDataSetChanged();
    }

    public RoomViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Types 0 and 1 share the full layout; for type 0 the song and description block is hidden
        // instead of using a separate layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_all, parent, false);
            LinearLayout llSongDesc = (LinearLayout) view.findViewById(R.id.ll_song_desc);
            llSongDesc.setVisibility(View.GONE);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_desc, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_song, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_all, parent, false);
        }
        // getItemViewType returns only 0, 1, 2 or 3, so one of the branches above always supplies
        // the view.
        return new RoomViewHolder(view);
    }

    public void bindItem(RoomViewHolder holder, int position) {
        QueryRoomInfo queryRoomInfo = rooms.get(position);
        // A null room gets no binding even though getItemViewType gives it type 1, so its row
        // shows the layout as inflated or as it was last bound.
        if (queryRoomInfo != null) {
            holder.bind(context, rooms.get(position), position);
        }
    }

    // 0: no description and no song, 1: both, 2: song only, 3: description only
    @Override
    public int getItemViewType(int position) {
        if (rooms.get(position) == null) {
            return 1;
        }
        // Starts at 3 and is overwritten by the checks below; for example, a room with both a
        // description and a song name ends as 1, and a room with neither ends as 0.
        int type = 3;
        QueryRoomInfo room = rooms.get(position);
        if (StringUtil.isEmpty(room.getDesc())) {
            if (StringUtil.isEmpty(room.getSongName())) {
                type = 0;
            } else {
                type = 2;
            }
        } else {
            if (!StringUtil.isEmpty(room.getSongName())) {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        CircleImageView mIcon;
        @BindView(R.id.iv_active_level)
        ImageView mActiveLevel;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.iv_singer_level)
        ImageView mSingerLevel;
        @BindView(R.id.tv_location)
        TextView mCity;
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_hint_up)
        TextView mHintUp;
        @BindView(R.id.tv_hint_down)
        TextView mHintDown;
        @BindView(R.id.tv_song_name)
        TextView mSongName;
        @BindView(R.id.tv_song_describe)
        TextView mSongDescribe;

        public RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, final QueryRoomInfo queryRoomInfo, final int position) {
            String anchorIcon = queryRoomInfo.getAnchorIconUrl();
            String name = queryRoomInfo.getAnchorName();
            // Null levels and counts fall back to 0, so setImageLevel and CountFormatter always
            // receive a number.
            int singerLevel = queryRoomInfo.getAnchorLevel() == null ? 0 : queryRoomInfo.getAnchorLevel().intValue();
            String city = queryRoomInfo.getAnchorCity();
            String pic = queryRoomInfo.getAnchorIconUrl();
            long peopleCount = queryRoomInfo.getPeopleCount() == null ? 0L : queryRoomInfo.getPeopleCount().intValue();

            int userLevel = queryRoomInfo.getUserLevel() == null ? 0 : queryRoomInfo.getUserLevel().intValue();

            // Images load only on the main thread; otherwise the image views keep whatever they
            // last showed, while the text fields are still updated.
            if (Util.isOnMainThread()) Glide.with(RoomViewAdapter.this.context).load(anchorIcon).into(mIcon);
            // A new listener is attached on every bind and replaces the one set for the holder's
            // previous room.
            mIcon.setOnClickListener(new AnchorIconClickListener(this, queryRoomInfo));
            mCity.setText(city);
            mName.setText(name);
            mSingerLevel.setImageLevel(singerLevel);
            mHintUp.setText(CountFormatter.format(peopleCount));
            mHintDown.setText(context.getString(R.string.watch_live));
            mActiveLevel.setImageLevel(userLevel);

            if (Util.isOnMainThread()) Glide.with(context).load(pic).crossFade().into(mPic);

            mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position passed to bind, with a null AdapterView and id 0.
                    if (itemClickListener != null) itemClickListener.onItemClick(null, v, position, 0);
                }
            });

            // An empty description or song name skips setText, so that view keeps its current
            // text.
            if(!StringUtil.isEmpty(queryRoomInfo.getDesc())){
                mSongDescribe.setText(queryRoomInfo.getDesc());
            }
            if(!StringUtil.isEmpty(queryRoomInfo.getSongName())){
                mSongName.setText(queryRoomInfo.getSongName());
            }
        }

    }
}
