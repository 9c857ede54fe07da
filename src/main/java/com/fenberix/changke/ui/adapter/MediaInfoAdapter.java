/*
 * Binds a list of MediaInfo items into a RecyclerView of media cards and sends follow, share, like
 * and play taps to the MediaActionListener given through setListener. The list is held by
 * reference and edited in place. updateSelection, clearVideoStarting and updateUserInfo change
 * flags or counts on its items and then redraw. Tapping a card's pause overlay sets the
 * videoStarting flag only on items whose media id matches the tapped one. It also records that
 * card's frame in mediaRoot and asks the listener to start playback there.
 */
package com.fenberix.changke.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.ui.holder.ItemMediaViewHolder;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.List;

public class MediaInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String tag = MediaInfoAdapter.class.getSimpleName();
    private final Activity activity;
    private final List<MediaInfo> mediaInfos;
    private final LayoutInflater inflater;
    private MediaActionListener listener;
    /**
     * Frame of the card whose playback was last started; updateSelection passes it to onSwitchView
     * when another card is tapped.
     */
    FrameLayout mediaRoot;

    public MediaInfoAdapter(Activity activity, List<MediaInfo> mediaInfos) {
        this.activity = activity;
        this.mediaInfos = mediaInfos;
        this.inflater = LayoutInflater.from(activity);
    }

    public interface MediaActionListener {
        void onFoucus(MediaInfo mediaInfo);

        void onShare(MediaInfo mediaInfo);

        void onPlay(MediaInfo mediaInfo, FrameLayout framLayout, int position);

        void onLike(MediaInfo mediaInfo);

        void onSwitchView(FrameLayout framLayout);
    }

    /**
     * 更新选中影片状态
     * @param mediaInfos
     * @param mediaInfo
     */
    private void updateSelection(List<MediaInfo> mediaInfos,MediaInfo mediaInfo){
        // Any item still flagged as starting triggers onSwitchView with the old mediaRoot before
        // the flags are rewritten, so callers must reassign mediaRoot only after this call.
        // Example: item 2 is playing and item 5 is tapped, so onSwitchView gets item 2's frame,
        // then item 5 is set true and all others false.
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            for (int i = 0; i < mediaInfos.size(); i++) {
                MediaInfo mediaInfo1 = mediaInfos.get(i);
                if (mediaInfo1.getVideoStarting()) {
                    Logger.logDebug("","bindData-resetMediaInfosStutas-"+mediaInfo1);
                    if (listener!= null) {
                        listener.onSwitchView(mediaRoot);
                    }
                }
                if (mediaInfo1.getMediaId() == mediaInfo.getMediaId()) {
                    mediaInfo1.setVideoStarting(true);
                }else{
                    mediaInfo1.setVideoStarting(false);
                }
            }
        }
    }

    /**
     * Returns the index of the first item posted by userId, or -1 when no item matches or
     * CollectionUtils rejects the list as empty.
     */
    public int indexOfUser(long userId) {
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            for (int i = 0; i < mediaInfos.size(); i++) {
                if (mediaInfos.get(i).getUserId() == userId) {
                    return i;
                }
            }
            return -1;
        }else{
            return -1;
        }
    }

    /**
     * Clears the starting flag on every item, then redraws the whole list even when there were no
     * items to clear.
     */
    public void clearVideoStarting() {
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            int size = mediaInfos.size();
            for (int i = 0; i < size; i++) {
                mediaInfos.get(i).setVideoStarting(false);
            }
        }
        notifyDataSetChanged();
    }

    public void updateUserInfo(MediaInfo mediaInfo) {
        // A null argument or an unknown user changes nothing. The follow state is copied to every
        // item by that user, and likeCount to the item with the same media id.
        if (mediaInfo != null) {
            int index = indexOfUser(mediaInfo.getUserId());
            if (index != -1) {
                MediaInfo info = mediaInfos.get(index);
                int size = mediaInfos.size();
                for (int i = 0; i < size; i++) {
                    if (mediaInfos.get(i).getUserId().equals(info.getUserId())) {
                        mediaInfos.get(i).setIsFollow(mediaInfo.getIsFollow());
                    }
                    if (String.valueOf(mediaInfos.get(i).getMediaId()).equals(String.valueOf(mediaInfo.getMediaId()))) {
                        mediaInfos.get(i).setLikeCount(mediaInfo.getLikeCount());
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.media_info_item_view, parent, false);
        ItemMediaViewHolder itemMediaViewHolder = new ItemMediaViewHolder(inflate, true);
        return itemMediaViewHolder;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CollectionUtils.isNotEmpty rejects the list.
        return CollectionUtils.isNotEmpty(mediaInfos) ? mediaInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MediaInfo mediaInfo = mediaInfos.get(position);
        final ItemMediaViewHolder itemMediaViewHolder = (ItemMediaViewHolder) holder;
        itemMediaViewHolder.bind(mediaInfo, activity);
        if (!CollectionUtils.isNotEmpty(mediaInfos)) {
            itemMediaViewHolder.itemView.setVisibility(View.GONE);
        } else {
            com.apkfuns.logutils.LogUtils.d(tag + "   currentUserId   :     mediaInfo.getUserId():   " + mediaInfo.getUserId());
            // Each tappable view carries its MediaInfo as a tag so the shared onClick can read
            // back which item was tapped without a per-row reference.
            itemMediaViewHolder.itemMediaFollow.setTag(mediaInfo);
            itemMediaViewHolder.ibMvHeadShare.setTag(mediaInfo);
            itemMediaViewHolder.ibMvHeadLike.setTag(mediaInfo);
            itemMediaViewHolder.llTimeTitle.setTag(mediaInfo);
            // add listener
            itemMediaViewHolder.itemMediaFollow.setOnClickListener(this);
            itemMediaViewHolder.ibMvHeadShare.setOnClickListener(this);
            itemMediaViewHolder.ibMvHeadLike.setOnClickListener(this);
            itemMediaViewHolder.llTimeTitle.setOnClickListener(this);
            // setOnclickListener
            itemMediaViewHolder.itemMediaFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFoucus(mediaInfo);
                }
            });
            itemMediaViewHolder.ibMvHeadShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShare(mediaInfo);
                }
            });
            // Without a network connection the tap only shows a toast and leaves the overlays and
            // the selection unchanged.
            itemMediaViewHolder.mIvMediaPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!NetworkUtil.isNetworkConnected(activity)){
                        ToastUtil2.showShortToast(activity.getString(R.string.network_check),activity);
                    }else{
                        itemMediaViewHolder.mIvMediaPause.setVisibility(View.GONE);
                        itemMediaViewHolder.mIvMediaBack.setVisibility(View.GONE);
                        Logger.logDebug("","bindData-setOnClickListener-"+mediaInfo.toString());
                        // A card already flagged as starting only hides its overlays. Otherwise
                        // the selection is updated first, then mediaRoot is pointed at this card's
                        // frame. notifyDataSetChanged then rebinds every row so the new flags
                        // show.
                        if (!mediaInfo.getVideoStarting()) {
                            updateSelection(mediaInfos,mediaInfo);
                            mediaRoot = itemMediaViewHolder.mFramMediaRoot;
                            itemMediaViewHolder.mIvMediaBack.setVisibility(View.GONE);
                            listener.onPlay(mediaInfo, itemMediaViewHolder.mFramMediaRoot, position);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the MediaInfo stored as the view's tag in onBindViewHolder and routes by view id;
        // the creator row opens that user's person page.
        MediaInfo mediaInfo = (MediaInfo) v.getTag();
        switch (v.getId()) {
            case R.id.item_media_follow:// 关注
                listener.onFoucus(mediaInfo);
                break;
            case R.id.ll_time_title: // 影片创建者
                ActivityUtil.startPersonPage(activity, mediaInfo.getUserId(), 0);
                break;
            case R.id.ib_mv_head_share:
                listener.onShare(mediaInfo);// 分享
                break;
            case R.id.ib_mv_head_like:
                listener.onLike(mediaInfo); // 点赞
                break;
        }
    }
}
