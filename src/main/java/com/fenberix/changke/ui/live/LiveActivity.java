/*
 * Runs the broadcaster side of a live room: a camera preview pushed as a stream through
 * KSYStreamer, with chat, a viewer list, barrage, gifts, lyrics and counters laid over it.
 * onCreate binds the views, registers with EventBus, builds the streamer and opens
 * StartLiveActivity for a result. When that activity returns result 302 carrying a room id and
 * transaction id, a 3-2-1 countdown runs and then tries to log into the chat room. Login also
 * needs the socket to be ready, which a KeyResp event signals, so loginChatRoom is called from
 * both paths and proceeds only once both hold. A successful login fetches the counts and starts a
 * once-a-minute heartbeat on mHandler, and later updates arrive as EventBus events handled on the
 * main thread.
 */
package com.fenberix.changke.ui.live;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.view.CameraGLSurfaceView;
import com.fenberix.changke.R;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.chat.KeyResp;
import com.fenberix.changke.network.http.chat.model.LoginNotify;
import com.fenberix.changke.network.http.chat.model.LogoutNotify;
import com.fenberix.changke.network.http.chat.model.MsgNotify;
import com.fenberix.changke.network.http.chat.model.QueryMsg;
import com.fenberix.changke.network.http.chat.user.LoginResp;
import com.fenberix.changke.network.http.chat.user.QueryPeopleCountResp;
import com.fenberix.changke.network.http.chat.user.QueryFenberixIdsResp;
import com.fenberix.changke.network.http.room.CheckRoomHeartResp;
import com.fenberix.changke.network.http.room.QueryRoomAnchorCurrencyResp;
import com.fenberix.changke.network.http.room.SetRoomStateReq;
import com.fenberix.changke.network.http.room.SetRoomStateResp;
import com.fenberix.changke.network.http.room.model.BarrageRoomNotify;
import com.fenberix.changke.network.http.room.model.GiftRoomNotify;
import com.fenberix.changke.network.http.room.model.RoomPraiseNotify;
import com.fenberix.changke.network.http.song.model.QuerySongInfo;
import com.fenberix.changke.network.http.user.QueryUsersResp;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.network.tcp.mode.LiveChatApi;
import com.fenberix.changke.ui.live.dialog.LiveDoubleButtonDialog;
import com.fenberix.changke.ui.live.dialog.ShareDialog;
import com.fenberix.changke.ui.live.view.ChatView;
import com.fenberix.changke.ui.live.view.ShowGiftView;
import com.fenberix.changke.ui.live.view.UserListView;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.widget.CircleProgressBar;
import com.fenberix.changke.ui.widget.barrage.BarrageManager;
import com.fenberix.changke.ui.widget.gift.BigGiftManager;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.util.CountFormatter;
import com.fenberix.changke.util.GuideHelper;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.StatisticsUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;

public class LiveActivity extends BaseActivity {

    private static final String TAG = LiveActivity.class.getSimpleName();

    /**
     * Push configuration builder, filled in initConfig and kept after the config is built.
     */
    KSYStreamerConfig.Builder builder;
    /**
     * Created in initConfig during onCreate; onResume, onPause and onDestroy forward to it and
     * assume it exists.
     */
    KSYStreamer mStreamer;
    @BindView(R.id.surface)
    CameraGLSurfaceView surface;
    @BindView(R.id.btn_close_live)
    ImageButton btnCloseLive;
    @BindView(R.id.btn_singe)
    ImageButton btnSinge;
    @BindView(R.id.btn_switch_camer)
    ImageButton btnSwitchCamer;
    @BindView(R.id.btn_clean)
    ImageButton btnClean;
    @BindView(R.id.btn_breaty)
    ImageButton btnBreaty;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.console_panel)
    RelativeLayout consolePanel;
    @BindView(R.id.mTvDownCount)
    TextView mTvDownCount;
    @BindView(R.id.iv_headIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.userList)
    UserListView userList;
    @BindView(R.id.danmuView)
    RecyclerView danmuView;
    @BindView(R.id.chatView)
    ChatView chatView;
    @BindView(R.id.tv_people)
    TextView mPeopleTv;
    @BindView(R.id.tv_changdian)
    TextView mChangdianTv;
    @BindView(R.id.btn_close_lrc)
    ImageView btnCloseLrc;
    @BindView(R.id.three_line_lyrics)
    ThreeLineLyricsView threeLineLyrics;
    @BindView(R.id.pb_circle)
    CircleProgressBar pbCircle;
    @BindView(R.id.lrc_layout)
    RelativeLayout lrcLayout;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.showGiftView)
    ShowGiftView showGiftView;
    @BindView(R.id.view_bigGift)
    FrameLayout view_bigGift;

    /**
     * Stays null until StartLiveActivity returns 302; getLongExtra defaults a missing extra to 0,
     * and loginChatRoom rejects both null and 0.
     */
    Long roomId = null;
    /**
     * Shared chat client; it is initialised in onCreate and released in onDestroy.
     */
    private LiveChatApi liveChatApi;
    /**
     * Set only by onKeyResp and reset in onDestroy; login waits for it.
     */
    private boolean isSocketConnected = false;
    /**
     * Comes with the room id in result 302 and is sent with the heartbeat, the exit screen, the
     * share link and the currency query.
     */
    private String mTransactionId = null;
    long mCurPeopleCount = 0;   // 在线人数
    /**
     * Last balance shown in mChangdianTv; it is updated only by a successful query whose currency
     * type is 2.
     */
    long mCurChangdian = 0;
    private BarrageManager mBarrageUtil;
    /**
     * Tracks whether onCleanClick has currently hidden the overlay views.
     */
    private boolean isClean = false;
    private boolean isMusicEndByExit = false;
    /**
     * Set by onQuerySongInfo and not reset anywhere in this class, so once a song starts the sing
     * button does nothing and the exit screen gets type 2.
     */
    private boolean isPlayMusic = false;
    private boolean isManualClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        // The window feature must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceBundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live);
        // Binding comes before the calls below because BarrageManager uses danmuView, initPortrait
        // uses ivHeadIcon and initConfig uses surface.
        ButterKnife.bind(this);
        // Registration happens before StartLiveActivity is opened, so no chat or room event sent
        // after this point is missed.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        ShareHelper.getLiveShareUrl();
        // The result of this screen supplies roomId and mTransactionId; nothing is pushed to the
        // chat room until it returns 302.
        postStartLiveActivity();
        liveChatApi = LiveChatApi.getInstance();
        // onKeyResp later marks the socket as ready; until then loginChatRoom does nothing.
        liveChatApi.init();
        mBarrageUtil = new BarrageManager(LiveActivity.this, danmuView);
        initPortrait();
        initConfig();
        handleShareIntent();
    }

    /**
     * mShareDialog is created only by onShare, so before the first share this does nothing;
     * afterwards it passes the current intent to the dialog.
     */
    private void handleShareIntent() {
        if (null != mShareDialog) {
            mShareDialog.onHandleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so getIntent inside handleShareIntent sees it.
        setIntent(intent);
        handleShareIntent();
    }

    private void setSurface() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
    }

    private void initStreamer() {
        mStreamer = new KSYStreamer(this);
        mStreamer.setDisplayPreview(surface);
        //链接状态和错误的回调
        mStreamer.setOnStatusListener(mOnStatusListener);
    }

    private void initConfig() {
        builder = new KSYStreamerConfig.Builder();
        //设置推流地址
        builder.setmUrl(AppConfig.getInstance().getPushUrl() + "");
        //设置分辨率
        builder.setVideoResolution(0);
        //设置帧率
        builder.setFrameRate(20);
        //设置视频的平均最高码率
        builder.setMaxAverageVideoBitrate(800);
        //设置视频的平均最低码率
        builder.setMinAverageVideoBitrate(200);
        //设置视频的平均初始码率
        builder.setInitAverageVideoBitrate(500);
        //设置音频码率
        builder.setAudioBitrate(48);
        //设置音频的编码采样率
        builder.setSampleAudioRateInHz(44100);
        //视频编码器使用软编码
        builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        //不使用横屏模式
        builder.setDefaultLandscape(false);
        //关闭统计功能
        builder.setEnableStreamStatModule(false);
        KSYStreamerConfig config = builder.build();
        // The streamer is created here with the built config, and the preview surface and status
        // listener are attached before lifecycle callbacks start forwarding to it.
        mStreamer = new KSYStreamer(this);
        mStreamer.setConfig(config);
        mStreamer.setDisplayPreview(surface);
        mStreamer.setOnStatusListener(mOnStatusListener);
    }

    private void postStartLiveActivity() {
        // onActivityResult switches on the result code, not on request code 201, so a 301 or 302
        // from any started activity takes the same branch.
        startActivityForResult(new Intent(LiveActivity.this.getContext(), StartLiveActivity.class), 201);
    }

    private void initPortrait() {
        ImageLoader.loadImage(getContext(), UserSession.getInstance().getIconUrl(), ivHeadIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the streamer can pause and resume capture with the
        // screen.
        mStreamer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStreamer.onPause();
    }

    @Override
    protected void onDestroy() {
        // The heartbeat is stopped first so no queued mSendHeartAction runs after destruction; the
        // chat client is released and the streamer destroyed before unregistering from EventBus.
        super.onDestroy();
        BigGiftManager.release();
        stopSendHeart();
        mCurPeopleCount = 0;
        isSocketConnected = false;
        if (null != liveChatApi) {
            liveChatApi.release();
        }
        mStreamer.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_close_live)
    public void onClose(View v) {
        final Intent intent = new Intent(getContext(), ExitLiveActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("transactionId", mTransactionId);
        intent.putExtra("type", isPlayMusic ? 2 : 1);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btn_switch_camer)
    public void onSwitchCamer() {
    }

    @OnClick(R.id.btn_singe)
    public void onSing(View v) {
        // While a song is playing, the sing button is ignored.
        if (!isPlayMusic) {
            Intent intent = new Intent(LiveActivity.this, SelectSongActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_breaty)
    public void onBreaty(View v) {
    }

    private ShareDialog mShareDialog = null;

    @OnClick(R.id.btn_share)
    public void onShare(View v) {
        // The dialog is created on first use and reused for every later share.
        if (null == mShareDialog) {
            mShareDialog = new ShareDialog(LiveActivity.this);
        }
        share();
    }

    /**
     * With fenberixId 7, roomId 42 and transactionId "t1", the URL becomes base +
     * "?fenberixId=7&roomId=42&transactionId=t1&type=2". Before result 302, both roomId and
     * transactionId append as "null".
     */
    private void share() {
        StringBuilder sb = new StringBuilder();
        sb.append(ShareHelper.sLiveBaseUrl);
        sb.append("?fenberixId=").append(UserSession.getInstance().getFenberixId());
        sb.append("&").append("roomId=").append(roomId);
        sb.append("&").append("transactionId=").append(mTransactionId);
        sb.append("&").append("type=").append(2);
        String shareUrl = sb.toString();
        String content = getString(R.string.share_content_text_02, UserSession.getInstance().getNickname());
        ShareContentWebpage shareContentWebpage = new ShareContentWebpage(
                getString(R.string.share_content_title), content, shareUrl,
                UserSession.getInstance().getIconUrl());
        if (null != mShareDialog) {
            mShareDialog.setShareContent(shareContentWebpage);
            mShareDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShareCallbackEvent(ShareCallbackEvent e) {
        ToastUtil2.showShortToast(getContext(), e.getMsg());
        if (null != mShareDialog && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 301:
                finish();
                break;
            case 302:
                // Result 302 expects a non-null data intent; its extras set the room state used
                // from here on.
                int range = data.getIntExtra("share_range", 0);
                int type = data.getIntExtra("share_type", 0);
                String title = data.getStringExtra("title");
                // A missing roomId extra becomes 0L rather than null, which loginChatRoom treats
                // as "no room".
                roomId = data.getLongExtra("roomId", 0);
                mTransactionId = data.getStringExtra("transactionId");
                Log.d(TAG, "range:" + range + " type:" + type + " title:" + title + ", roomId:" + roomId + ", transactionId:" + mTransactionId);
                // Type 0 means the countdown ends by calling loginChatRoom.
                startCountDown(0);
                break;
            default:
                break;
        }

        // RESULT_OK for request 100 means the exit was confirmed; finish is posted so it runs
        // after this callback returns.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            stopSendHeart();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LiveActivity.this.finish();
                }
            });
        }
    }

    /**
     * Created while the activity is being built on the main thread, so it also runs the heartbeat
     * and praise animations there. The negative codes mark capture and encoder setup failures, and
     * -100 also clears isPreviewSuccessful.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -100: // 视频采集预览失败
                    Toast.makeText(LiveActivity.this, "视频预览开始失败", Toast.LENGTH_SHORT).show();
                    isPreviewSuccessful = false;
                    break;
                case -101: // 音频采集失败
                    Toast.makeText(LiveActivity.this, "音频录制失败", Toast.LENGTH_SHORT).show();
                    break;
                case -102: // 音频编码器配置失败
                    Toast.makeText(LiveActivity.this, "音频编码器配置失败", Toast.LENGTH_SHORT).show();
                    break;
                case -103: // 视频编码器配置失败
                    Toast.makeText(LiveActivity.this, "视频频编码器配置失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Only status event 1000 is acted on, by starting the stream; every other event and status is
     * ignored.
     */
    public OnStatusListener mOnStatusListener = new OnStatusListener() {
        @Override
        public void onStatus(int event, int status, int param, String msg) {
            switch (event) {
                case 1000:
                    mStreamer.startStream();
                    break;
            }
        }
    };

    /**
     * Shared by the chained countdown animations; each step decrements it and passes the new value
     * on.
     */
    int mDownCount = 3;

    private void startCountDown(int type) {
        StatisticsUtil.onEvent(getContext(), StatisticsUtil.EVENT_COUNT_DOWN);
        mTvDownCount.setVisibility(View.VISIBLE);
        mTvDownCount.bringToFront();
        // Reset to 3 on every start, so a second countdown after a song is picked again shows 3,
        // 2, 1.
        mDownCount = 3;
        executeCountDown(mDownCount, type);
    }

    /**
     * 0：login
     * 1：record
     */
    final void executeCountDown(final int count, int type) {
        // Each call plays the animator once for one digit. With mDownCount at 3, the end of each
        // step calls again with --mDownCount, so 3, 2 and 1 are shown; after 1 the type's action
        // runs.
        Animator countDownAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.countdown_animator);
        countDownAnimator.setTarget(mTvDownCount);
        final int finalType = type;
        countDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The digit is set when the animation starts, so the text is already correct for
                // its whole run.
                mTvDownCount.setText(String.valueOf(count));
                mTvDownCount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // count is this step's captured digit, while mDownCount is the shared field that
                // the pre-decrement advances.
                if (count == 1) {
                    mTvDownCount.setVisibility(View.GONE);
                    switch (finalType) {
                        case 0:
                            loginChatRoom();
                            break;
                        case 1:
                            // Type 1 comes from onQuerySongInfo; after the countdown it asks for
                            // an MV recording in the current room.
                            MVLogic.recordMVReq(roomId, "1", null);
                            break;
                        default:
                            break;
                    }
                } else {
                    executeCountDown(--mDownCount, finalType);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        countDownAnimator.start();
    }

    /**
     * TCP 连接就绪后登录聊天室
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onKeyResp(KeyResp resp) {
        LogUtils.d(UserSession.getInstance().toString());
        // The flag is set before the login attempt, so if the room id is already known, login
        // happens right away; otherwise the countdown calls loginChatRoom later.
        isSocketConnected = true;
        loginChatRoom();
    }

    final void loginChatRoom() {
        // The null check must come first, since comparing roomId with 0 unboxes it and would throw
        // on null.
        if (isSocketConnected && roomId != null && roomId != 0) {
            liveChatApi.loginReq(String.valueOf(roomId));
            liveChatApi.queryYunvIdsReq(0, 20);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMsgNotify(MsgNotify msgNotify) {
        LogUtils.d(msgNotify.toString());
        QueryMsg queryMsg = msgNotify.getQueryMsg();
        // Only messages of type "1" are added to the chat list; all others are logged and dropped.
        if (queryMsg.getMsgType().equals("1")) {
            chatView.addItem(queryMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLogoutNotify(LogoutNotify logoutNotify) {
        // The count changes only when the user was actually in the list, so a repeated logout for
        // the same id cannot lower it twice; it also never goes below 0.
        if (userList.removeItem(logoutNotify.getFenberixId())) {
            // 在用户列表成功移除此用户，在线人数减一
            mCurPeopleCount = Math.max(mCurPeopleCount - 1, 0);
            updatePeopleCount();
		}
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginNotify(LoginNotify loginNotify) {
        // The broadcaster's own id is never listed, and a user is counted only when addItem
        // reports that it was added, so duplicate login notices do not inflate the count.
        if (!loginNotify.getFenberixId().equals(UserSession.getInstance().getFenberixId()) && userList.addItem(loginNotify.getFenberixId(), loginNotify.getIconUrl())) {
			// 将此用户添加到用户列表成功，在线人数加一
			mCurPeopleCount += 1;
            updatePeopleCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginResp(LoginResp loginResp) {
        LogUtils.d(loginResp.toString());
        // Only a successful login starts the counters and the heartbeat; a failed login leaves
        // them idle.
        if (ResultCode.SUCCESS.equals(loginResp.getResult())) {
            queryPeopleCount();
            queryChangdian();
            startSendHeart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBarrageRoomNotify(BarrageRoomNotify notify) {
        mBarrageUtil.addBarrage(notify.getNickname(), notify.getContent(), notify.getIconUrl(), notify.getFenberixId(), notify.getUserLevel());
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQueryFenberixIdsResp(QueryFenberixIdsResp resp) {
        LogUtils.d(resp.toString());
        // The result must be a success with at least one id; all ids are then requested in one
        // query whose count equals the list size.
        if (resp.getResult().equals(ResultCode.SUCCESS) && resp.getFenberixIds() != null && resp.getFenberixIds().size() > 0) {
            UserLogic.queryUsersReq("1", null, 0, resp.getFenberixIds().size(), resp.getFenberixIds(), new Base64Callback<QueryUsersResp>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(QueryUsersResp resp) {
                    List<QueryUserInfo> userInfos = resp.getQueryUserInfos();
                    if (!CollectionUtils.isEmpty(userInfos)) {
                        // The iterator's remove is used so the broadcaster's own entry can be
                        // dropped while the loop is running over the same list.
                        Iterator<QueryUserInfo> iterator = userInfos.iterator();
                        while (iterator.hasNext()) {
                            QueryUserInfo userInfo = iterator.next();
                            if (userInfo.getFenberixId().equals(UserSession.getInstance().getFenberixId())) {
                                iterator.remove();
                            }
                        }
                    }
                    // addItems returns how many users were newly added, and only that number is
                    // added to the running count.
                    int addedCount = userList.addItems(userInfos);
                    mCurPeopleCount += addedCount;
                    updatePeopleCount();
                }
            });
        }
    }

    @OnClick(R.id.iv_headIcon)
    public void onClick() {
        Intent intent = new Intent(getContext(), UserLiveActivity.class);
        QueryUserInfo userInfo = new QueryUserInfo();
        userInfo.setFenberixId(UserSession.getInstance().getFenberixId());
        userInfo.setIconUrl(UserSession.getInstance().getIconUrl());
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Toggles between showing and hiding the overlay. The share button becomes INVISIBLE
        // rather than GONE, so it keeps its layout space, while the clean button itself always
        // stays visible to switch back.
        if (isClean) {
            topLayout.setVisibility(View.VISIBLE);
            danmuView.setVisibility(View.VISIBLE);
            chatView.setVisibility(View.VISIBLE);
            btnSwitchCamer.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
            danmuView.setVisibility(View.GONE);
            chatView.setVisibility(View.GONE);
            btnSwitchCamer.setVisibility(View.GONE);
            btnShare.setVisibility(View.INVISIBLE);
        }
        isClean = !isClean;
    }

    @OnClick(R.id.btn_close_lrc)
    public void onCloseLrc() {

        LiveDoubleButtonDialog dialog = new LiveDoubleButtonDialog(this,
                R.style.dialog4, getString(R.string.cancel), getString(R.string.confim),
                getString(R.string.live_close_record_content),
                new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(Dialog dialog, boolean isButtonClicked) {
                        // Both buttons only dismiss the dialog.
                        if (isButtonClicked) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        dialog.show();
    }

    private void setRoomState(Long roomId, String transactionId) {
        // Reports the room as started for this transaction; ResultCode.checkResult handles the
        // response result, and errors are only logged.
        RoomLogic.setRoomStateReq(roomId, SetRoomStateReq.Type.START, transactionId, new Base64Callback<SetRoomStateResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(SetRoomStateResp resp) {
                ResultCode.checkResult(getContext(), resp.getResult());
            }
        });
    }

    final void sendHeart() {
        // The heartbeat response is ignored, and a failed request is only logged; the next beat is
        // still scheduled.
        RoomLogic.checkRoomHeartReq(roomId, mTransactionId, new Base64Callback<CheckRoomHeartResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(CheckRoomHeartResp resp) {
            }
        });
    }

    /**
     * Runs the heartbeat and then schedules itself again 60 seconds later, until the activity is
     * finishing or stopSendHeart removes the pending run.
     */
    private final Runnable mSendHeartAction = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                sendHeart();
                mHandler.postDelayed(this, 60 * 1000);
            }
        }
    };

    private void startSendHeart() {
        // Removing any pending run before posting keeps a single heartbeat chain, so a second
        // successful login does not double the rate.
        stopSendHeart();
        mHandler.post(mSendHeartAction);
    }

    private void stopSendHeart() {
        mHandler.removeCallbacks(mSendHeartAction);
    }

    /**
     * Delivered on a background thread; Handler.removeCallbacks may be called from any thread.
     */
    @Subscribe(threadMode = ThreadMode.Async)
    public void onStopPusherNotify(StopPusherNotify notify) {
        stopSendHeart();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQuerySongInfo(QuerySongInfo querySongInfo) {
        Log.d(TAG, querySongInfo.toString());
        mSongInfo = querySongInfo;
        mDownCount = 3;
        // Marks a song as playing before the countdown, which blocks further song picks and makes
        // the exit type 2.
        isPlayMusic = true;
        // Type 1 means the countdown ends by asking for an MV recording instead of a chat login.
        startCountDown(1);
    }

    private QuerySongInfo mSongInfo;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQueryPeopleCountResp(QueryPeopleCountResp resp) {
        LogUtils.d(resp);
        // The server count replaces the running tally; a null count is shown as 0.
        mCurPeopleCount = resp.getPeopleCount() != null ? resp.getPeopleCount() : 0;
        updatePeopleCount();
    }

    public static class StopPusherNotify {
    }

    private void queryPeopleCount() {
        liveChatApi.queryPeopleCount(roomId);
    }

    private void queryChangdian() {
        RoomLogic.queryRoomAnchorCurrency(roomId, mTransactionId, new Base64Callback<QueryRoomAnchorCurrencyResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(QueryRoomAnchorCurrencyResp resp) {
                LogUtils.d(resp);
                ResultCode.checkResult(getContext(), resp.getResult());
                // The result is checked in every case, but the balance is updated only on success
                // and only when the currency type is 2.
                if (ResultCode.SUCCESS.equals(resp.getResult()) && resp.getCurrencyType() == 2) {
                    mCurChangdian = resp.getBalance() != null ? resp.getBalance() : 0;
                    updateChangdian();
                }
            }
        });
    }

    final void updatePeopleCount() {
        // Skips the update if the view field has already been cleared by unbinding.
        if (null == mPeopleTv) {
            return;
        }
        mPeopleTv.setText(CountFormatter.format(mCurPeopleCount));
    }

    final void updateChangdian() {
        if (null == mChangdianTv) {
            return;
        }
        mChangdianTv.setText(CountFormatter.format(mCurChangdian));
    }

    boolean isPreviewSuccessful = true;

    @Override
    public void onBackPressed() {
        // Back goes through the same exit screen as the close button, so the live stream cannot
        // end without going through that confirmation.
        onClose(null);
    }

    //    礼物
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGiftRoomNotify(GiftRoomNotify giftRoomNotify) {
        // A gift whose bursts value is "0" plays as a large animation in view_bigGift; any other
        // gift goes into the gift queue view.
        if (giftRoomNotify != null && giftRoomNotify.getBursts().equals("0")) {
            BigGiftManager.show(getContext(), view_bigGift, giftRoomNotify.getUserLevel().intValue(), giftRoomNotify.getNickname(),
                    giftRoomNotify.getGiftName(), giftRoomNotify.getBigGiftUrl());
        } else {
            if (showGiftView != null) {
                showGiftView.addGift(giftRoomNotify);
            }
        }
        // The balance is queried again after every gift, whichever path showed it.
        queryChangdian();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRoomPraiseNotify(RoomPraiseNotify praiseNotify) {
        Log.d(TAG, praiseNotify.toString());
        // Each praise is played with its own animation, spaced 100 ms apart: a count of 3
        // schedules them at 100, 200 and 300 ms.
        if (praiseNotify.getCount() > 0) {
            int delay = 0;
            for (int i = 0; i < praiseNotify.getCount(); i++) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GuideHelper.showPraiseAnimation(LiveActivity.this.getContext(), btnSinge, consolePanel);
                    }
                }, delay += 100);
            }
        }
    }
}
