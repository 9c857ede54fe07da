/*
 * Plays a live room's video stream with the KSY player and hosts the room dialog. onCreate reads
 * the room info from the intent, builds the stream URL from the configured base plus the room id,
 * registers a surface callback and starts asynchronous preparation. onPrepared then starts
 * playback and hides the default layout. When playback completes, a single background thread
 * reloads the stream every five seconds until the info listener sees code 50001. The dialog is
 * created lazily and receives intents, activity results and the destroy call; onDestroy releases
 * the player and shuts down the executor, which interrupts any reload loop.
 */
package com.fenberix.changke.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.fenberix.changke.R;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.ui.live.dialog.RoomDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.widget.gift.BigGiftManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播界面
 */
public class MobleActivity extends BaseActivity {

    static final String TAG = MobleActivity.class.getSimpleName();

    /**
     * The Parcelable stored under this key must be a QueryRoomInfo; onCreate dereferences it
     * without a null check.
     */
    public static final String EXTRA_ROOM_INFO = "roomInfo";

    private QueryRoomInfo roomInfo = null;

    RoomDialog roomDialog;

    //显示视频布局
    @BindView(R.id.liveView)
    SurfaceView mVideoSurfaceView;

    @BindView(R.id.live_bg_iv)
    ImageView bgIv;//头像

    @BindView(R.id.live_default_root_rl) RelativeLayout defaultRootRl;

    private SurfaceHolder mSurfaceHolder;

    KSYMediaPlayer ksyMediaPlayer;

    String videoUrl = null;

    /**
     * Volatile because the info listener writes it while the executor thread reads it in the
     * reload loop.
     */
    volatile boolean isPlay = false;

    /**
     * One thread, so reload tasks from successive completions run one after another, never side by
     * side.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moble);
        ButterKnife.bind(this);
        // 关闭右滑
        setSwipeBackEnable(false);
        // roomInfo must be present, because the URL, the avatar load and the dialog all read it.
        // The URL is the base string with the room id appended directly, with no separator added.
        roomInfo = getIntent().getParcelableExtra(EXTRA_ROOM_INFO);
        //设置播放放的地址
        videoUrl = AppConfig.getInstance().getVideoBaseUrl() + roomInfo.getRoomId();
        Log.d(TAG, "videoUrl:" + videoUrl);
        // Registered before the player exists, but surfaceCreated only arrives after layout, by
        // which time initMedia has built the player.
        mSurfaceHolder = mVideoSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        //初始化播放器
        initMedia();
        //初始化房间默认头像
        initDefaultBg();
        // This first getRoomDialog call creates the dialog, so the direct roomDialog field access
        // below is non-null.
        getRoomDialog().show();
        ShareHelper.getLiveShareUrl();
        getRoomDialog();
        // Hands the launching intent to the dialog; onNewIntent does the same for each later
        // intent.
        roomDialog.onHandleIntent(getIntent());
    }

    /**
     * 初始化房间默认头像
     */
    public void initDefaultBg() {
        // Loads the anchor icon URL into bgIv with a cross-fade, leaving Glide's memory cache
        // enabled.
        Glide.with(getContext())
                .load(roomInfo.getAnchorIconUrl())
                .skipMemoryCache(false)
                .crossFade()
                .into(bgIv);
    }

    private void initMedia() {
        //实例化
        ksyMediaPlayer = new KSYMediaPlayer.Builder(getApplicationContext()).build();
        ksyMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        ksyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        ksyMediaPlayer.setOnInfoListener(mOnInfoListener);
        ksyMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        ksyMediaPlayer.setOnErrorListener(mOnErrorListener);
        ksyMediaPlayer.setOnSeekCompleteListener(mOnSeekCompletedListener);
        // prepareAsync returns at once and playback begins in onPrepared. An IOException from
        // setDataSource is only printed, which leaves the player unprepared with nothing retrying.
        try {
            //设置播放源地址
            ksyMediaPlayer.setDataSource(videoUrl);
            //播放准备
            ksyMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getRoomDialog().onHandleIntent(getIntent());
        // The dialog has already seen the intent. A push intent with the ROOM action then restarts
        // this screen with it: finish and start, with transitions suppressed on both sides so the
        // swap is not animated.
        if (intent != null
                && "com.fenberix.changke.push.event.ROOM".equals(intent.getAction())) {
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    /**
     * Builds the dialog from roomInfo on the first call only; every later call returns that same
     * instance.
     */
    public RoomDialog getRoomDialog() {
        if (roomDialog == null) {
            roomDialog = new RoomDialog(this, roomInfo);
        }
        return roomDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Runnable reconnectRun = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) return;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BigGiftManager.release();
        // Releasing and nulling the player makes the reload loop skip its reload call. The loop
        // itself keeps sleeping until shutdownNow below interrupts it.
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
            ksyMediaPlayer = null;
        }
        handler.removeCallbacks(reconnectRun);
        handler.removeCallbacksAndMessages(null);
        getRoomDialog().onDestroy();
        if (roomDialog != null) {
            roomDialog.dismiss();
        }
        // shutdownNow interrupts Thread.sleep in the reload task, and its catch ends the loop;
        // later completions skip submitting because isShutdown is then true.
        executorService.shutdownNow();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops and releases at once on back, so sound ends before onDestroy runs its own release
        // check.
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.stop();
            ksyMediaPlayer.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the dialog, creating the dialog first if needed.
        getRoomDialog().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listens for media player prepared events. The player is
     * ready to play when it emits this event.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        /**
         * Called when the media file is ready for playback.
         */
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.d(TAG, "onPrepared");
            //设置视频填充方式
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setVideoScalingMode(2);
                // Playback starts only here, after asynchronous preparation finishes, and the
                // default layout is then hidden so the video surface shows.
                ksyMediaPlayer.start();
                if (defaultRootRl != null) {
                    defaultRootRl.setVisibility(View.GONE);
                }
            }
        }
    };
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Log.d(TAG, "onCompletion");
            // Completion clears isPlay, and the loop below sleeps 5 s, reloads, then checks
            // isPlay. If code 50001 arrives 12 s after completion, reloads happen at 5, 10 and 15
            // s, and the loop exits after the third because the check follows the reload.
            isPlay = false;
            // Skipping submission after shutdown avoids the executor rejecting the task once
            // onDestroy has run.
            if (!executorService.isShutdown()) {
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (!isPlay) {
                                Thread.sleep(5000);
                                Log.d(TAG, "reload");
                                if (ksyMediaPlayer != null)
                                    ksyMediaPlayer.reload(videoUrl, false);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    /**
     * Listens for error events during media playback.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        /**
         * Called when an error occurs before the media is ready for
         * playback. Return true if the error has been handled, and false
         * otherwise (an OnCompletionListener will be called if an
         * error occurs during playback).
         */
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int i1) {
            Log.d(TAG, "onError");
            // Returning false leaves the error unhandled, so by the contract above a playback
            // error ends in onCompletion and feeds the reload loop.
            return false;
        }
    };
    /**
     * Listens for informational events from the media player.
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
            Log.d(TAG, "onInfo:" + what);
            // Only 40020 and 50001 change anything: 40020 reloads the same URL once, and 50001
            // sets isPlay, ending the reload loop. Codes 701 and 702 only log. False is returned
            // for every code.
            switch (what) {
                case 701:
                    Log.d(TAG, "Buffering Start.");
                    break;
                case 702:
                    Log.d(TAG, "Buffering End.");
                    break;
                case 40020:
                    // 播放器要求重新加载
                    if (ksyMediaPlayer != null)
                        ksyMediaPlayer.reload(videoUrl, false);
                    break;
                case 50001:
                    isPlay = true;
                    break;
            }
            return false;
        }
    };
    /**
     * Listens for changes to video size.
     */
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

        }
    };
    /**
     * Listens for the completion of a seek operation.
     */
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            Log.d(TAG, "onSeekComplete");
        }
    };
    /**
     * callbacks for the media player's holding surface
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The display is attached when the surface exists and detached in surfaceDestroyed, so
            // a recreated surface gets attached again.
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setDisplay(holder);
                ksyMediaPlayer.setScreenOnWhilePlaying(true);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (ksyMediaPlayer != null)
                ksyMediaPlayer.setDisplay(null);
        }
    };
    
    /**
     * It holds the activity through a WeakReference and handles no message codes; its only use
     * here is having its queue cleared in onDestroy.
     */
    private final MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler {
        private final WeakReference<MobleActivity> mActivity;

        public MyHandler(MobleActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MobleActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {

                }
            }
        }
    }

}
