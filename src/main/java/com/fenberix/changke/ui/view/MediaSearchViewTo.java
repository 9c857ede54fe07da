/*
 * Wraps a KSYMediaPlayer in a video view that draws onto a TextureView and lays play, seek,
 * full-screen, back, share and replay controls over it. A source is loaded asynchronously by
 * setMVUrl or play. The prepared callback runs startWithPlayer, which checks the network and the
 * mobile-data consent. resumePlayback then starts the player and drives a progress refresh and a
 * controller auto-hide through delayed handler messages. The prepared, preparing and
 * sourcePrepared flags, the currentPlayer reference and the pending handler messages are state
 * shared by every control path. The view casts its context to Activity whenever it changes screen
 * orientation.
 */
package com.fenberix.changke.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.PreferenceUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.io.IOException;

public class MediaSearchViewTo extends FrameLayout implements
        TextureView.SurfaceTextureListener, View.OnClickListener {
    private static final String logTag = MediaSearchView.class.getSimpleName();

    /**
     * Handler message codes: UPDATE_PROGRESS re-posts itself to form a refresh loop,
     * HIDE_CONTROLLER hides the bottom bar once, SURFVIEW_SIZE_CHANGED reapplies the scaling mode,
     * and PLAY_COMPLETION shows the replay state.
     */
    private static final int MSG_UPDATE_PROGRESS = 10001;
    private static final int MSG_HIDE_CONTROLLER = 10002;

    private static final int MSG_SURFVIEW_SIZE_CHANGED = 10005;
    private static final int MSG_PLAY_COMPLETION = 10006;
    /**
     * Optional host listener; every use checks it for null first, and release() clears it.
     */
    private MediaCallback mediaCallback;
    private  Context context;
    private TextureView surfaceView;
    private View backgroundView;		//设置盖在播放视图上的背景（底图）
    private LinearLayout controlLayout; //底部控制栏
    private ImageButton playButton;
    private TextView timeStartView;
    private TextView timeEndView;
    private SeekBar seekBar;
    private ImageButton fullButton;		//全屏按钮
    private ImageButton bigPauseButton; //中间暂停（开始）按钮
    private ImageButton backButton;
    private ImageButton shareButton;

    private TextView tipView;			//提示文字（加载中/加载失败）
    private TextView replayView;		//重播键

    private boolean controlsLocked = false;
    private String mediaUrl;
    /**
     * Player instance handed in by the prepare and error callbacks; play, pause, seek and stop act
     * on this reference rather than on the player field.
     */
    private IMediaPlayer currentPlayer;

    //player
    private KSYMediaPlayer player;

    private int videoWidth;		//视频宽
    private int videoHeight;	//视频高

    /**
     * These three flags decide what resumePlayback does: play() sets sourcePrepared and preparing,
     * onPrepared moves preparing to prepared, onError clears preparing, and stopPlayback clears
     * prepared and sourcePrepared.
     */
    private boolean prepared = false;		//当前媒体源准备状态
    private boolean sourcePrepared = false; //是否已开始加载过媒体源
    private boolean preparing = false; 		//准备中

    /**
     * Kept in step by setVideoPortralView and flipped by toggleFullScreen when the ratio is not
     * above 1.
     */
    boolean portraitFull; //是否竖屏全屏播放

    private DoubleButtonDialog flowDialog;

    /**
     * Read from the AUTO_START_PHONE preference; once true, the mobile-data prompt is skipped in
     * startWithPlayer and resumePlayback.
     */
    private boolean autoStartPhone;

    /**
     * Supplied by the host through setVidosRatio: above 1 means full screen rotates the activity,
     * otherwise full screen is the portrait mode; the default of 0 counts as below 1.
     */
    private float videoRatio;

    //屏幕方向：1竖屏，2横屏
    int screenMode = 1;

    SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.logDebug("", "mHolderCallback-Changed");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.logDebug("", "mHolderCallback-Created");
            if (null != player) {
                player.setDisplay(holder);
                player.setScreenOnWhilePlaying(true);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.logDebug("", "mHolderCallback-Destroyed");
            if (null != player) {
                player.setDisplay(null);
            }
        }
    };

    /**
     * Host hooks for the back and share buttons and for portrait full-screen changes; the view
     * works without one.
     */
    public interface MediaCallback{
        /**竖屏点击分享*/
        void onShareClick();
        /**竖屏点击退出*/
        void onBackClick();
        /**视频全屏变化回调*/
        void onPortraitChanged(boolean portrailFull);

    }
    public MediaSearchViewTo(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MediaSearchViewTo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MediaSearchViewTo(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Order matters: the layout must be inflated before findViews, and bindListeners uses the
     * views findViews stored. The surface listener is attached before the player exists, but
     * onSurfaceTextureAvailable null-checks the player.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_media_search_player,this,true);
        autoStartPhone = PreferenceUtil.getBoolean2(context, "AUTO_START_PHONE",false);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        findViews();
        bindListeners();
        createPlayer();
    }
    static  MediaSearchViewTo instance;
    /**
     * Lazy shared instance bound to the first context passed in; later calls return it unchanged
     * until release() clears it.
     */
    public synchronized static MediaSearchViewTo getInstance(Context context){
        if(instance==null){
            instance=new MediaSearchViewTo(context);
        }
        return instance;
    }
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the view and can touch the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    updateProgress();
                    // Re-posting every 600 ms keeps the bar updating until something removes
                    // MSG_UPDATE_PROGRESS (pause, stop, completion, seek or release).
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 600);
                    break;
                case MSG_HIDE_CONTROLLER:
                    controlLayout.setVisibility(View.GONE);
                    break;
                case MSG_SURFVIEW_SIZE_CHANGED: //重置缩放模式
                    if(null != player) {
                        player.setVideoScalingMode(1);
                    }
                    break;
                case MSG_PLAY_COMPLETION: // 播放完成
                    // A duration of 0 skips the replay state, so a completion reported before a
                    // real duration exists changes nothing on screen.
                    if(null == replayView || null == player || player.getDuration() == 0)
                        break;
                    hideTip();
                    Logger.logInfo(logTag, "KSYMediaPlayer-Completion-1-");
                    showReplayView(); //播放完毕，显示重播按钮
                    playButton.setImageResource(R.drawable.icon_media_play);
                    break;
            }

        }
    };

    /**显示重播按钮*/
    public void showReplayView() {
        Logger.logInfo(logTag, "---showRePlayView---");
        replayView.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
    }
    /**
     * The dialog is built once and reused. Yes stores consent and resumes; No pauses whatever
     * currentPlayer holds.
     */
    private void showFlowDialog(){
        if(null == flowDialog) {
            flowDialog = new DoubleButtonDialog(context, context.getString(R.string.flow_no), context.getString(R.string.flow_yes), context.getString(R.string.flow_title), context.getString(R.string.flow_content),
                    new DoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean yesOrNo) {

                            dialog.cancel();
                            // Setting autoStartPhone before resumePlayback is required, or
                            // resumePlayback would find non-Wi-Fi again and reopen this dialog.
                            if (yesOrNo) {
                                autoStartPhone = true;
                                resumePlayback();
                                PreferenceUtil.putBoolean2(context, "AUTO_START_PHONE", true);

                            } else {
                                if (currentPlayer != null) {
                                    currentPlayer.pause();
                                }
                            }
                        }
                    });
        }
        flowDialog.show();
    }
    /**
     * Always discards the current player and builds a fresh one, so each call starts from a clean
     * player; an empty URL returns before anything is torn down.
     */
    public void play(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (player!=null){
            player.stop();
            player.reset();
            player.release();
            player=null;
        }
        createPlayer();
        // A texture that already exists will not raise onSurfaceTextureAvailable again, so the new
        // player is attached to it by hand here.
        if (surfaceView.isAvailable()) {
            onSurfaceTextureAvailable(surfaceView.getSurfaceTexture(), surfaceView.getWidth(), surfaceView.getHeight());
        }
        this.mediaUrl=url;

        try {
            bigPauseButton.setVisibility(View.GONE);
            showLoading();
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setBackgroundColor(Color.parseColor("#000000"));
            // Marks that a load has begun; resumePlayback and onClick use this to tell a first
            // load from a retry.
            sourcePrepared = true;
            prepared = false;
            preparing = true;
            player.setDataSource(url);
            // Returns at once; onPrepared or onError reports the outcome later on the callback
            // path.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    public void showLoading(){
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(context.getString(R.string.waiting));
    }
    public void showLoadError(){
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(context.getString(R.string.resource_load_error));
    }
    public void hideTip(){
        if(null != tipView){
            tipView.setVisibility(View.GONE);
        }
    }
    /**
     * Wires every player event back into this view: errors show the error tip, prepare sizes and
     * starts playback, completion defers to the handler, and buffering feeds the seek bar's
     * secondary progress.
     */
    private void createPlayer() {
        player=new KSYMediaPlayer.Builder(context).build();
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Logger.logInfo(logTag, "KSYMediaPlayer-Error");
                currentPlayer = iMediaPlayer;
                preparing = false;
                showLoadError();
                return false;
            }
        });
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                Logger.logInfo(logTag, "KSYMediaPlayer-Prepare");
                prepared = true;
                preparing = false;
                // The opaque black backdrop set in play() is swapped for a translucent one before
                // hiding, so a later showReplayView shows a dimmed overlay instead of solid black.
                backgroundView.setBackgroundColor(Color.parseColor("#35000000"));
                backgroundView.setVisibility(View.GONE);
                initSurfaceSize(iMediaPlayer);
                // Preparation leads straight into the network and data-consent checks in
                // startWithPlayer rather than playing at once.
                startWithPlayer(iMediaPlayer);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Logger.logInfo(logTag, "KSYMediaPlayer-Completion--mHandler-" + handler);
                if(null != handler) {
                    // Completion UI is delayed 200 ms, and the progress loop is stopped at once so
                    // the bar keeps its last value.
                    handler.sendEmptyMessageDelayed(MSG_PLAY_COMPLETION, 200);
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                }
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                if (null != seekBar)
                    seekBar.setSecondaryProgress(i * 100);
            }
        });
    }
    /**
     * Stores the decoded size for getVideoW2H. Orientation is chosen from the host-supplied
     * videoRatio, not from this size, and a ratio below 1 (or unset) forces portrait.
     */
    private void initSurfaceSize(IMediaPlayer mp){
        videoHeight = mp.getVideoHeight();
        videoWidth = mp.getVideoWidth();
        if(videoRatio<1){
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Logger.logDebug(logTag, "initSufaceSize-3-" + videoWidth + "-" + videoHeight+"-"+getVideoW2H());
    }
    /**
     * Puts the view back to its initial look for a new item: portrait mode, no replay or backdrop,
     * progress at 0.
     */
    public void resetView(){
        screenMode=1;
        if (replayView!=null){
            replayView.setVisibility(View.GONE);
        }
        if (backgroundView!=null){
            backgroundView.setVisibility(View.GONE);
        }
        if (seekBar!=null){
            seekBar.setProgress(0);
        }
    }
    private void setTimeText(String currentTime, String totalTime) {
        if (null != timeStartView) {
            timeStartView.setText(currentTime);
            timeEndView.setText(totalTime);
        }
    }

    /**
     * Syncs both play controls with the play state; the big centre button is only visible while
     * paused.
     */
    private void updatePlayButton(boolean isPlaying) {
        if (isPlaying) {
            bigPauseButton.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.icon_media_pause);
            if(null != tipView && tipView.isShown()){
                tipView.setVisibility(View.GONE);
            }
        } else {
            bigPauseButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.icon_media_play);
        }
    }

    /**
     * Returns early when offline, leaving the player prepared but idle. On Wi-Fi (type 1) or with
     * stored consent it plays; otherwise it pauses and asks about mobile data.
     */
    private void startWithPlayer(IMediaPlayer mp){
        if(!NetworkUtil.isNetworkAvailable(context)){
            showToast(context.getString(R.string.network_check));
            return;
        }
        currentPlayer = mp;
        if(null == player || null == mp){
            return;
        }
        if (null !=tipView){
            tipView.setText(context.getString(R.string.waiting));
            tipView.setVisibility(View.GONE);
        }
        if(null != handler){
            // Queues the scaling-mode reset to run after this call, on the handler thread.
            handler.sendEmptyMessageDelayed(MSG_SURFVIEW_SIZE_CHANGED, 200);
        }

        if (autoStartPhone) {
            resumePlayback();
        }else {
            int netType = NetworkUtil.getNetworkType(context);
            if (netType != 1) { // 非wifi显示流量提示
                if(null != currentPlayer){
                    currentPlayer.pause();
                }
                showFlowDialog();
            } else {
                resumePlayback();
            }
        }
    }
    /**
     * Every lookup depends on the ids in layout_media_search_player; a missing id gives null and
     * fails later in bindListeners.
     */
    private void findViews(){
        surfaceView = (TextureView) findViewById(R.id.surface_media);
        surfaceView.setSurfaceTextureListener(this);
        backgroundView = findViewById(R.id.iv_media_background);

        controlLayout = (LinearLayout) findViewById(R.id.ll_media_control);
        playButton = (ImageButton) findViewById(R.id.ib_media_play);
        timeStartView = (TextView)findViewById(R.id.tv_media_time_start);
        tipView=  (TextView) findViewById(R.id.tv_media_tip);
        timeEndView = (TextView)findViewById(R.id.tv_media_time_end);
        seekBar = (SeekBar) findViewById(R.id.seek_media_seekbar);
        fullButton = (ImageButton)findViewById(R.id.ib_media_full);
        bigPauseButton = (ImageButton) findViewById(R.id.ib_big_pause);
        backButton = (ImageButton) findViewById(R.id.ib_media_back);
        shareButton = (ImageButton)findViewById(R.id.ib_media_share);

        replayView = (TextView)findViewById(R.id.tv_media_re_play);
    }
    private void bindListeners(){
        surfaceView.setOnClickListener(this);
        fullButton.setOnClickListener(this);
        bigPauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        replayView.setOnClickListener(this);
        // Seek positions use the same 0–100 scale that updateProgress writes to the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && null != currentPlayer) {
                    int newPosition = (int) (currentPlayer.getDuration() * progress) / 1000;
                    DateUtils.formatDuration(newPosition);
                    DateUtils.formatDuration(currentPlayer.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null != handler)
                    handler.removeMessages(MSG_HIDE_CONTROLLER);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != currentPlayer) {
                    // Example: duration 200000 ms at progress 25 gives 200000*25/100 = 50000 ms.
                    int newPosition = (int) (currentPlayer.getDuration() * seekBar.getProgress()) / 100;
                    currentPlayer.seekTo(newPosition);
                    if (null != handler) {
                        handler.removeMessages(MSG_UPDATE_PROGRESS);
                        handler.removeMessages(MSG_HIDE_CONTROLLER);
                        // After a seek the progress loop restarts in 200 ms and the controller
                        // hides 3 s later.
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLLER), 3000);
                    }
                }
            }
        });
    }
    /**
     * Example: 30000 ms played of 120000 ms gives 30000*100/120000 = 25 on the bar. When the
     * duration is 0 the bar is left alone but the time labels still update.
     */
    private void updateProgress(){
        if(null != currentPlayer){
            long current = currentPlayer.getCurrentPosition();
            long duration = currentPlayer.getDuration();
            if (null != seekBar && duration > 0){
                long pos = current * 100 / duration;
                seekBar.setProgress((int)pos);
            }
            setTimeText(DateUtils.formatDuration(current),DateUtils.formatDuration(duration));
        }
    }
    /**停止播放器*/
    public void stopPlayback(){
        // If the player is playing, it is reset first and the paused-state controls are restored;
        // it is then always stopped and reset.
        if (null != currentPlayer) {
            if (currentPlayer.isPlaying()) {
                currentPlayer.reset();
                if (null != handler) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    handler.removeMessages(MSG_HIDE_CONTROLLER);
                }
                if (!controlsLocked) {
                    controlLayout.setVisibility(View.VISIBLE);
                }
                updatePlayButton(false);
            }
        }
        if (null != currentPlayer){
            currentPlayer.stop();
            currentPlayer.reset();
            prepared = false;
            // With both flags cleared, the next resumePlayback takes the reload branch and calls
            // play(mediaUrl) again.
            sourcePrepared = false;
        }

    }
    /**暂停播放器*/
    public void pausePlayback(){
        // Does nothing unless a source is prepared and playing. Removing the hide message leaves
        // the controls visible while paused.
        if (prepared && null != currentPlayer) {
            if (currentPlayer.isPlaying()) {
                currentPlayer.pause();
                if (null != handler) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    handler.removeMessages(MSG_HIDE_CONTROLLER);
                }
                if (!controlsLocked) {
                    controlLayout.setVisibility(View.VISIBLE);
                }
                updatePlayButton(false);
            }
        }
    }
    /**是否竖屏全屏状态*/
    public boolean getPortrlFull() {
        return portraitFull;
    }
    /**获取视频宽高比*/
    public float getVideoW2H(){
        // Example: 1920x1080 gives 1920/1080.0 ≈ 1.78; an unknown height of 0 returns 0 and avoids
        // dividing by zero.
        return videoHeight!=0?(videoWidth/(videoHeight*1.0f)):0;

    }
    /**开始播放器*/
    public void resumePlayback() {
        // Offline or non-Wi-Fi without consent stops here, so none of the state branches below run
        // in those cases.
        if(!NetworkUtil.isNetworkAvailable(context)){
            showToast(context.getString(R.string.network_check));
            return;
        }
        if (!autoStartPhone) {
            int netType = NetworkUtil.getNetworkType(context);
            if (netType != 1) { // 非wifi显示流量提示
                showFlowDialog();
                return;
            }
        }


        // There are three outcomes: prepared starts playback; still preparing shows a toast;
        // otherwise the source is reloaded, but only after a stop or when the tip currently shows
        // the load-error text.
        if (prepared) {
            if (null != currentPlayer) {
                if (null != replayView && replayView.isShown()) { // 正在显示重播按钮时将其隐藏
                    replayView.setVisibility(View.GONE);
                }
                surfaceView.setVisibility(View.INVISIBLE);
                surfaceView.setVisibility(View.VISIBLE);

                // Starting restarts the 500 ms progress loop and a 3 s controller hide, after
                // removing any pending copies so they don't pile up.
                currentPlayer.start();
                handler.removeMessages(MSG_UPDATE_PROGRESS);
                handler.removeMessages(MSG_HIDE_CONTROLLER);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATE_PROGRESS), 500);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLLER), 3000);
            }
            updatePlayButton(true);
        } else if (preparing) {
            showToast(context.getString(R.string.resource_not_load_ok));
        } else {
            Logger.logDebug("","showToast-1-");
            if(!sourcePrepared || (null != tipView && tipView.getText().equals(context.getString(R.string.resource_load_error)))){
                Logger.logDebug("","showToast-2-");
                if (null != currentPlayer){
                    Logger.logDebug("","showToast-3-");
                    play(mediaUrl);
                }
            }
        }
    }
    /**释放*/
    public void release(){
        if(null != handler){
            handler.removeMessages(MSG_UPDATE_PROGRESS);
        }
        if (player != null) {
            // The native player is released on App's executor instead of the calling thread. The
            // field is cleared here first, so later callbacks no longer reach it.
            final KSYMediaPlayer released = player;
            player = null;
            App.execute(new Runnable() {
                @Override
                public void run() {
                    released.release();
                }
            });
        }

        // Clearing the static instance makes the next getInstance build a new view instead of
        // returning this released one.
        currentPlayer = null;
        context = null;
        mediaCallback = null;
        instance = null;
    }

    /**
     * Every button of the layout is routed here by view id; the tap on the video surface shares
     * the play button's path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.surface_media:
            case R.id.ib_media_play:
                if(!NetworkUtil.isNetworkAvailable(context)){
                    showToast(context.getString(R.string.network_check));
                    break;
                }
                boolean onlyWifiPlay = PreferenceUtil.getBoolean2(context, "AUTO_START_WIFI",true);
                // AUTO_START_WIFI defaults to true. When it is off and nothing was loaded yet, the
                // first tap starts loading instead of toggling.
                if (onlyWifiPlay || sourcePrepared) {
                    // A visible replay view means playback has finished, so the tap rewinds to 0
                    // and plays again rather than toggling.
                    if(replayView.isShown()){
                        if (null != currentPlayer) {
                            currentPlayer.seekTo(0);
                            currentPlayer.start();
                            playButton.setImageResource(R.drawable.icon_media_pause);
                            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                            replayView.setVisibility(View.GONE);
                            backgroundView.setVisibility(View.GONE);
                        }
                    }else {
                        togglePlayPause();
                    }

                } else {
                    play(mediaUrl);
                }
                break;
            case R.id.ib_big_pause:
                if(!NetworkUtil.isNetworkAvailable(context)){
                    showToast(context.getString(R.string.network_check));
                    break;
                }
                // The big pause button resumes through resumePlayback, so network and consent
                // checks apply; otherwise it hides itself and starts a first load.
                if (PreferenceUtil.getBoolean2(context, "AUTO_START_WIFI",true) || sourcePrepared) {
                    resumePlayback();
                } else {
                    bigPauseButton.setVisibility(View.GONE);
                    play(mediaUrl);
                }

                break;
            case R.id.ib_media_full: // 竖屏切换
                // Full screen needs a prepared source because the chosen mode depends on the
                // loaded video.
                if(prepared)
                    toggleFullScreen();
                else{
                    showToast(context.getString(R.string.resource_not_load_ok));
                }
                break;
            case R.id.ib_media_back:
                if(null != mediaCallback){
                    mediaCallback.onBackClick();
                }
                break;
            case R.id.ib_media_share: // 分享
                if (null != mediaCallback)
                    mediaCallback.onShareClick();
                break;
            case R.id.tv_media_re_play: //视频播放完毕,重新播放
                if(null != currentPlayer){
                    replayView.setVisibility(View.GONE);
                    backgroundView.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.icon_media_pause);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                    currentPlayer.seekTo(0);
                    currentPlayer.start();
                }
                break;
        }
    }
    /**
     * 全屏
     */
    private void  toggleFullScreen(){
        // Wide videos (ratio above 1) rotate the activity according to screenMode, which this
        // method does not change; the host updates it through setorientation. A ratio of exactly 1
        // takes the portrait branch.
        if(videoRatio>1){
            if (screenMode==1){
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	//横屏
                fullButton.setImageResource(R.drawable.icon_media_small);
            }else if (screenMode==2){
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		//竖屏
                fullButton.setImageResource(R.drawable.icon_media_full);
            }
        }else {
            // 竖屏全屏
            if(null != mediaCallback){
                // Without a callback the flag is not flipped, so the next call only reapplies the
                // current portrait state.
                portraitFull = !portraitFull;
                mediaCallback.onPortraitChanged(portraitFull);
            }
            screenMode=1;
            setVideoPortralView(portraitFull);
        }

        if(null != handler){
            // The scaling mode is reapplied 100 ms later, after the orientation or layout change
            // has been requested.
            handler.sendEmptyMessageDelayed(MSG_SURFVIEW_SIZE_CHANGED, 100);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        if (null != player ) {
            Surface surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            player.setScreenOnWhilePlaying(true);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        if (null != player) {
            player.setDisplay(null);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * 设置视频播放链接
     * @param url
     */
    public void setMVUrl(String url){
        // Unlike play(), this reuses the existing player and does nothing if it was released. It
        // also leaves sourcePrepared false, so a later tap can still choose a fresh load.
        if(TextUtils.isEmpty(url) || player == null){
            return;
        }
        this.mediaUrl = url;
        try {
            Logger.logDebug("","setMVUrl-1-");
            int netType = NetworkUtil.getNetworkType(context);
            // On Wi-Fi, loading begins only when AUTO_START_WIFI is on; otherwise the view just
            // shows the paused controls and waits for a tap.
            if (netType == 1) {
                Logger.logDebug("","setMVUrl-2-");
                boolean onlyWifiPlay = PreferenceUtil.getBoolean2(context, "AUTO_START_WIFI",true);
                if (onlyWifiPlay) {
                    Logger.logDebug("","setMVUrl-3-");
                    prepared = false;
                    preparing = true;
                    player.reset();
                    player.setDataSource(url);
                    player.prepareAsync();
                }else{
                    hideTip();
                    updatePlayButton(false);
                }
            }else{
                // Off Wi-Fi the source is loaded anyway; the mobile-data prompt comes later in
                // startWithPlayer, after preparation.
                Logger.logDebug("","setMVUrl-4-");
                prepared = false;
                preparing = true;
                player.reset();
                player.setDataSource(url);
                player.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void setOnMediaCallback(MediaCallback callback){
        this.mediaCallback = callback;
    }

    private void showToast(String msg){
        ToastUtil2.showShortToast(msg,context);
    }

    /**
     * A tap on hidden controls only reveals them for 3 s; a second tap while they show pauses or
     * resumes.
     */
    private void togglePlayPause(){
        if (controlsLocked) {
            if(null != currentPlayer){
                if (currentPlayer.isPlaying()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
            }
        } else {
            if (controlLayout.isShown()) {
                if(null != currentPlayer){
                    if (currentPlayer.isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                }
            } else {
                // The icon is refreshed when the bar appears because completion or external calls
                // may have changed the play state while it was hidden.
                controlLayout.setVisibility(View.VISIBLE);
                if (null != currentPlayer && currentPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.icon_media_pause);
                } else {
                    playButton.setImageResource(R.drawable.icon_media_play);
                }
                if (null != handler) {
                    handler.removeMessages(MSG_HIDE_CONTROLLER);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 3000);
                }
            }
        }
    }
    /**
     * True shows back and share and the shrink icon for portrait full screen; false hides them.
     * The flag is stored so toggleFullScreen flips from the current state.
     */
    public void setVideoPortralView(boolean isClose) {
        if (isClose) {
            shareButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            fullButton.setImageResource(R.drawable.icon_media_small);
        } else {
            shareButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            fullButton.setImageResource(R.drawable.icon_media_full);
        }
        portraitFull = isClose;
    }
    /**
     * Also resets screenMode to portrait, so a new video starts out of landscape full screen.
     */
    public void setVidosRatio(float ratio){
        videoRatio = ratio;
        screenMode=1;
    }
    /**
     * 设置是否全屏
     * @param type
     */
    public void setorientation(int type){
        // Any value other than 1 is treated as landscape full screen: the back button shows and
        // the shrink icon is used.
        screenMode=type;
        if(screenMode==1){
            fullButton.setImageResource(R.drawable.icon_media_full);
            backButton.setVisibility(View.GONE);
        }else{
            backButton.setVisibility(View.VISIBLE);
            fullButton.setImageResource(R.drawable.icon_media_small);
        }
        if(null != handler){
            handler.sendEmptyMessageDelayed(MSG_SURFVIEW_SIZE_CHANGED, 100);
        }

    }

}
