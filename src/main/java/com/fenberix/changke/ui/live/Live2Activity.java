/*
 * Runs the anchor's live broadcast screen. It configures a KSY streamer on the GLSurfaceView
 * preview, plays a 3-2-1 countdown, then starts pushing to the room's push URL and logs into the
 * room's chat socket. Socket and room replies arrive through EventBus subscribers, which update
 * the viewer list, people count, chat, barrage and gift views. After a successful chat login, a
 * main-thread handler drives a 60-second heartbeat and a 2-second balance poll that is gated by
 * gift arrivals. Streamer callbacks, which can come from other threads, are relayed as messages to
 * the weakly held MyHandler; it also starts karaoke music, advances the lyrics and progress ring,
 * and ends a song, after which the next preview frame is saved and offered for sharing.
 */
package com.fenberix.changke.ui.live;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Dialog;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnPreviewFrameListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.util.audio.KSYBgmPlayer;
import com.ksy.recordlib.service.util.audio.OnAudioRawDataListener;
import com.fenberix.changke.R;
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
import com.fenberix.changke.util.DeviceCapability;
import com.fenberix.changke.utils.FileUtils2;
import com.fenberix.changke.util.GuideHelper;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.MediaScanner;
import com.fenberix.changke.util.StatisticsUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.common.ResultCode;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * 主播推流界面
 */
public class Live2Activity extends BaseActivity {
    static final String TAG = Live2Activity.class.getSimpleName();
    @BindView(R.id.surface)
    GLSurfaceView surface;

    @BindView(R.id.btn_close_live)
    ImageButton btnCloseLive;

    @BindView(R.id.iv_headIcon)
    ImageView ivHeadIcon;

    @BindView(R.id.tv_changdian)
    TextView tvChangdian;

    @BindView(R.id.tv_people)
    TextView tvPeople;

    @BindView(R.id.userList)
    UserListView userList;

    @BindView(R.id.btn_close_lrc)
    ImageView btnCloseLrc;

    @BindView(R.id.three_line_lyrics)
    ThreeLineLyricsView threeLineLyrics;

    @BindView(R.id.lrc_layout)
    RelativeLayout lrcLayout;
    @BindView(R.id.pb_circle)
    CircleProgressBar pbCircle;

    @BindView(R.id.btn_singe)
    ImageButton btnSinge;

    @BindView(R.id.danmuView)
    RecyclerView danmuView;

    @BindView(R.id.showGiftView)
    ShowGiftView showGiftView;

    @BindView(R.id.chatView)
    ChatView chatView;

    @BindView(R.id.btn_switch_camer)
    ImageButton btnSwitchCamer;

    @BindView(R.id.btn_breaty)
    ImageButton btnBreaty;

    @BindView(R.id.btn_share)
    ImageButton btnShare;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.view_bigGift)
    FrameLayout viewBigGift;

    @BindView(R.id.console_panel)
    RelativeLayout consolePanel;

    @BindView(R.id.mTvDownCount)
    TextView mTvDownCount;

    @BindView(R.id.btn_clean)
    ImageButton btnClean;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Interval in milliseconds between runs of mUpdateChangeDian. Only one balance query is
     * allowed per run, so gifts arriving in a burst are queried at most once every 2 seconds.
     */
    public static final long UPDATE_RATE = 2000;

    /**
     * Local message codes for MyHandler. They share its switch with the streamer status codes that
     * are forwarded there (0, 1000, 3001, -2003 and others), so new codes must not collide with
     * those values.
     */
    private static final int RAW_PCM_WATH = 100;
    private static final int MUSIC_COMPILATE_WATH = 101;
    private static final int PLAY_MUSIC_WATH = 102;

    private LiveChatApi liveChatApi;
    private BarrageManager mBarrageUtil;
    private KSYBgmPlayer mKsyBgmPlayer;
    /**
     * Assigned once in initConfig during onCreate. onPause, onResume, onDestroy and several clicks
     * dereference it without a null check, so initConfig must have run before any of them.
     */
    KSYStreamer mStreamer;
    /**
     * Set by onQuerySongInfo. playMusic reads it, and the snapshot task reads its name and id, so
     * it must be set before a song ends.
     */
    QuerySongInfo mSongInfo;
    private HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Room id from the launching intent. 0 means there is no room, and the push URL is the
     * configured base with this id appended.
     */
    Long mRoomId = 0L;
    String mUrl = null;
    /**
     * Passed with every room request and to the share screen. It stays null when the intent lacks
     * the extra.
     */
    String mTransactionId = null;

    /**
     * Viewer count shown in tvPeople. It is replaced by the server's count reply, raised by the
     * user details load, and moved by one on each join or leave notice.
     */
    long mCurPeopleCount = 0;
    /**
     * Balance shown in tvChangdian. It is replaced whenever a balance query succeeds with currency
     * type 2.
     */
    long mCurChangdian = 0;

    /**
     * Written on the SDK callback thread when status 1000 arrives. The countdown starts the stream
     * only if this is already true.
     */
    boolean isInit = false; //SDK 是否初始化完成
    /**
     * Set when status 0 reaches the handler, or when the retry loop restarts the stream.
     */
    boolean isPlay = false; //是否在直播

    /**
     * Starts true because initConfig already applies a beauty mode. The beauty button flips it.
     */
    private boolean isBeauty = true;
    /**
     * True while the overlay views are hidden by the clean button.
     */
    private boolean isClean = false;

    /**
     * Set once the socket key reply arrives. loginChatRoom sends nothing until then.
     */
    private boolean isSocketConnected = false;  //Socket 是否连接
    /**
     * Set as soon as a song is chosen, before the countdown ends, and cleared by stopMusic. It
     * switches the close button to its stop-song prompt and blocks choosing another song.
     */
    private boolean isPlayMusic = false;        //是否正在播放音乐
    /**
     * One-shot flag. stopMusic sets it, and the next preview frame consumes it to take the share
     * snapshot.
     */
    boolean isEndMusic = false;
    /**
     * Volatile because the reconnect loop reads it on the executor thread while onPause and
     * onResume write it on the main thread.
     */
    volatile boolean mAcitivityResumed = false;
    /**
     * Set when a stop-push notice ends the music, and cleared when a new song starts in playMusic.
     */
    private boolean isMusicEndByExit = false;

    /**
     * Created lazily on the first share click and kept, so onActivityResult can forward results to
     * it.
     */
    private ShareDialog mShareDialog = null;

    /**
     * A single thread, so reconnect tasks queued by onStatus run one after another. It is shut
     * down in onDestroy.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Built while the activity is constructed on the main thread, so its messages and runnables
     * run there. It holds the activity only weakly, so pending messages do not keep the activity
     * alive.
     */
    Handler mHandler = new MyHandler(this);

    /**
     * Receives the SDK's log lines and discards them.
     */
    private OnLogEventListener mOnLogListener = new OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuffer singleLogContent) {
            //KSY SDK 日志
        }
    };

    /**
     * SDK 状态监听
     */
    public OnStatusListener mOnStatusListener = new OnStatusListener() {
        // May be called off the main thread, so UI work is relayed through mHandler with the
        // status code as what and a text as obj. A message with a null obj is dropped by the
        // handler, which is why each branch sends a non-null string. Codes that only need a log
        // line are not forwarded.
        @Override
        public void onStatus(final int what, int arg1, int arg2, final String msg) {
            switch (what) {
                case -2003:
                    Log.i(TAG, "-------no audio permission");
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, "no audio permission").sendToTarget();
                    }
                    break;
                case -2002:
                    Log.i(TAG, "KSYVIDEO_CAMERA_DISABLED");
                    break;
                case -2001:
                    Log.i(TAG, "KSYVIDEO_OPEN_CAMERA_FAIL");
                    break;
                case -1008:
                    Log.i(TAG, "init audio failed");
                    break;
                case -1003:
                    Log.i(TAG, "KSYVIDEO_ENCODED_FRAMES_FAILED");
                    break;
                // Stream opened. The handler marks isPlay when this message arrives.
                case 0:
                    Log.i(TAG, "KSYVIDEO_OPEN_STREAM_SUCC");
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, "start stream succ").sendToTarget();
                    }
                    break;
                case 1000:
                    Log.i(TAG, "KSYVIDEO_INIT_DONE");
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, "init done").sendToTarget();
                    }
                    // isInit is written here on the callback thread, ahead of the queued message.
                    // The countdown's final step reads it on the main thread.
                    isInit = true;
                    break;
                case 3001:
                    Log.i(TAG, "KSYVIDEO_FRAME_DATA_SEND_SLOW");
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, "network not good").sendToTarget();
                    }
                    break;
                case 3002:
                    Log.i(TAG, "KSYVIDEO_EST_BW_RAISE");
                    break;
                case 3003:
                    Log.i(TAG, "KSYVIDEO_EST_BW_DROP");
                    break;
                case 5001:
                    Log.i(TAG, "KSY_PIP_EXCEPTION");
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, "pip exception").sendToTarget();
                    }
                    break;
                case 5002:
                    Log.i(TAG, "KSY_RENDER_EXCEPTION");
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, "renderer exception").sendToTarget();
                    }
                    break;
                // Any code not listed above that carries a message is handled by setting the push
                // URL again and queuing a retry task, unless the executor has already been shut
                // down.
                default:
                    if (msg != null) {
                        Log.d(TAG, "defult");
                        mStreamer.updateUrl(mUrl);
                        if (!executorService.isShutdown()) {
                            executorService.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // Retries every 3 seconds. An attempt is made only while the
                                    // activity is resumed, so a paused screen keeps waiting. The
                                    // loop ends on the first successful startStream, or when
                                    // shutdownNow interrupts the sleep.
                                    boolean failed = true;
                                    while (failed) {
                                        try {
                                            Thread.sleep(3000);
                                            if (mAcitivityResumed && mStreamer.startStream()) {
                                                isPlay = true;
                                                failed = false;
                                            }
                                            Log.d(TAG, "reconnect");
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            break;
                                        }
                                    }
                                }
                            });

                        }
                    }
                    // The code is forwarded even when msg is null; the handler then drops it
                    // because obj is null.
                    if (mHandler != null) {
                        mHandler.obtainMessage(what, msg).sendToTarget();
                    }
                    break;
            }
        }
    };

    /**
     * 监听截图
     */
    private OnPreviewFrameListener mOnPreviewFrameListener = new OnPreviewFrameListener() {

        // Called for every preview frame. Only the first frame after stopMusic sets isEndMusic
        // does any work, and the flag is cleared at once, so one song end yields one snapshot.
        @Override
        public void onPreviewFrame(final byte[] data, final int width, final int height, boolean skipped) {
            if (isEndMusic) {
                isEndMusic = false;
                // The frame is encoded off the main thread. Width and height come from this call,
                // so the bytes must be NV21 at those dimensions.
                new AsyncTask<byte[], Void, String>() {
                    @Override
                    protected String doInBackground(byte[]... params) {
                        String path;
                        try {
                            File file = FileUtils2.createTempImageFile();
                            FileOutputStream outStream = new FileOutputStream(file);
                            YuvImage image = new YuvImage(params[0], ImageFormat.NV21, width, height, null);
                            // Compresses the whole frame to JPEG at quality 70. The media scan
                            // then makes the file visible to gallery apps.
                            image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 70, outStream);
                            MediaScanner.scanFile(file.getPath());
                            path = file.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed write yields a null path, and onPostExecute then opens
                            // nothing.
                            path = null;
                        }
                        return path;
                    }

                    @Override
                    protected void onPostExecute(String path) {
                        super.onPostExecute(path);
                        // Runs on the main thread. The share screen receives the picture path, the
                        // song name and id, the room id and the transaction id, so mSongInfo must
                        // still be set here.
                        if (!TextUtils.isEmpty(path)) {
                            Intent intent = new Intent(Live2Activity.this, SingShareActivity.class);
                            intent.putExtra("ARG_PICTURE_PATH", path);
                            intent.putExtra("ARG_NAME", mSongInfo.getName());
                            intent.putExtra("ARG_ROOMID", mRoomId);
                            intent.putExtra("ARG_SONGID", mSongInfo.getSongId());
                            intent.putExtra("ARG_TRANSACTIONID", mTransactionId);
                            startActivity(intent);
                        }
                    }
                }.execute(data);
            }
        }
    };

    /**
     * 接收原始PCM数据
     */
    private OnAudioRawDataListener mOnAudioRawDataListener =
            new OnAudioRawDataListener() {

                // Called for each block of captured PCM. The samples are returned unchanged. The
                // call only acts as a clock, posting RAW_PCM_WATH so the handler refreshes the
                // progress ring and lyrics.
                @Override
                public short[] OnAudioRawData(short[] data, int length) {
                    mHandler.obtainMessage(RAW_PCM_WATH, "count").sendToTarget();
                    return data;
                }
            };
    /**
     * 播放监听器
     */
    private KSYBgmPlayer.OnBgmPlayerListener mBgmListener = new KSYBgmPlayer.OnBgmPlayerListener() {
        // The end of the song is relayed to the handler, which calls stopMusic on the main thread.
        @Override
        public void onCompleted() {
            Log.d(TAG, "End of the currently playing music");
            mHandler.obtainMessage(MUSIC_COMPILATE_WATH, "count").sendToTarget();
        }

        @Override
        public void onError(int what) {
            Log.e(TAG, "onMusicError: " + what);
        }
    };

    /**
     * The number the countdown shows. startCountDown resets it to 3, and executeCountDown
     * decrements it before each next step.
     */
    int mDownCount = 3;

    /**
     * Order matters here. The layout must be bound before BarrageManager and initConfig use
     * danmuView and surface, and initConfig must create mStreamer before the countdown or the
     * headset receiver can reach it. EventBus registration comes before liveChatApi.init, so
     * socket replies that follow it reach the subscribers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live);
        Log.d(TAG, "start");
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            mRoomId = intent.getLongExtra("roomId", 0);
            mTransactionId = intent.getStringExtra("transactionId");
        }

        // A room id of 0 finishes the activity. finish only schedules the close, so the remaining
        // setup below still runs.
        if (mRoomId == 0) {
            finish();
        }
        // The room id is appended directly to the configured push base, with no separator added
        // here.
        mUrl = AppConfig.getInstance().getPushUrlBase() + mRoomId;
        Log.d(TAG, "roomId:" + mRoomId + " transactionId" + mTransactionId + " mUrl:" + mUrl);

        liveChatApi = LiveChatApi.getInstance();
        liveChatApi.init();

        mBarrageUtil = new BarrageManager(this, danmuView);
        Log.d(TAG, "init start");
        initConfig(mRoomId); //打开预览
        Log.d(TAG, "init end");
        // Type 0 selects the live-start branch at the end of the countdown.
        startCountDown(0);  //执行直播开启倒计时
        Log.d(TAG, "down end");
        ImageLoader.load(this, UserSession.getInstance().getIconUrl(), ivHeadIcon);
        registerHeadsetPlugReceiver();
        Log.d(TAG, "end");
    }

    /**
     * Paired with the unregister call in onDestroy, which tolerates the receiver not being
     * registered.
     */
    public void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * 监听耳机插拔广播
     */
    private class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * Reads the standard state extra of ACTION_HEADSET_PLUG, where 0 means unplugged and 1
         * means plugged. Other values, and intents without the extra, are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                Log.d(TAG, "state:" + intent.getIntExtra("state", 0));
                if (intent.getIntExtra("state", 0) == 0) {
                    mStreamer.setHeadsetPlugged(false);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    mStreamer.setHeadsetPlugged(true);
                }
            }
        }
    }

    /**
     * Pauses background music and the streamer, and clears mAcitivityResumed, which holds off the
     * reconnect loop until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if (mKsyBgmPlayer != null) {
            mKsyBgmPlayer.pause();
        }
        mStreamer.onPause();
        mAcitivityResumed = false;
    }

    /**
     * Rechecks permissions on every resume. The result only produces a toast; the player and
     * streamer resume either way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        checkPermission(); //检测权限
        if (mKsyBgmPlayer != null) {
            mKsyBgmPlayer.resume();
        }
        mStreamer.onResume();
        mAcitivityResumed = true;
    }

    /**
     * Releases the chat API and the music player, then calls shutdownNow, which interrupts a
     * sleeping reconnect loop so that it exits.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ondestory");
        BigGiftManager.release();

        if (liveChatApi != null) {
            liveChatApi.release();
            liveChatApi = null;
        }

        if (mKsyBgmPlayer != null) {
            mKsyBgmPlayer.release();
            mKsyBgmPlayer = null;
        }

        if (executorService != null) {
            executorService.shutdownNow();
        }

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That case is logged and ignored.
        try {
            unregisterReceiver(headsetPlugReceiver);
        } catch (IllegalArgumentException e) {
            LogUtils.d(e);
        }
        mStreamer.onDestroy();

        // Clearing the queue stops the heartbeat, the balance polling and pending messages. Later
        // SDK callbacks see null and skip posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化推流配置
     *
     * @param roomId 房间号
     */
    private void initConfig(Long roomId) {
        // Builds the streamer configuration: push URL, resolution index 0, 15 fps, and a video
        // bitrate between 200 and 800 that starts at 500. Audio is set to bitrate 48 with 44100 Hz
        // sampling, and the view is portrait with stream statistics on.
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();

        builder.setmUrl(mUrl);
        builder.setVideoResolution(0);
        builder.setFrameRate(15);
        builder.setMaxAverageVideoBitrate(800);
        builder.setMinAverageVideoBitrate(200);
        builder.setInitAverageVideoBitrate(500);
        builder.setAudioBitrate(48);
        builder.setSampleAudioRateInHz(44100);

        /**编码方法 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                DeviceCapability.supportsHardwareEncode()) {
            // 启用硬编方法
            builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.HARDWARE);
        } else {
            // 启用软编方法
            builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        }

        builder.setDefaultLandscape(false);
        builder.setEnableStreamStatModule(true);

        // mStreamer is assigned only here, so nothing may use it before initConfig returns. The
        // status, PCM and preview listeners set here are the sources of most handler messages.
        mStreamer = new KSYStreamer(this);
        mStreamer.setConfig(builder.build());
        mStreamer.setDisplayPreview(surface);
        mStreamer.setOnStatusListener(mOnStatusListener);
        mStreamer.setOnLogListener(mOnLogListener);
        mStreamer.setOnAudioRawDataListener(mOnAudioRawDataListener);
        mStreamer.enableDebugLog(true);
        mStreamer.setMuteAudio(false);
        mStreamer.setEnableEarMirror(false);

        // The beauty mode uses the same check as the encoder choice, and the beauty toggle in
        // onClick repeats that check, so the three places must stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                DeviceCapability.supportsHardwareEncode())
            mStreamer.setBeautyFilter(18);
        else
            mStreamer.setIsSlightBeauty(true);

        mStreamer.setOnPreviewFrameListener(mOnPreviewFrameListener);
    }


    /**
     * One handler for eight views bound by id. The view id selects the behaviour.
     */
    @OnClick({R.id.btn_close_live, R.id.btn_singe, R.id.btn_clean, R.id.btn_breaty, R.id.btn_share, R.id.btn_switch_camer, R.id.iv_headIcon, R.id.btn_close_lrc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_live: //关闭直播
                // While a song is playing, closing first asks whether to stop the song. The left
                // button stops only the music and leaves the broadcast running.
                if (isPlayMusic) {
                    new LiveDoubleButtonDialog(this, getString(R.string.cancel), getString(R.string.confim),
                            getString(R.string.live_exit_sing_msg), new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(Dialog dialog, boolean isLeftClick) {
                            if (isLeftClick) {
                                stopMusic();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).show();

                } else {
                    // Otherwise, the left button tells the server the room has stopped, stops the
                    // push and the heartbeat, and finishes. Either button dismisses the dialog.
                    new LiveDoubleButtonDialog(this, getString(R.string.cancel), getString(R.string.confim),
                            getString(R.string.live_exit_prompt), new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(Dialog dialog, boolean isLeftClick) {
                            if (isLeftClick) {
                                RoomLogic.setRoomStateReq(mRoomId, SetRoomStateReq.Type.STOP, mTransactionId, null);
                                if (mStreamer != null) {
                                    mStreamer.stopStream();
                                }
                                stopSendHeart();
                                finish();
                            }
                            dialog.dismiss();
                        }
                    }).show();

                }
                break;
            case R.id.btn_singe: //唱歌
                // Choosing a song is blocked while one is playing or counting down, because
                // isPlayMusic is set as soon as the song arrives.
                if (!isPlayMusic) {
                    startActivity(new Intent(this, SelectSongActivity.class));
                }
                break;
            case R.id.btn_switch_camer:
                mStreamer.switchCamera();
                break;
            case R.id.btn_clean:
                // Hides or restores the overlay. The share and beauty buttons become INVISIBLE and
                // so keep their layout space, while the other views become GONE.
                if (isClean) {
                    topLayout.setVisibility(View.VISIBLE);
                    danmuView.setVisibility(View.VISIBLE);
                    chatView.setVisibility(View.VISIBLE);
                    btnSwitchCamer.setVisibility(View.VISIBLE);
                    btnShare.setVisibility(View.VISIBLE);
                    btnBreaty.setVisibility(View.VISIBLE);
                } else {
                    topLayout.setVisibility(View.GONE);
                    danmuView.setVisibility(View.GONE);
                    chatView.setVisibility(View.GONE);
                    btnSwitchCamer.setVisibility(View.GONE);
                    btnShare.setVisibility(View.INVISIBLE);
                    btnBreaty.setVisibility(View.INVISIBLE);
                }
                isClean = !isClean;
                break;
            case R.id.btn_breaty: //美颜
                // isBeauty true means a beauty mode is on, so the click turns the filter off with
                // 0. Otherwise it reapplies the mode that initConfig chose.
                if (isBeauty) {
                    mStreamer.setBeautyFilter(0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        DeviceCapability.supportsHardwareEncode()) {
                    mStreamer.setBeautyFilter(18);
                } else {
                    mStreamer.setIsSlightBeauty(true);
                }
                isBeauty = !isBeauty;
                break;
            case R.id.btn_share: //分享
                // The dialog is created on first use, before share() fills it and shows it.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this);
                }
                share();
                break;
            case R.id.iv_headIcon: //查看用户信息
                // Opens the profile screen with only the current user's id and icon filled in.
                Intent intent = new Intent(getContext(), UserLiveActivity.class);
                QueryUserInfo userInfo = new QueryUserInfo();
                userInfo.setFenberixId(UserSession.getInstance().getFenberixId());
                userInfo.setIconUrl(UserSession.getInstance().getIconUrl());
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.btn_close_lrc: //关闭歌词
                // Confirming with the left button hides the lyrics and stops the song. The next
                // preview frame then produces the share snapshot.
                new LiveDoubleButtonDialog(this, R.style.dialog4, getString(R.string.cancel), getString(R.string.confim),
                        getString(R.string.live_close_record_content), new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(Dialog dialog, boolean isLeftClick) {
                        if (isLeftClick) {
                            dialog.dismiss();
                            stopMusic();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
                break;

        }
    }

    /**
     * Back goes through the close button, so it shows the same confirmation dialogs instead of
     * leaving directly.
     */
    @Override
    public void onBackPressed() {
        btnCloseLive.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 301 from any request closes the screen.
        switch (resultCode) {
            case 301:
                finish();
                break;
            default:
                break;
        }

        // Request 100 returning RESULT_OK ends the broadcast. finish is posted so it runs after
        // this callback, and the result is still forwarded to the share dialog below.
        if (requestCode == 100 && resultCode == RESULT_OK) { //主播关闭直播
            mStreamer.stopStream(true);
            stopSendHeart();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        // Every result is forwarded to the share dialog once it exists.
        if (mShareDialog != null) {
            mShareDialog.onActivityResult(requestCode, resultCode, data); //分享回调
        }
    }

    /**
     * 开始直播倒计时
     *
     * @param type 0 直播 other 卡拉OK
     */
    private void startCountDown(int type) {
        // Records the start event, then counts down from 3. Example: steps run with count 3, then
        // 2, then 1, and only the end of the count-1 animation performs the action for the given
        // type.
        StatisticsUtil.recordEvent(getContext(), StatisticsUtil.EVENT_START_LIVE);
        mTvDownCount.setVisibility(View.VISIBLE);
        mDownCount = 3;
        executeCountDown(mDownCount, type);
    }

    /**
     * 执行倒计时
     *
     * @param count 倒计时时间
     * @param type  0 直播 other 卡拉OK
     */
    final void executeCountDown(final int count, final int type) {
        // Each step inflates a fresh animator for mTvDownCount, and the number is set when that
        // step's animation starts.
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.countdown_animator);
        animator.setTarget(mTvDownCount);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvDownCount.setText(String.valueOf(count));
                mTvDownCount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The last step hides the counter and acts according to type. Earlier steps
                // recurse with the shared mDownCount after decrementing it.
                if (count == 1) {
                    mTvDownCount.setVisibility(View.GONE);
                    switch (type) {
                        case 0:
                            Log.d(TAG, "start live");

                            // Type 0 starts the stream only if the SDK has already reported init
                            // done. Reverb at level 4 is enabled only when startStream succeeds.
                            // The chat login runs in either case.
                            checkPermission(); //检测权限

                            if (isInit) {
                                if (mStreamer.startStream()) {
                                    mStreamer.setEnableReverb(true);
                                    mStreamer.setReverbLevel(4);
                                }
                            }

                            loginChatRoom(); //登录房间
                            break;
                        // Type 1 posts PLAY_MUSIC_WATH so that playMusic runs from the handler,
                        // then records an MV request for the room.
                        case 1: //卡拉OK
                            mHandler.obtainMessage(PLAY_MUSIC_WATH, "count").sendToTarget();//开始准备播放

                            //记录一次MV请求
                            MVLogic.recordMVReq(mRoomId, "1", null);
                            break;
                    }
                } else {
                    executeCountDown(--mDownCount, type);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        // Does nothing without mSongInfo. The local file is looked up in the music folder under
        // the resource base, named by getFileNameFromUrl from the song URL. The streamer mixes it
        // into the stream, and headset mode is set to plugged whatever the receiver last reported.
        if (mSongInfo != null) {
            String path = AppConfig.getInstance().getResourceBase() + "/music/" + FileUtils2.getFileNameFromUrl(mSongInfo.getUrl());
            Log.d(TAG, mSongInfo.getUrl());
            Log.d(TAG, path);
            mKsyBgmPlayer = KSYBgmPlayer.getInstance();
            mKsyBgmPlayer.setOnBgmPlayerListener(mBgmListener);
            mKsyBgmPlayer.setVolume(1);
            mKsyBgmPlayer.setMute(false);
            mStreamer.setBgmPlayer(mKsyBgmPlayer);
            mStreamer.startMixMusic(path, false);
            mStreamer.setHeadsetPlugged(true);
            // The playing flag is set and isMusicEndByExit is reset for the new song. The lyrics
            // view gets the lyric URL and is then advanced by RAW_PCM_WATH messages.
            isPlayMusic = true;
            isMusicEndByExit = false;

            lrcLayout.setVisibility(View.VISIBLE);
            pbCircle.setVisibility(View.VISIBLE);

            threeLineLyrics.setLrcUrl(mSongInfo.getLrcUrl());
        }
    }

    /**
     * 停止播放音乐
     */
    final void stopMusic() {
        // Stops mixing, clears the playing flag, sets the one-shot snapshot flag, and hides the
        // progress ring and lyrics. It is called from both close dialogs and from the
        // song-complete message.
        mStreamer.stopMixMusic();
        isPlayMusic = false;
        isEndMusic = true;

        pbCircle.setVisibility(View.GONE);
        lrcLayout.setVisibility(View.GONE);
    }


    /**
     * 分享
     */
    private void share() {
        StringBuilder builder = new StringBuilder();

        builder.append(ShareHelper.sLiveBaseUrl);
        builder.append("?fenberixId=").append(UserSession.getInstance().getFenberixId());
        builder.append("&").append("roomId=").append(mRoomId);
        // A null mTransactionId is appended as the text "null". The URL has the form
        // base?fenberixId=..&roomId=..&transactionId=..&type=2.
        builder.append("&").append("transactionId=").append(mTransactionId);
        builder.append("&").append("type=").append(2);


        String url = builder.toString();
        // The share text is formatted with the user's nickname. The title, text, URL and the
        // user's icon all go into the dialog's content.
        String text = getString(R.string.share_content_text_02, UserSession.getInstance().getNickname());

        final ShareContentWebpage contentWebpage = new ShareContentWebpage(
                getString(R.string.share_content_title),
                text,
                url,
                UserSession.getInstance().getIconUrl());

        if (mShareDialog != null) {
            mShareDialog.setShareContent(contentWebpage);
            mShareDialog.show();
        }
    }

    /**
     * 登录房间
     */
    final void loginChatRoom() {
        // Called both when the socket reports ready and at the end of the live countdown. It sends
        // nothing until the socket is connected and the room id is non-zero, and then it also
        // requests user ids with arguments 0 and 20.
        if (isSocketConnected && mRoomId != null && mRoomId != 0) {
            liveChatApi.loginReq(String.valueOf(mRoomId));
            liveChatApi.queryYunvIdsReq(0, 20); //获取Yunva ID
        }
    }

    /**
     * 查询用户人数
     */
    private void queryPeopleCount() {
        liveChatApi.queryPeopleCount(mRoomId);
    }

    /**
     * 刷新厘点
     */
    final void queryChangdian() {
        // Shows the result code to the user, then updates the balance only on success with
        // currency type 2. A null balance counts as 0, and any other currency type leaves the
        // display unchanged. Errors are only logged.
        RoomLogic.queryRoomAnchorCurrency(mRoomId, mTransactionId, new Base64Callback<QueryRoomAnchorCurrencyResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(QueryRoomAnchorCurrencyResp response) {
                ResultCode.showResult(getContext(), response.getResult());
                if (ResultCode.SUCCESS.equals(response.getResult())) {
                    if (response.getCurrencyType() == null
                            || response.getCurrencyType() != 2) { //非厘点
                        return;
                    }
                    mCurChangdian = response.getBalance() != null ? response.getBalance() : 0;
                    updateChangdian();
                }
            }
        });
    }

    /**
     * 更新厘点
     */
    final void updateChangdian() {
        if (tvChangdian != null) {
            tvChangdian.setText(CountFormatter.format(mCurChangdian));
        }
    }

    /**
     * 更新人数
     */
    final void updatePeopleCount() {
        if (tvPeople != null) {
            tvPeople.setText(CountFormatter.format(mCurPeopleCount));
        }
    }

    /**
     * 分享回调
     *
     * @param shareCallbackEvent
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShareCallbackEvent(ShareCallbackEvent shareCallbackEvent) {
        // Shows the share outcome text and closes the dialog if it is still open.
        ToastUtil2.showShortToast(getContext(), shareCallbackEvent.getMsg());
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * socket 连接完成
     *
     * @param keyResp
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onKeyResp(KeyResp keyResp) {
        // The key reply marks the socket as usable and attempts the chat login at once. If the
        // countdown has already ended, this is the call that logs in.
        isSocketConnected = true;
        LogUtils.d("onKeyResp: " + keyResp);
        LogUtils.d(UserSession.getInstance().toString());

        loginChatRoom();
    }

    /**
     * 聊天信息返回
     *
     * @param msgNotify
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMsgNotify(MsgNotify msgNotify) {
        LogUtils.d(msgNotify.toString());
        QueryMsg queryMsg = msgNotify.getQueryMsg();
        // Only messages of type 1 are shown; other types are logged and dropped.
        if (queryMsg.getMsgType().equals("1")) { //文本消息
            chatView.addItem(queryMsg);
        }
    }

    /**
     * 用户退出
     *
     * @param logoutNotify
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLogoutNotify(LogoutNotify logoutNotify) {
        // The count drops only when the user was actually in the list, and Math.max keeps it from
        // going below 0.
        if (userList.removeItem(logoutNotify.getFenberixId())) {
            mCurPeopleCount--;
            mCurPeopleCount = Math.max(mCurPeopleCount, 0); //置零
            updatePeopleCount();
        }
    }

    /**
     * 用户登录返回
     *
     * @param loginNotify
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginNotify(LoginNotify loginNotify) {
        // The anchor's own login is ignored. Otherwise the count rises only when addItem reports
        // that it added the user.
        if (!loginNotify.getFenberixId().equals(UserSession.getInstance().getFenberixId())) {
            if (userList.addItem(loginNotify.getFenberixId(), loginNotify.getIconUrl())) {
                mCurPeopleCount++;
                updatePeopleCount();
            }
        }
    }

    /**
     * 登录返回
     *
     * @param loginResp
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginResp(LoginResp loginResp) {
        LogUtils.d(loginResp.toString());
        // A successful login starts the room duties: an initial people count, the heartbeat, and
        // the balance poll.
        if (ResultCode.SUCCESS.equals(loginResp.getResult())) {
            queryPeopleCount();

            startSendHeart();
            mHandler.post(mUpdateChangeDian);
        }
    }

    /**
     * 弹幕返回
     *
     * @param barrageRoomNotify
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBarrageRoomNotify(BarrageRoomNotify barrageRoomNotify) {
        mBarrageUtil.addBarrage(
                barrageRoomNotify.getNickname(),
                barrageRoomNotify.getContent(),
                barrageRoomNotify.getIconUrl(),
                barrageRoomNotify.getFenberixId(),
                barrageRoomNotify.getUserLevel());
    }

    /**
     * 查询歌曲返回
     *
     * @param mSongInfo
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQuerySongInfo(QuerySongInfo mSongInfo) {
        // A chosen song is stored and the karaoke countdown starts. isPlayMusic is set now, so the
        // sing button and the close dialog already act in song mode during the countdown.
        this.mSongInfo = mSongInfo;
        mDownCount = 3;
        isPlayMusic = true;
        startCountDown(1);
    }

    /**
     * 查询房间用户返回
     *
     * @param queryFenberixIdsResp
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQueryFenberixIdsResp(QueryFenberixIdsResp queryFenberixIdsResp) {
        LogUtils.d(queryFenberixIdsResp.toString());
        // On success, user details are requested for exactly the returned ids, passing 0 and the
        // list size.
        if (queryFenberixIdsResp.getResult().equals(ResultCode.SUCCESS)) { //获取用户成功
            if (queryFenberixIdsResp.getFenberixIds() != null && queryFenberixIdsResp.getFenberixIds().size() > 0) {
                UserLogic.queryUsersReq(
                        "1",
                        null,
                        0,
                        queryFenberixIdsResp.getFenberixIds().size(),
                        queryFenberixIdsResp.getFenberixIds(),
                        new Base64Callback<QueryUsersResp>() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(QueryUsersResp response) {
                                //移除当前用户
                                List<QueryUserInfo> queryUserInfos = response.getQueryUserInfos();
                                // The anchor is removed from the details before they are added, so
                                // they are not counted as a viewer. Example: five users returned,
                                // one of them the anchor, leave four; if addItems returns 3, the
                                // count rises by 3.
                                if (!CollectionUtils.isEmpty(queryUserInfos)) {
                                    Iterator<QueryUserInfo> iterator = queryUserInfos.iterator();
                                    while (iterator.hasNext()) {
                                        if (iterator.next().getFenberixId().equals(UserSession.getInstance().getFenberixId())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                int addItems = userList.addItems(queryUserInfos);
                                mCurPeopleCount += addItems;
                                updatePeopleCount();
                            }
                        });
            }
        }
    }

    /**
     * 发送心跳
     */
    final void sendHeart() {
        // Reports the room as alive. The reply is ignored, and failures are only logged.
        RoomLogic.checkRoomHeartReq(mRoomId, mTransactionId, new Base64Callback<CheckRoomHeartResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(CheckRoomHeartResp response) {

            }
        });
    }

    /**
     * Runs on mHandler. It sends one heartbeat and reschedules itself 60 seconds later, for as
     * long as the activity is not finishing.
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


    /**
     * Runs every UPDATE_RATE ms and queries the balance at most once per run, once for each gift
     * counted in mGiftChangeCount. Example: two gifts set the counter to 2; the next two runs see
     * 1 and 0 and query twice, and the third sees -1, resets to 0 and skips.
     */
    private final Runnable mUpdateChangeDian = new Runnable() {
        @Override
        public void run() {
            if (mGiftChangeCount.decrementAndGet() >= 0) {
                queryChangdian();
            } else {
                mGiftChangeCount.set(0);
            }

            mHandler.postDelayed(this, UPDATE_RATE);
        }
    };

    /**
     * Raised by each gift notice and lowered by each poll run. The atomic decrementAndGet keeps
     * the decrement and the test in one step.
     */
    AtomicInteger mGiftChangeCount = new AtomicInteger(0);

    /**
     * 开始发送心跳
     */
    private void startSendHeart() {
        // Removing first means a repeated successful login does not leave two heartbeat chains
        // running.
        stopSendHeart();
        mHandler.post(mSendHeartAction);
    }

    /**
     * 停止发送心跳
     */
    final void stopSendHeart() {
        // Only the pending heartbeat is removed; the balance poll keeps running.
        mHandler.removeCallbacks(mSendHeartAction);
    }

    /**
     * 停止推流通知
     *
     * @param stopPusherNotify
     */
    @Subscribe(threadMode = ThreadMode.Async)
    public void onStopPusherNotify(StopPusherNotify stopPusherNotify) {
        // Delivered on an EventBus background thread, not the main thread. It stops mixing
        // (setting isMusicEndByExit), stops the push and cancels the pending heartbeat. It does
        // not finish the activity or touch the views.
        if (isPlayMusic) {
            if (mStreamer != null) {
                isMusicEndByExit = true;
                mStreamer.stopMixMusic();
            }
        }
        if (mStreamer != null) {
            mStreamer.stopStream(); //停止推流
        }
        stopSendHeart();
    }

    /**
     * An empty marker event: posting it to EventBus triggers onStopPusherNotify.
     */
    public static class StopPusherNotify {

    }

    /**
     * 查询人数返回
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQueryPeopleCountResp(QueryPeopleCountResp resp) {
        LogUtils.d(resp);
        // A null count from the server is shown as 0. This value replaces any count built up from
        // join and leave notices.
        mCurPeopleCount = resp.getPeopleCount() != null ? resp.getPeopleCount() : 0;
        updatePeopleCount();
    }

    /**
     * 赠送礼物通知
     *
     * @param notify
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGiftRoomNotify(GiftRoomNotify notify) {
        // A bursts value of 0 plays the big-gift animation in viewBigGift; any other value goes to
        // the small gift view. Each notice raises mGiftChangeCount, so the poll refreshes the
        // balance.
        if (notify != null && notify.getBursts().equals("0")) {
            BigGiftManager.show(
                    getContext(),
                    viewBigGift,
                    notify.getUserLevel(),
                    notify.getNickname(),
                    notify.getGiftName(),
                    notify.getBigGiftUrl());
        } else {
            if (showGiftView != null) {
                showGiftView.addGift(notify);
            }
        }
        mGiftChangeCount.incrementAndGet();
    }

    /**
     * 点赞通知
     *
     * @param notify
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRoomPraiseNotify(RoomPraiseNotify notify) {
        if (notify.getCount() > 0) {
            // Schedules one guide display per praise, 100 ms apart. Example: a count of 3 posts
            // runs at 100, 200 and 300 ms.
            int delay = 0;
            for (int i = 0; i < notify.getCount(); i++) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GuideHelper.showGuide(getContext(), btnSinge, consolePanel);
                    }
                }, delay += 100);
            }
        }
    }

    /**
     * Checks audio before camera, and returns false with a long toast at the first missing
     * permission. An exception while checking is printed, and the method then returns true.
     */
    final boolean checkPermission() {
        boolean hasPermission = false;
        try {
            int permission_audio = PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int permission_camera = PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.CAMERA);
            if (permission_audio != PermissionChecker.PERMISSION_GRANTED) {//没有RECORD_AUDIO权限

                Log.e(TAG, "do not have AudioRecord permission, please check");
                Toast.makeText(this, "do not have AudioRecord permission, please check", Toast.LENGTH_LONG).show();
                return hasPermission;
            }
            if (permission_camera != PermissionChecker.PERMISSION_GRANTED) {//没有CAMERA权限

                Log.e(TAG, "do not have CAMERA permission, please check");
                Toast.makeText(this, "do not have CAMERA permission, please check", Toast.LENGTH_LONG).show();
                return hasPermission;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Static with a weak reference, so queued messages do not hold the activity. handleMessage
     * does nothing once the activity has been collected.
     */
    private static class MyHandler extends android.os.Handler {

        private final WeakReference<Live2Activity> mActivity;

        public MyHandler(Live2Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Live2Activity activity = mActivity.get();
            // Messages without an obj are dropped, so every sender attaches a string.
            if (activity == null || msg == null || msg.obj == null) {
                return;
            }
            msg.obj.toString();
            switch (msg.what) {
                // SDK codes 3001, 0 and -2003 map to the poor-network toast, the playing flag and
                // the missing-audio toast. Other forwarded codes, such as 5001 and 5002, fall
                // through without action.
                case 3001:
                    activity.showToast(activity.getString(R.string.network_poor));
                    break;
                case 0:
                    activity.isPlay = true;
                    break;
                case -2003:
                    activity.showToast(activity.getString(R.string.no_audio_permission));
                    break;
                case PLAY_MUSIC_WATH: //播放音乐
                    activity.playMusic();
                    break;
                case RAW_PCM_WATH:
                    if (activity.isPlayMusic && activity.mKsyBgmPlayer != null) {
                        // Progress is the position divided by the duration, scaled by 10000.
                        // Example: 30000 of 120000 gives 0.25 and a progress of 2500. The same
                        // position drives the lyric highlight.
                        double d = (double) activity.mKsyBgmPlayer.getPosition() / activity.mKsyBgmPlayer.getDuration();
                        activity.pbCircle.setProgress((int) (10000 * d));
                        activity.threeLineLyrics.setCurrentTime((int) activity.mKsyBgmPlayer.getPosition());
                    }
                    break;
                // The song-complete message ends the song on the main thread, which also sets the
                // share snapshot flag.
                case MUSIC_COMPILATE_WATH:
                    activity.stopMusic(); //停止播放音乐
                    break;
                case 1000:
                    Log.d(TAG, "init done");
                    break;
            }
        }
    }
}
