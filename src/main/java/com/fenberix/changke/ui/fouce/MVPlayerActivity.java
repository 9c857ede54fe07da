/*
 * Plays one MV and handles its comment, like, share, follow and close buttons. onCreate takes mvId
 * from saved state or the launching intent and wires a PlayerController to the texture view, the
 * loading icon and the media controller. On start (API above 23) or resume (23 and below), the
 * activity either resumes playback after returning from comments or requests the MV detail;
 * showMvData then fills the toolbar, like state, comment count and lyrics from mvInfo and starts
 * playback. Shared state is mvInfo, commentOpen, launchFlag and the MVPlaybackState singleton,
 * which records the current MV id and an end state.
 */
package com.fenberix.changke.ui.fouce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.android.exoplayer.util.Util;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.ui.live.dialog.ShareDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.widget.VideoTextureView;
import com.fenberix.changke.ui.widget.exoplayer.MediaController;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CountFormatter;
import com.fenberix.changke.util.ImageLoader;

/**
 * 播放和操作MV
 */

public class MVPlayerActivity extends BaseActivity
        implements PlayerController.PlaybackProgressListener, MediaController.MediaControllerListener {

    @BindView(R.id.loadingIcon)
    ProgressBar loadingIcon;
    @BindView(R.id.sv_video)
    VideoTextureView textureView;// 播放窗口
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_mv_comment)
    ImageView ivMVComment;
    @BindView(R.id.iv_mv_like)
    ImageView ivMVLike;
    @BindView(R.id.iv_mv_share)
    ImageView ivMVShare;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_song_name)
    TextView tvSongName;
    @BindView(R.id.tv_singer_name)
    TextView tvSingerName;
    @BindView(R.id.btn_fouce)
    Button btnFouce;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.three_line_lyrics)
    ThreeLineLyricsView threeLineLyricsView;

    /**
     * Starts null; initToolbar, bindMvStatus, the click handlers and onPlaybackEnded all
     * dereference it, so they expect it to be set; like and share do nothing until it is.
     */
    QueryMVInfo mvInfo = null;// 播放的mv信息
    /**
     * Created on the first share click and reused afterwards; refreshShare and onActivityResult
     * forward to it only after it exists.
     */
    private ShareDialog shareDialog = null;

    private MediaController mediaController;

    /**
     * Built in onCreate around the texture view; later lifecycle calls guard it against null
     * before use.
     */
    private PlayerController playerController;
    /**
     * Set true when comments are opened. Start/resume reads it to choose between resuming playback
     * and reloading the detail, pausePlayer passes it to the controller, and it suppresses
     * autoplay at playback end.
     */
    boolean commentOpen = false;
    /**
     * Stays null when neither saved state nor the intent gives a non-zero id.
     */
    Long mvId;
    /**
     * Read only from the intent on a fresh create, so after recreation from saved state it stays
     * -1; 1 resets playback state, 2 hides the back icon, and the value is passed to every play
     * call.
     */
    private int launchFlag = -1;// 播放入口,-1 无效值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_player);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);//禁止右滑动退出

        // Saved state takes precedence over the intent, so a recreated activity keeps the MV it
        // was showing.
        if (savedInstanceState != null) {
            // getLong returns 0 for a missing key, so 0 is treated as no saved id.
            Long id = savedInstanceState.getLong("mvId");
            if (id != null && !id.equals(0L)) {
                mvId = savedInstanceState.getLong("mvId");
            }
        } else if (getIntent() != null && getIntent().getLongExtra("mvId", 0L) != 0L) {
            mvId = getIntent().getLongExtra("mvId", 0L);
            launchFlag = getIntent().getIntExtra("flag", -1);
        }

        if (launchFlag == 1) {
            // 入口为1时重置播放状态
            MVPlaybackState.getInstance().reset();
        }
        LogUtils.d("onCreate.mvId=" + mvId);
        ShareHelper.getMvShareUrl();

        playerController = new PlayerController(textureView);
        playerController.setLoadingView(loadingIcon);
        playerController.setListener(this);

        mediaController = (MediaController) findViewById(R.id.media_controller);
        mediaController.setPrevNextListeners(prevListener, nextListener);
        mediaController.setListener(this);

        // Attached after the media controller's own listeners are set; showMvData attaches it
        // again before each play.
        playerController.setMediaController(mediaController);

    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle("");
        // Any entry other than 2 (including -1) gets the back icon; the navigation listener is set
        // in every case.
        if (launchFlag != 2) {
            // 入口不为2时显示back
            toolbar.setNavigationIcon(R.mipmap.btn_back);
        }
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        // The icon is loaded only when this runs on the main thread; otherwise ivIcon keeps its
        // previous image.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            ImageLoader.loadImage(App.getInstance(), mvInfo.getIconUrl(), ivIcon, R.mipmap.iv_icon_bg, -1);
        }
        ivIcon.setOnClickListener(new IconClickListener(this));
        tvSongName.setText(mvInfo.getSongName() == null ? "" : mvInfo.getSongName());
        tvSingerName.setText(mvInfo.getFenberixName() == null ? "" : mvInfo.getFenberixName());

        // 关注按钮的状态
        if (mvInfo.getFenberixId().equals(UserSession.getInstance().getFenberixId())) {
            // 自己不能关注自己
            btnFouce.setVisibility(View.GONE);
        } else if (mvInfo.getIsFocusedByMe() != null && !mvInfo.getIsFocusedByMe().equals("0")) {
            // 已关注
            btnFouce.setVisibility(View.GONE);
        } else {
            // 未关注
            btnFouce.setVisibility(View.VISIBLE);
            btnFouce.setText(R.string.TAG_PAGE_FOUCE);
        }

        refreshShare();
    }

    /**
     * 绑定mv的点赞状态、评论数和歌词
     */
    private void bindMvStatus() {

        // 点赞按钮的状态
        if (mvInfo.getIsPraisedByMe() != null && !mvInfo.getIsPraisedByMe().equals("0")) {
            ivMVLike.setImageResource(R.mipmap.iv_mv_liked);
        } else {
            ivMVLike.setImageResource(R.mipmap.iv_mv_like);
        }
        tvCommentCount.setText(CountFormatter.format(mvInfo.getReplyCount()));

        // 歌词
        threeLineLyricsView.setLyricsSeekListener((ThreeLineLyricsView.LyricsSeekListener) null);
        threeLineLyricsView.loadLyrics(mvInfo.getLrcUrl());
    }

    @OnClick(R.id.iv_mv_comment)
    void clickComment() {
        // 进入评论页面
        commentOpen = true;
        // Records this MV with state 2 in the shared playback state before leaving for the comment
        // screen.
        MVPlaybackState.PlaybackRequest request = new MVPlaybackState.PlaybackRequest(mvId, 2);
        MVPlaybackState.getInstance().update(request);
        openComments();
    }

    @OnClick(R.id.iv_mv_like)
    void clickLike() {
        // A like request is sent only when mvInfo is loaded and its praise flag is not exactly
        // "1"; null or "0" both allow it.
        if (mvInfo != null && !("1".equals(mvInfo.getIsPraisedByMe()))) {
            // 发起点赞请求
            praiseMv();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one so refreshShare hands the latest intent to the
        // dialog.
        setIntent(intent);
        refreshShare();
    }

    @OnClick(R.id.iv_mv_share)
    void clickShare() {
        if (mvInfo == null) {
            return;
        }
        // Built once and reused; each click replaces its share content before showing it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(ShareHelper.sMvBaseUrl);
        // For user 7 and MV 42 the link is the base URL followed by ?fenberixId=7&mvId=42&type=4.
        urlSb.append("?fenberixId=").append(UserSession.getInstance().getFenberixId());
        urlSb.append("&").append("mvId=").append(mvInfo.getMvId());
        urlSb.append("&type=").append("4");
        String urlString = urlSb.toString();
        // The song name is inserted into the share text template; the sharer's icon comes from the
        // session, not from the MV.
        String shareText = getString(R.string.share_content_text_04, mvInfo.getSongName());
        ShareContentWebpage cwp = new ShareContentWebpage(getString(R.string.share_content_title), shareText,
                urlString, UserSession.getInstance().getIconUrl());
        shareDialog.setShareContent(cwp);
        shareDialog.show();
    }

    private void refreshShare() {
        if (shareDialog != null) {
            shareDialog.onHandleIntent(getIntent());// 把当前Intent交给分享对话框处理
        }
    }

    @OnClick(R.id.iv_close)
    void clickClose() {
        commentOpen = false;
        // commentOpen is cleared first so leaving through close is not treated as a trip to the
        // comment screen.
        onBackPressed();
    }

    @OnClick(R.id.btn_fouce)
    void clickFouce() {
        LogUtils.d("clickFouce");
        focusUser();// 关注用户
    }

    @Override
    public void onBackPressed() {
        // The shared state is reset only when it belongs to this MV and its end state is 2; the id
        // is stored in the session on every back press.
        if (MVPlaybackState.getInstance().getMvId().equals(mvId)
                && MVPlaybackState.getInstance().getEndState() == 2) {
            MVPlaybackState.getInstance().reset();
        }
        UserSession.getInstance().setLastMvId(mvId);
        super.onBackPressed();
    }

    /**
     * 打开评论界面
     */
    private void openComments() {
        Intent intent = new Intent(mContext, CommentActivity.class);
        Bundle bundle = new Bundle();
        // The whole mvInfo is passed as a parcelable under the key the comment screen reads.
        bundle.putParcelable("serializable_mv_info", mvInfo);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void praiseMv() {
        MVLogic.praiseMVReq(mvInfo.getMvId(), new PraiseCallback(this));
    }

    private void focusUser() {
        UserLogic.userFocusReq(mvInfo.getFenberixId(), "1", UserSession.getInstance().getNickName(),
                UserSession.getInstance().getIconUrl(), new FocusCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
    }

    /**
     * 暂停MV的播放以及其他
     */
    final void pausePlayer() {
        // Lyrics pause alongside the video; both are null-checked because this can run from
        // onPause or onStop.
        if (threeLineLyricsView != null) {
            threeLineLyricsView.pause();
        }
        LogUtils.d(commentOpen);
        if (playerController != null) {
            // The current commentOpen value is handed to the controller before pause, so the
            // controller sees whether the pause is for the comment screen.
            playerController.setCommentOpen(commentOpen);
            playerController.pause();
        }
    }

    @Override
    public void onPositionChanged(long posMs) {
        // Position is cast to int milliseconds to drive the lyrics highlight.
        threeLineLyricsView.updateProgress((int) posMs);
    }

    @Override
    public void onPlaybackEnded() {
        LogUtils.d("onEnded" + commentOpen);
        // When comments are open the end of playback is ignored; otherwise adjacent MVs are
        // requested with type 2 for the one just played.
        if (!commentOpen) {
            // 自动播放下次
            LogUtils.d(mvInfo);
            loadUpDownMvs(mvInfo.getMvId(), 2);
        }
    }

    private void loadMvDetail(long mvId) {
        MVLogic.queryMVDetailReq(mvId, new MvDetailCallback(this));
    }

    final void loadUpDownMvs(Long mvId, Integer type) {
        LogUtils.d("queryUpAndDownMVsReq.1");
        MVLogic.queryUpAndDownMVsReq(mvId, type, new UpDownCallback(this));
    }

    final void showMvData() {
        // 开始播放mv和其他刷新数据
        initToolbar();
        bindMvStatus();
        LogUtils.d("setMVinfoData");
        playerController.setUrl(mvInfo.getUrl());
        playerController.setMediaController(mediaController);
        playerController.play(launchFlag);
        MVLogic.playMVReq(mvId, new PlayMvCallback(this));
    }

    private void loadReplies(Long mvId) {
        MVLogic.queryMVReplysReq(mvId, 0, 1, new ReplyCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
        // The threshold matches onStop, so loading and pausing happen in onStart/onStop above API
        // 23 and in onResume/onPause at 23 and below.
        if (Util.SDK_INT > 23) {
            // API 23 以上在 onStart 中处理，否则在 onResume 中处理
            LogUtils.d("onStart.mvId=" + mvId);
            // End state 0 clears commentOpen, forcing a fresh detail request even if the comment
            // screen had been opened.
            if (MVPlaybackState.getInstance().getEndState() == 0) {
                commentOpen = false;
            }
            if (commentOpen) {
                // 从评论页返回，继续播放
                commentOpen = false;
                if (playerController != null) {
                    playerController.play(launchFlag);
                }
            } else {
                loadMvDetail(mvId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        if (Util.SDK_INT <= 23) {
            // API 23 及以下在 onResume 中处理，否则在 onStart 中处理
            LogUtils.d("onResume.mvId=" + mvId + ",state=" + MVPlaybackState.getInstance().getEndState());
            // Unlike onStart, this path also requires the shared state to belong to this MV and
            // resets it before reloading.
            if (MVPlaybackState.getInstance().getMvId().equals(mvId)
                    && MVPlaybackState.getInstance().getEndState() == 0) {
                MVPlaybackState.getInstance().reset();
                LogUtils.d("getEndState() == 0");
                commentOpen = false;
            }
            if (commentOpen) {
                commentOpen = false;
                if (playerController != null) {
                    playerController.play(launchFlag);
                }
            } else {
                commentOpen = false;
                LogUtils.d("queryMVinfo");
                loadMvDetail(mvId);
            }
        }
        // Runs on every resume whatever the API level, so replies are requested even when playback
        // merely resumes.
        loadReplies(mvId);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause");
        if (Util.SDK_INT <= 23) {
            pausePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop");
        if (Util.SDK_INT > 23) {
            pausePlayer();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            Long id = savedInstanceState.getLong("mvId");
            if (id != null && !id.equals(0L)) {
                mvId = savedInstanceState.getLong("mvId");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 切后台需要保存状态
        outState.putLong("mvId", mvId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            // Results are forwarded only when a share dialog was opened in this activity.
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before
     * onCreate hands them to the media controller.
     */
    private View.OnClickListener prevListener = new PrevClickListener(this);
    private View.OnClickListener nextListener = new NextClickListener(this);

}
