/*
 * Shows one topic's media as a pull-to-refresh, paged list under a header with the theme's
 * picture, owner and description, and plays one item's video inline through a single shared player
 * view. onCreate reads the theme id, list position and topic name from the intent and builds a
 * TopicPresenter, whose reference reaches topicPresenter only through accept. It then requests the
 * first page and the theme info; answers return through TopicMediaView callbacks such as
 * showMediaList, appendMediaList and showThemeDetails. The player moves between the playing item's
 * container and the window's content view as the screen enters or leaves full screen, and
 * anchorPosition, videoContainer and videoHeight carry that state between onPlay, the scroll
 * listener and the orientation handlers. Like and follow actions keep the item in selectedMedia
 * until the matching update callback arrives.
 */
package com.fenberix.changke.ui.topic;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.recorder.RecorderDemo;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.ToolbarActivity;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.ThemeDetails;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.adapter.MediaInfoAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.ShareDialog;
import com.fenberix.changke.ui.view.MediaSearchViewTo;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends ToolbarActivity implements XRecyclerView.LoadingListener, ActivityConfig, MediaInfoAdapter.MediaActionListener, BottomListMenuDialog.OnMenuItemClickListener, ShareDialog.OnShareListener, TopicMediaContract.TopicMediaView, MediaSearchViewTo.MediaCallback {
    /**
     * -1 when no inline video is anchored, otherwise the list position of the playing item; being
     * static, the value is shared by every instance of this activity.
     */
    private static int anchorPosition = -1;
    /**
     * Item container that currently or last hosted the inline player; the orientation handlers
     * move the player back into it, so they expect an earlier onPlay to have set it.
     */
    FrameLayout videoContainer;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.xrecycler_view_topic)
    XRecyclerView xRecyclerViewTopic;
    /**
     * Assigned only in accept.
     */
    private TopicMediaContract.TopicMediaPresenter topicPresenter;
    private boolean isLoadingMore;
    private MediaInfoAdapter mediaAdapter;
    private List<MediaInfo> mediaList = new ArrayList<>();
    private long themeId;
    /**
     * Index of the page requested last, starting at 0; loadNextPage increments it before sending
     * and showLoadMoreError steps it back.
     */
    private int pageIndex;
    private MediaSearchViewTo searchView;
    /**
     * Width divided by length of the playing video, 0 until the first onPlay; onKeyDown treats any
     * value up to 1 as an upright or square video.
     */
    private float videoRatio;
    /**
     * Inline player height in pixels, computed in onPlay and reused whenever the player returns
     * from full screen.
     */
    private int videoHeight;
    private String logTag = TopicListActivity.class.getSimpleName();
    private int firstVisiblePosition;
    private ViewGroup contentView;
    /**
     * Item whose like or follow request is pending; updateLikeState and updateFollowState apply
     * the reply to it and then clear it, so a reply with no pending item is dropped.
     */
    private MediaInfo selectedMedia;
    private List<MenuItem2> dialogItems = new ArrayList<>();
    /**
     * Latest orientation reported to onConfigurationChanged, read by onKeyDown to decide whether
     * back leaves the screen or rotates it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private ShareDialog shareDialog;
    /**
     * Item the share dialog and forward action apply to; set by onPlay and onShare.
     */
    private MediaInfo playingMedia;
    private LinearLayoutManager layoutManager;
    /**
     * List position passed in the intent; the first filled page scrolls to position + 1, so 3
     * becomes adapter position 4.
     */
    private int position;
    private boolean isFirstLoad = true;
    private String topicName;
    private LinearLayout headerView;
    private ImageView bgImage;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView descView;
    private LinearLayout userInfoLayout;
    private RelativeLayout iconLayout;
    private ImageView certificationIcon;
    /**
     * True between onStop and onStart; theme details that arrive in that span are ignored.
     */
    private boolean isStopped=false;
    /**
     * Inflates the header once, against the list for its layout params but not attached, since
     * addHeaderView inserts it; the lookups keep the views that showThemeDetails fills.
     */
    private void initHeaderView() {
        if (headerView == null) {
            headerView = (LinearLayout) LayoutInflater.from(TopicListActivity.this).inflate(R.layout.activity_topic_media_header, xRecyclerViewTopic, false);
            bgImage = (ImageView) headerView.findViewById(R.id.iv_bg);
            avatarView = (CircleImageView) headerView.findViewById(R.id.civ_icon);
            nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname);
            descView = (TextView) headerView.findViewById(R.id.tv_desc);
            userInfoLayout= (LinearLayout) headerView.findViewById(R.id.ll_person_click);
            iconLayout= (RelativeLayout) headerView.findViewById(R.id.rl_icon);
            certificationIcon= (ImageView) headerView.findViewById(R.id.iv_theme_certification);
            xRecyclerViewTopic.addHeaderView(headerView);
        }
    }

    private void initRecyclerView() {
        // The window's content frame, used as the full-screen host for the player.
        contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        mediaAdapter = new MediaInfoAdapter(this, mediaList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xRecyclerViewTopic.setLayoutManager(layoutManager);
        xRecyclerViewTopic.setAdapter(mediaAdapter);
        xRecyclerViewTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a video is anchored, moving the first visible row two or more positions
                // away from it stops and detaches the player: with anchor 5, a first visible row
                // of 3 gives 2 and releases, while 4 gives 1 and keeps playing.
                if (anchorPosition != -1) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    Logger.logDebug("", "onScrolled-1-" + dy);
                    if (Math.abs(anchorPosition - firstVisiblePosition) >= 2) {
                        Logger.logDebug("", "onScrolled-2-");
                        releaseSearchView();
                        if (mediaAdapter != null) {
                            mediaAdapter.clearVideoStarting();
                        }
                    }
                }
                // Scrolling down by more than 5 pixels hides the record button and scrolling up by
                // more than 5 shows it; smaller moves leave it as it is.
                if (dy > 5) {
                    ivRecord.setVisibility(View.GONE);
                } else if (dy < -5) {
                    ivRecord.setVisibility(View.VISIBLE);
                }

            }
        });
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClick();
            }
        });
        mediaAdapter.setListener(this);
        // Pull-down calls onRefresh and reaching the end calls onLoadMore through this listener.
        xRecyclerViewTopic.setPullRefreshEnabled(true);
        xRecyclerViewTopic.setLoadingMoreEnabled(true);
        xRecyclerViewTopic.setLoadingListener(this);
    }

    //加载主题详情
    private void loadThemeData() {
        // Both calls only send requests; results arrive later through showMediaList and
        // showThemeDetails.
        reloadFirstPage();
        topicPresenter.loadThemeInfo(themeId);
    }

    private void onRecordClick() {
        if (!ActivityUtil.checkLoginAndRequestLogin(this)) {
            return;
        }
        // Records the topic as #name# for the recorder before it opens; a missing topicname extra
        // gives #null#.
        App.channelId="#"+topicName+"#";
        startRecordActivity();
    }

    private void startRecordActivity() {
        // Watermark, video directory and ending clip are prepared before the recorder starts.
        prepareRecordSettings();
        Intent intent = new Intent(this, RecorderDemo.class);
        startActivity(intent);
        LogUtils.e(logTag + "----startRecord()---");
    }

    /**
     * 准备视频相关设置
     */
    private void prepareRecordSettings() {
        //创建水印图片
        String userName = AccountManager.getInstance().getUserInfo().getNickname();
        WaterMarkUtils.createWaterPic(userName);
        //创建小视频目录
        WaterMarkUtils.ensureVideoDirectory();
        //创建收尾视频文件
        WaterMarkUtils.ensureEndWaterVideo();
    }

    private void reloadFirstPage() {
        // A refresh restarts at page 0 in replace mode, so showMediaList swaps the whole list.
        isLoadingMore = false;
        pageIndex = 0;
        topicPresenter.loadMediaList(themeId, pageIndex, isLoadingMore);
    }

    private void loadNextPage() {
        // The pre-increment means that from page 2 this sends page 3 in append mode.
        topicPresenter.loadMediaList(themeId, ++pageIndex, true);
    }

    private void showTopicTag() {
        // presenter is the inherited toolbar presenter, not topicPresenter; it shows the topic as
        // #name# in the title.
        if (presenter != null) {
            presenter.setTitle(("#" + topicName + "#"));
        }
    }

    @Override
    public void onRefresh() {
        // The player is released even when the refresh is then skipped because a load is already
        // running.
        releaseSearchView();
        if (xRecyclerViewTopic.isLoadingData()){
            return;
        }
        reloadFirstPage();
    }

    private MediaSearchViewTo getSearchView() {
        // Created once and given this activity as callback; every player access goes through here,
        // so the lazy creation always happens first.
        if (searchView == null) {
            searchView = MediaSearchViewTo.getInstance(this);
            searchView.setOnMediaCallback(this);
        }
        return searchView;
    }

    private void showShareDialog() {
        boolean checkedLogin = ActivityUtil.checkLoginAndRequestLogin(this);
        if (!checkedLogin) {
            return;
        }
        // The dialog is built once with type 1 and reused for later shares.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, 1);
            shareDialog.setShareListener(this);
        }
        // With no playing item, nothing is shown.
        if (playingMedia != null) {
            //设置简单分享信息
            shareDialog.setShareInfo(playingMedia.getIconUrl(), playingMedia.getMediaUrl(), playingMedia.getMediaId());
            //准备MV相关内容
            shareDialog.prepareMvShare(playingMedia.getMediaId(), playingMedia.getNickname(), playingMedia.getTitle(), playingMedia.getDescription(), playingMedia.getCoverUrl());
            //显示分享视图
            shareDialog.show();
        }

        // Compares the long values, not the Long objects; the forward option is hidden when the
        // item belongs to the current user.
        if (playingMedia != null && playingMedia.getUserId().longValue() == AccountManager.getInstance().getUserId().longValue()) {
            shareDialog.hideForward();
        }
    }

    private void showCancelFollowDialog() {
        // The reused item list is emptied first so rows do not pile up; onMenuItemClick acts on
        // ids 1001 and 1000, and id 0 carries the prompt text.
        if (dialogItems != null && dialogItems.size() > 0) {
            dialogItems.clear();
        }
        dialogItems.add(new MenuItem2(0, getString(R.string.cancel_follow_user_ask), false, R.color.color_ff2f00));
        dialogItems.add(new MenuItem2(1001, getString(R.string.sure), false, R.color.color_323232));
        dialogItems.add(new MenuItem2(1000, getString(R.string.cancel), true, R.color.color_323232));
        BottomListMenuDialog bottomListMenuDialog = DialogFactory.createBottomListMenuDialog(this, dialogItems, this);
        bottomListMenuDialog.show();
    }

    private void releaseSearchView() {
        // Clearing the anchor first stops the scroll listener from releasing again on later
        // scrolls.
        anchorPosition = -1;
        getSearchView().stopPlayback();
        getSearchView().resetView();
        // The player is detached only while it still has a parent, so calling this when nothing
        // plays just stops and resets it.
        if (videoContainer != null && getSearchView().getParent() != null) {
            videoContainer.removeView(getSearchView());
        }
    }

    @Override
    public void updateFollowState(int isFollow) {
        // Stores the new state on the item, refreshes its row and clears selectedMedia.
        if (selectedMedia != null) {
            selectedMedia.setIsFollow((byte) isFollow);
            mediaAdapter.updateUserInfo(selectedMedia);
            selectedMedia = null;
        }
    }

    @Override
    public void onPlay(MediaInfo mediaInfo, FrameLayout container, int position) {
        Logger.logDebug("", "bindData-onNewPlay-1-" + mediaInfo.toString());
        // Ignored while the player is attached anywhere, so a second item cannot start until the
        // first is released. Height is screen width divided by width/length, capped at 4/3 of the
        // screen width: on a 1080-pixel screen, a 720x1280 video gives 1920, cut to 1440, and a
        // 1280x720 video gives 607.
        if (getSearchView().getParent() == null) {
            playingMedia = mediaInfo;
            anchorPosition = position;
            Logger.logDebug("", "onScrolled-0-" + anchorPosition);
            Logger.logDebug("", "bindData-onNewPlay-2-" + mediaInfo.toString());
            // A length of 0 makes the ratio infinite and the height 0.
            videoRatio = (float) mediaInfo.getWidth() / mediaInfo.getLength();
            videoHeight = (int) (DensityUtil2.getScreenWidth(this) / videoRatio);
            float rate = (DensityUtil2.getScreenWidth(this) * 4f) / 3f;
            if (videoHeight > rate) {
                videoHeight = (int) rate;
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil2.getScreenWidth(this), videoHeight);
            getSearchView().setLayoutParams(layoutParams);
            container.addView(getSearchView());
            Logger.logDebug("", "bindData-onNewPlay-2-" + videoRatio + "-" + videoHeight);
            getSearchView().setVidosRatio(videoRatio);
            // Remembered so release, onSwitchView and the orientation handlers can find the
            // player's inline host.
            videoContainer = container;
            getSearchView().play(mediaInfo.getMediaUrl());
        }

    }

    @Override
    public void showThemeDetails(final ThemeDetails details) {
        // Details that arrive while stopped are dropped; null details remove the header
        // altogether.
        if (isStopped){
            return;
        }
        if (details==null){
            xRecyclerViewTopic.removeHeaderView(headerView);
            return;
        }
        Glide.with(this).load(details.getThemeIcon()).skipMemoryCache(false).dontAnimate().centerCrop().into(bgImage);
        // A null nickname hides the owner row; otherwise the avatar, name, click-through to the
        // owner's page and badge are filled.
        if (details.getNickname()!=null){
            Glide.with(this).load(details.getIconUrl()).skipMemoryCache(false).dontAnimate().centerCrop().into(avatarView);
            nicknameView.setText(details.getNickname());
            userInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.startPersonPage(TopicListActivity.this, details.getUserId(), 0);
                }
            });
            // authType 0 hides the badge, 1 shows the personal badge, and any other value shows
            // the enterprise badge.
            if (details.getAuthType()!=0){
                certificationIcon.setVisibility(View.VISIBLE);
                certificationIcon.setBackground(getResources().getDrawable(details.getAuthType()==1?R.drawable.avatar_v_personal:R.drawable.avatar_v_enterprise));
            }else{
                certificationIcon.setVisibility(View.GONE);
            }
        }else {
            userInfoLayout.setVisibility(View.GONE);
        }
        descView.setText(details.getBewrite());
    }

    @Override
    public void onMenuItemClick(MenuItem2 menuItem, Dialog dialog) {
        // 1001 sends concernUser with type 0 for the item chosen in onFoucus, the counterpart of
        // the type 1 follow sent there; selectedMedia stays set for updateFollowState. The prompt
        // row with id 0 does nothing.
        switch (menuItem.getId()) {
            case 1001://确定
                dialog.dismiss();
                if (selectedMedia != null) {
                    MediaLogic.concernUser(0, selectedMedia.getUserId());
                }
                break;
            case 1000://取消
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void accept(TopicMediaContract.TopicMediaPresenter presenter) {
        this.topicPresenter = presenter;
    }

    @Override
    public void showLoadError(String msg) {
        // Only ends the refresh spinner; the message is not displayed.
        xRecyclerViewTopic.refreshComplete();
    }

    @Override
    public void showMediaList(List mediaList) {
        xRecyclerViewTopic.refreshComplete();
        // The list object given to the adapter is emptied and refilled rather than replaced.
        this.mediaList.clear();
        this.mediaList.addAll(mediaList);
        // Only the first page loaded jumps to the intent position; later refreshes do not scroll.
        if (isFirstLoad) {
            layoutManager.scrollToPositionWithOffset(position + 1, 0);
            isFirstLoad = false;
        }
        mediaAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean applyImmersive() {
        return false;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // Skipped while a load is running, so pageIndex is not advanced twice.
        if (xRecyclerViewTopic.isLoadingData()){
            return;
        }
        loadNextPage();
    }

    @Override
    public void updateLikeState(int state) {
        if (selectedMedia != null) {
            // State 301002 marks the item liked and adds one to its count; any other value unmarks
            // it and subtracts one, so a count of 10 becomes 11 or 9.
            selectedMedia.setIsLike((byte) (state == 301002 ? 1 : 0));
            selectedMedia.setLikeCount(state == 301002 ? selectedMedia.getLikeCount() + 1 : selectedMedia.getLikeCount() - 1);
            mediaAdapter.updateUserInfo(selectedMedia);
            selectedMedia = null;
        }
    }

    @Override
    public void showLoadMoreError(String msg) {
        xRecyclerViewTopic.refreshComplete();
        // A failed next page is requested again on the following load-more.
        pageIndex--;
    }

    @Override
    public void appendMediaList(List mediaList) {
        xRecyclerViewTopic.refreshComplete();
        // Appends the page to the end of the shared list.
        this.mediaList.addAll(mediaList);
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * true moves the player from its item container into the window content at full screen size,
     * sets the full-screen flags and hides navigation; false puts it back in videoContainer at
     * videoHeight and clears those flags. Both paths need videoContainer set by an earlier onPlay.
     */
    @Override
    public void onPortraitChanged(boolean isportrait) {

        if (isportrait) {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp1);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //全屏
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil2.getScreenWidth(this), DensityUtil2.getScreenHeight(this));
            // A view may have only one parent, so the player leaves the item container before
            // joining the content view.
            videoContainer.removeView(getSearchView());
            getSearchView().setLayoutParams(layoutParams);
            if (getSearchView().getParent() == null) {
                contentView.addView(getSearchView());
            } else {
                videoContainer.removeView(getSearchView());
                if (getSearchView().getParent() == null) {
                    contentView.addView(getSearchView());

                }
            }
            Window window = getWindow();
            WindowManager.LayoutParams layoutParam = window.getAttributes();
            // Replaces all of the window's system UI flags with hide-navigation alone.
            int uiOpt = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            layoutParam.systemUiVisibility = uiOpt;
            window.setAttributes(layoutParam);

        } else {
            if (getSearchView().getParent() != null) {
                contentView.removeView(getSearchView());
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil2.getScreenWidth(this), videoHeight);
            getSearchView().setLayoutParams(layoutParams);
            if (getSearchView().getParent() == null) {
                videoContainer.addView(getSearchView());
            } else {
                contentView.removeView(getSearchView());
                if (getSearchView().getParent() == null) {
                    videoContainer.addView(getSearchView());
                }
            }
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp1);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            // Only the three navigation and layout flags are cleared; the decor view's other flags
            // are kept.
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void showErrorToast(String errorMsg) {
        // An empty message falls back to the generic network string.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.showShortToast(TopicListActivity.this, getString(R.string.empty_net_show));
        } else {
            ToastUtil2.showShortToast(TopicListActivity.this, errorMsg);
        }
    }

    @Override
    public void showForwardResult(String type) {
        // Any non-empty type counts as success.
        if (TextUtils.isEmpty(type)) {
            ToastUtil2.showShortToast(TopicListActivity.this, getString(R.string.empty_net_show));
        } else {
            ToastUtil2.showShortToast(TopicListActivity.this, getString(R.string.forward_success));
        }
    }

    @Override
    public void showShareError(String errorMsg) {

    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void onShareClick() {
        if (ActivityUtil.checkLoginAndRequestLogin(this)) {
            showShareDialog();
        }
    }

    @Override
    public void showConcernError() {
        ToastUtil2.showShortToast(this, R.string.concern_user_failed);
    }

    @Override
    public void onForwardHome() {
        if (topicPresenter != null) {
            // Forwards the playing item with type 1.
            topicPresenter.forwardMedia(playingMedia.getMediaId(), 1);
        }
    }

    @Override
    public float initAlpha() {
        return 1.0f;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        Logger.logDebug("", "data-onConfigurationChanged-" + orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            contentView.removeView(getSearchView());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil2.getScreenWidth(this), videoHeight);
            getSearchView().setLayoutParams(layoutParams);
            if (getSearchView().getParent() == null) {
                videoContainer.addView(getSearchView());
            } else {
                contentView.removeView(getSearchView());
                if (getSearchView().getParent() == null) {
                    videoContainer.addView(getSearchView());
                }
            }
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp1);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);


        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp1);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //全屏
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil2.getScreenWidth(this), DensityUtil2.getScreenHeight(this));
            videoContainer.removeView(getSearchView());
            if (getSearchView().getParent() == null) {
                getSearchView().setLayoutParams(layoutParams);
                contentView.addView(getSearchView());
            } else {
                videoContainer.removeView(getSearchView());
                if (getSearchView().getParent() == null) {
                    getSearchView().setLayoutParams(layoutParams);
                    contentView.addView(getSearchView());

                }
                Window window = getWindow();
                WindowManager.LayoutParams layoutParam = window.getAttributes();
                int uiOpt = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                layoutParam.systemUiVisibility = uiOpt;
                window.setAttributes(layoutParam);
            }
        }
        getSearchView().setorientation(newConfig.orientation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Missing extras give theme 0, position 0 and a null topic name.
        themeId = getIntent().getLongExtra("themeid", 0l);
        position = getIntent().getIntExtra("position", 0);
        LogUtils.e(logTag + "----------positon----" + position);
        topicName = getIntent().getStringExtra("topicname");
        showTopicTag();
        // The instance is not kept here; the call below needs topicPresenter to be set already,
        // through accept during this constructor call.
        new TopicPresenter(this, this);
        // Registered before the first requests, so replies that come before onStart are not lost.
        topicPresenter.onShow();
        // Starts locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The adapter and layout manager must exist before loadThemeData, whose replies fill them.
        initRecyclerView();
        initHeaderView();
        loadThemeData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the presenter and frees the player for good.
        super.onDestroy();
        if (topicPresenter != null) {
            topicPresenter.onHide();
        }
        getSearchView().release();
    }

    @Override
    public void onFoucus(MediaInfo mediaInfo) {
        boolean checkedLogin = ActivityUtil.checkLoginAndRequestLogin(this);
        if (!checkedLogin) {
            return;
        }
        if (mediaInfo != null) {
            selectedMedia = mediaInfo;
            byte isFollow = selectedMedia.getIsFollow();
            LogUtils.d(logTag + "   STATE: " + isFollow);
            if (isFollow == 1) {
                showCancelFollowDialog();
            } else {
                topicPresenter.followUser(1, selectedMedia.getUserId());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When videoRatio is up to 1 (no video yet, or an upright or square one), back first
        // leaves portrait full screen and is consumed; otherwise the activity finishes with a
        // slide. With a wider video, such as 1280x720 giving 1.78, back in portrait finishes, and
        // back in landscape only requests portrait and is consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {//检查是否点击返回按钮

            if (videoRatio<=1){
                if (getSearchView() != null) {
                    if (getSearchView().getPortrlFull()) {
                        getSearchView().setVideoPortralView(false);
                        onPortraitChanged(false);
                        return true;
                    } else {
                        finish();
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        return false;
                    }
                }
                return false;
            }else{
                if (orientation==Configuration.ORIENTATION_PORTRAIT){
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }else if (orientation==Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLike(MediaInfo mediaInfo) {
        boolean checkedLogin = ActivityUtil.checkLoginAndRequestLogin(this);
        if (!checkedLogin) {
            return;
        }
        selectedMedia = mediaInfo;
        if (topicPresenter!=null) {
            // Sends 1 to like an unliked item and 0 otherwise; the item waits in selectedMedia for
            // updateLikeState.
            topicPresenter.likeMedia(mediaInfo.getMediaId(), mediaInfo.getIsLike() == 0 ? 1 : 0);
        }
    }

    @Override
    public void onShare(MediaInfo mediaInfo) {
        if (ActivityUtil.checkLoginAndRequestLogin(this)&&mediaInfo!=null){
            // The tapped item becomes playingMedia so the dialog shares it.
            playingMedia =mediaInfo;
            showShareDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers for presenter callbacks and lets theme details draw again.
        if (topicPresenter != null) {
            topicPresenter.onShow();
        }
        isStopped=false;
    }

    @Override
    protected void onStop() {
        // Unregisters, marks the activity stopped and fully releases the inline player, so coming
        // back shows no playing video until the user starts one.
        super.onStop();
        if (topicPresenter != null) {
            topicPresenter.onHide();
        }
        isStopped=true;
        releaseSearchView();
        if (mediaAdapter != null) {
            mediaAdapter.clearVideoStarting();
        }
    }

    @Override
    public void onSwitchView(FrameLayout container) {
        Logger.logDebug("", "bindData-onSwitchView-1");
        if (container != null) {
            if (getSearchView().getParent() != null) {
                Logger.logDebug("", "bindData-onSwitchView-2");
                container.removeView(getSearchView());
                if (getSearchView().getParent() != null) {
                    Logger.logDebug("", "bindData-onSwitchView-3");
                    container.removeView(getSearchView());
                }
            }
            getSearchView().resetView();
        }
    }
}
