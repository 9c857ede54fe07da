/*
 * Feeds a RecyclerView with a mixed list of MV entries (QueryMVInfo) and live room entries
 * (QueryRoomInfo). getItemViewType picks one of eight layouts from the item's class and from
 * whether its description and song name are empty. onCreateViewHolder inflates the matching layout
 * into an MVViewHolder or a RoomViewHolder, and onBindViewHolder casts the holder back and fills
 * it. Each MV holder owns a PlayerController and moves between cover, playing, paused and stopped
 * states as the user taps the video or the play button, or long-presses the row. Room holders show
 * data and pass taps on the picture to the click listener and taps on the icon to the anchor's
 * page.
 */
package com.fenberix.changke.ui.fouce.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.ui.fouce.MVPlaybackState;
import com.fenberix.changke.ui.fouce.PlayerController;
import com.fenberix.changke.ui.widget.VideoTextureView;
import com.fenberix.changke.ui.widget.clickable.holder.ClickableViewHolder;
import com.fenberix.changke.ui.widget.clickable.adapter.ItemHolderProvider;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 圈子适配器
 */
public class FouceViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemHolderProvider {

    /**
     * Also passed to each bindData call, where it resolves the R.string texts.
     */
    Context context;
    /**
     * Null until setItems or append runs. getItemCount reports 0 while it is null, so RecyclerView
     * calls neither getItemViewType nor onBindViewHolder on it.
     */
    private List<Object> items;
    AdapterView.OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    FragmentActivity activity;
    /**
     * context supplies strings and the Glide requests for covers and room pictures. activity is
     * used only to open FenberixDetailActivity. Layouts inflate from the parent's context instead.
     */
    public FouceViewAdapter(Context context,FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Keeps the caller's list object itself, so a later append adds into that same list.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Adds the items at the end of the list (the list starts empty when none was set). */
    public void append(List<?> more) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Example: with 10 items and 5 appended, start is 10 and positions 10 to 14 are reported
        // as inserted. more must not be null.
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public List<Object> getAdapterItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1-8 get their layouts. Any other value, including the -1 that getItemViewType
        // gives a null or unrecognised item, gets an empty row that onBindViewHolder leaves unbound.
        RecyclerView.ViewHolder viewHolder = null;

        // Types 1 and 2 share one layout. Type 1 has neither description nor song name, so its
        // song block is hidden at creation.
        if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_all, parent, false);
                ((LinearLayout)view.findViewById(R.id.ll_song_desc)).setVisibility(View.GONE);
                viewHolder = new FouceViewAdapter.RoomViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_desc, parent, false);
            viewHolder = new FouceViewAdapter.RoomViewHolder(view);
        }else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_song, parent, false);
            viewHolder = new FouceViewAdapter.RoomViewHolder(view);
        }else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_list_item_all, parent, false);
            viewHolder = new FouceViewAdapter.RoomViewHolder(view);
        }
        // A separate chain for MV types 5 to 8. The two ranges do not overlap, so at most one
        // branch across both chains assigns viewHolder.
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fouce_page_list_item_all, parent, false);
            ((LinearLayout)view.findViewById(R.id.ll_song_desc)).setVisibility(View.GONE);
            viewHolder = new FouceViewAdapter.MVViewHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fouce_page_list_item_desc, parent, false);
            viewHolder = new FouceViewAdapter.MVViewHolder(view);
        }else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fouce_page_list_item_song, parent, false);
            viewHolder = new FouceViewAdapter.MVViewHolder(view);
        }else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fouce_page_list_item_all, parent, false);
            viewHolder = new FouceViewAdapter.MVViewHolder(view);
        }
        // A blank row is needed because this method must not return null.
        if (viewHolder == null) {
            viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null item or an item of another class gets type -1 and the blank holder, so it is
        // skipped here. The casts below rely on getItemViewType having mapped the same item to the
        // matching holder class.
        if (items.get(position) != null) {
            if (items.get(position) instanceof QueryMVInfo) {
                FouceViewAdapter.MVViewHolder mvViewHolder = (FouceViewAdapter.MVViewHolder) holder;
                mvViewHolder.bindData(context, (QueryMVInfo) items.get(position), position);
            } else if (items.get(position) instanceof QueryRoomInfo) {
                FouceViewAdapter.RoomViewHolder roomViewHolder = (FouceViewAdapter.RoomViewHolder) holder;
                roomViewHolder.bindData(context, (QueryRoomInfo) items.get(position), position);
            }
        }

    }

    /**
     * Rooms use types 1-4 and MVs 5-8: no description and no song name,
     * description only, song name only, or both.
     */
    @Override
    public int getItemViewType(int position) {
        // Exact mapping for MVs: neither text gives 5, description only gives 8, song name only
        // gives 7, both give 6. Rooms follow the same pattern with 1, 4, 3 and 2. Example: an MV
        // with description "x" and an empty song name gets 8. Because the type depends on
        // emptiness, a recycled holder is rebound only to items with the same pattern.
        int viewType = -1;
        if (items.get(position) != null) {
            if (items.get(position) instanceof QueryMVInfo) {
                QueryMVInfo queryMVInfo = (QueryMVInfo) items.get(position);
                viewType =StringUtil.isEmpty(queryMVInfo.getDesc()) && StringUtil.isEmpty(queryMVInfo.getSongName()) ? 5 :!StringUtil.isEmpty(queryMVInfo.getDesc()) && StringUtil.isEmpty(queryMVInfo.getSongName())? 8:
                             StringUtil.isEmpty(queryMVInfo.getDesc()) &&!StringUtil.isEmpty(queryMVInfo.getSongName())? 7:6;
            } else if (items.get(position) instanceof QueryRoomInfo) {
                QueryRoomInfo queryRoomInfo = (QueryRoomInfo) items.get(position);
                viewType = StringUtil.isEmpty(queryRoomInfo.getDesc()) && StringUtil.isEmpty(queryRoomInfo.getSongName()) ? 1 :!StringUtil.isEmpty(queryRoomInfo.getDesc()) && StringUtil.isEmpty(queryRoomInfo.getSongName())? 4:
                        StringUtil.isEmpty(queryRoomInfo.getDesc()) &&!StringUtil.isEmpty(queryRoomInfo.getSongName())? 3:2;
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * setRecyclerView must have been called first. Returns null when the position has no laid-out
     * holder or holds the blank row, which does not implement ClickableViewHolder.
     */
    @Override
    public ClickableViewHolder getClickableViewHolder(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof ClickableViewHolder) {
            return (ClickableViewHolder) viewHolder;
        }
        return null;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Same count as getItemCount, for callers that use the ItemHolderProvider interface.
     */
    @Override
    public int getCount() {
        return getItemCount();
    }

    /**
     * Row for one MV. It shows a cover image until playback starts, then plays the MV in
     * textureView through its own PlayerController.
     */
    public class MVViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,PlayerController.PlaybackProgressListener, ClickableViewHolder {
        /**
         * Copied from the bound item in bindData and cleared by reset. startVideo does nothing
         * while it is null.
         */
        String url;
        private Long mvId;
        /**
         * Created once per holder and reused each time the holder is rebound to another MV.
         */
        PlayerController player;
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
        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.iv_play_mv)
        ImageButton mPlayMV;
        @BindView(R.id.tv_hint_up)
        TextView mHintUp;
        @BindView(R.id.tv_hint_down)
        TextView mHintDown;
        @BindView(R.id.tv_song_name)
        TextView mSongName;
        @BindView(R.id.tv_song_describe)
        TextView mSongDescribe;
        @BindView(R.id.tv_video)
        VideoTextureView textureView;
        @BindView(R.id.video_progress)
        ProgressBar progressBar;
        @BindView(R.id.iv_btn_full_screen)
        ImageButton mFullScreen;
        @BindView(R.id.ll_song_desc)
        LinearLayout llSongDesc;

        // 0: cover shown, 1: playing, 2: stopped, 3: paused
        int state = 0;

        /**
         * ButterKnife.bind must run first, because textureView and progressBar are null until
         * bound and the player is built from them.
         */
        public MVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            player = new PlayerController(textureView);
            player.setProgressBar(progressBar);
            player.setListener(this);
        }

        /**
         * Fills the row and installs its three tap handlers. The handlers use the fields url, mvId
         * and state, so they act on whatever this holder was last bound to.
         */
        public void bindData(final Context context, final QueryMVInfo data, final int position) {
            // The avatar load is skipped off the main thread, and it goes through the application
            // context. The cover load below always runs, on the adapter's context.
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                Glide.with(App.getInstance()).load(data.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);
            }
            mCity.setText(data.getCity());
            mName.setText(data.getFenberixName());
            // A null level is shown as level 0; the same holds for the user level below.
            mSingerLevel.setImageLevel(data.getAnchorLevel() == null ? 0 :data.getAnchorLevel());
            mHintUp.setText(context.getString(R.string.mv));
            // The creation time is formatted as a full date-time string and then converted by
            // DateUtils.formatDisplay for display.
            mHintDown.setText(DateUtils.formatDisplay(DateUtils.format(new Date(data.getCreateTime()),"yyyy-MM-dd HH:mm:ss")));
            mActiveLevel.setImageLevel(data.getUserLevel() != null ? data.getUserLevel() : 0);
            Glide.with(FouceViewAdapter.this.context).load(data.getPicUrl()).crossFade().into(mCover);
            // Starting from the play button also hides the song block; showControls makes it
            // visible again.
            mPlayMV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data !=null) {
                        startVideo();
                        llSongDesc.setVisibility(View.GONE);
                    }
                }
            });
            // The text is set only when it is non-empty. Since rows of one type share the same
            // empty or non-empty pattern, a shown field is always overwritten on rebind.
            if (!StringUtil.isEmpty(data.getDesc())) {
                mSongDescribe.setText(data.getDesc());
            }
            if(!StringUtil.isEmpty(data.getSongName())){
                mSongName.setText(data.getSongName());
            }
            url = data.getUrl();
            mvId =data.getMvId();
            // Full screen works only while playing (state 1). It hands the player's URL and
            // current position to VideoPlaybackActivity so playback can continue from there.
            mFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 1) {
                        MVPlaybackState.getInstance().setState(1);
                        VideoPlaybackActivity.start(context, player.getUrl(), player.getCurrentPosition());
                    }
                }
            });
            // Taps on the video: playing (1) pauses and shows the controls, paused (3) resumes,
            // fades out the cover and hides the controls, cover (0) starts playback. Stopped (2)
            // matches no case, so a tap after a long-press stop does nothing until reset sets
            // state 0.
            textureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (state) {
                        case 1:
                            state = 3;
                            player.pause();
                            showControls();
                            break;
                        case 3:
                            state = 1;
                            player.play();
                            cancelAnimation(mCover);
                            fadeOut(mCover);
                            hideControls();
                            break;
                        case 0:
                            if(data !=null) {
                                startVideo();
                            }
                            break;
                    }
                }
            });
        }

        /**
         * Does nothing when no URL is bound. Otherwise it switches the view to video, sets state
         * 1, reports the play of mvId through MVLogic (only a failure is logged), resets the
         * shared MVPlaybackState to 0, then loads the URL and seeks to the start.
         */
        final void startVideo() {
            if(url !=null) {
                com.apkfuns.logutils.LogUtils.d("videoStart");
                showVideo();
                state = 1;
                if (url != null) {
                    MVLogic.playMVReq(mvId, new IHttpCallback<ResponseWithList<QueryCommentInfo>>() {
                        @Override
                        public void onSuccess(ResponseWithList<QueryCommentInfo> data) {
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            com.apkfuns.logutils.LogUtils.d("videoStart" + code);
                        }
                    });
                    MVPlaybackState.getInstance().setState(0);
                    player.setUrl(url);
                    player.seekTo(0);
                }
            }
        }

        /**
         * Stops playback and clears url, so no tap can start video again until bindData stores a
         * new one.
         */
        public void reset() {
            state = 0;
            player.stop();

            url = null;
            showCover();
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        /**
         * Long-press stops playback and returns to the cover, leaving state 2.
         */
        @Override
        public void onItemLongClick(View v, int position) {
            state = 2;
            player.stop();

            showCover();
        }

        /**
         * The pending fade on the cover is cancelled before it is made visible again. Setting the
         * video's alpha to 0 hides its last frame behind the cover.
         */
        public void showCover() {
            cancelAnimation(mCover);
            textureView.setAlpha(0f);
            mCover.setAlpha(1f);
            mCover.setVisibility(View.VISIBLE);
            showControls();
        }

        /**
         * The video is made opaque at once while the cover fades to 0 and, through onAnimationEnd,
         * becomes GONE.
         */
        public void showVideo() {
            textureView.setAlpha(1f);
            cancelAnimation(mCover);
            fadeOut(mCover);
            hideControls();
        }

        private void cancelAnimation(final View view) {
            ViewCompat.animate(view).cancel();
        }

        /**
         * Registers this holder as listener, so onAnimationEnd hides the view when the fade
         * finishes. Both the cover and the play button are faded this way.
         */
        private void fadeOut(final View view) {
            ViewCompat.animate(view).setListener(this).alpha(0f);
        }

        @Override
        public void onAnimationStart(View view) {
        }

        /**
         * Runs for any view faded by fadeOut and sets it GONE. showCover and showControls set the
         * visibility back afterwards.
         */
        @Override
        public void onAnimationEnd(View view) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(View view) {

        }

        /**
         * The full-screen button is only faded to alpha 0, not hidden, so it stays clickable; its
         * handler checks for state 1 instead. The play button needs its visibility and alpha
         * restored because fadeOut left it GONE, and the song block (hidden for type 5) its
         * visibility, because the play button's tap left it GONE.
         */
        final void showControls() {
            // getItemViewType here is the holder's type from onCreateViewHolder. Type 5 rows keep
            // the song block GONE and fade only its alpha.
            if (getItemViewType() != 5) {
                llSongDesc.setVisibility(View.VISIBLE);
            }
            ObjectAnimator.ofFloat(llSongDesc, "alpha", 0f, 1f).setDuration(100).start();
            cancelAnimation(mPlayMV);
            mPlayMV.setAlpha(1f);
            mPlayMV.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(mFullScreen, "alpha", 1f, 0f).setDuration(100).start();
        }

        /**
         * The song block fades to alpha 0 but keeps its visibility. The full-screen button is made
         * visible before fading in from 0 to 1 over 100 ms.
         */
        final void hideControls() {
            ObjectAnimator.ofFloat(llSongDesc, "alpha", 1f, 0f).setDuration(100).start();
            cancelAnimation(mPlayMV);
            fadeOut(mPlayMV);
            mFullScreen.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(mFullScreen, "alpha", 0f, 1f).setDuration(100).start();
        }

        /**
         * Brings the cover and controls back when playback ends; state is left at its current
         * value.
         */
        @Override
        public void onPlaybackEnded() {
            showCover();
        }
    }
    /**
     * Row for one live room. It has no playback and no state of its own beyond the bound views.
     */
    public class RoomViewHolder extends  RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,ClickableViewHolder {

        @BindView(R.id.iv_icon)
        CircleImageView mIcon;
        @BindView(R.id.tv_hint_up)
        TextView mHintUp;
        @BindView(R.id.iv_active_level)
        ImageView mActiveLevel;
        @BindView(R.id.tv_hint_down)
        TextView mHintDown;
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_song_describe)
        TextView mSongDescribe;
        @BindView(R.id.tv_location)
        TextView mCity;
        @BindView(R.id.iv_singer_level)
        ImageView mSingerLevel;
        @BindView(R.id.tv_song_name)
        TextView mSongName;

        public RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both the avatar and the large picture load the anchor's icon URL, and each load runs
         * only on the main thread. The room's viewer count goes into mHintUp, shown as 0 when
         * null.
         */
        public void bindData(Context context, final QueryRoomInfo data, final int position) {
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                Glide.with(App.getInstance()).load(data.getAnchorIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);
            }
            mCity.setText(data.getAnchorCity());
            mName.setText(data.getAnchorName());
            mSingerLevel.setImageLevel(data.getAnchorLevel() == null ? 0 :data.getAnchorLevel());
            mHintUp.setText(String.valueOf(data.getPeopleCount() == null ? 0 :data.getPeopleCount()));
            mHintDown.setText(context.getString(R.string.watch_live));
            mActiveLevel.setImageLevel(data.getUserLevel() != null ? data.getUserLevel() : 0);
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                Glide.with(FouceViewAdapter.this.context).load(data.getAnchorIconUrl()).crossFade().into(mPic);
            }
            // Forwards the tap with a null parent, the picture as the view, the position captured
            // at bind time and id 0.
            mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null,mPic, position, 0);
                    }
                }
            });
            if(!StringUtil.isEmpty(data.getDesc())){
                mSongDescribe.setText(data.getDesc());
            }
            if(!StringUtil.isEmpty(data.getSongName())){
                mSongName.setText(data.getSongName());
            }
            // The tap is ignored when the anchor id is null.
            mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the anchor's page.
                    if (data.getAnchorId() != null) {
                        ChatLauncher.openUserPage(activity, data.getAnchorId());
                    }
                }
            });
        }

        /**
         * These interface callbacks are empty; the room row's taps are handled by the listeners
         * set in bindData.
         */
        @Override
        public void onItemClick(View v, int position) {

        }
        @Override
        public void onItemLongClick(View v, int position) {

        }
        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {

        }

        @Override
        public void onAnimationCancel(View view) {

        }
    }


}
