/*
 * Shows a video player view built on KSYMediaPlayer, with a surface, a control bar, a seek bar,
 * tip and replay texts, and buttons for play, full screen, back and share. The constructors
 * inflate the layout, and onFinishInflate then builds the player, finds the child views and binds
 * listeners. A caller passes a URL to setMVUrl or playUrl, which prepare the player
 * asynchronously. The prepared callback stores the player and then either starts playback or, off
 * Wi-Fi without stored consent, shows a mobile data dialog. One main Handler drives timed work by
 * message code: progress polling, hiding the control bar, tap counting, the scaling mode and the
 * end-of-video check. The flags isPrepared, isLoading, urlRequested and autoStartPhone are read by
 * startPlayback and onClick to decide whether to play, warn or reload.
 */
package com.fenberix.changke.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.ui.mv.PlayerSurfaceCallback;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.PreferenceUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.io.IOException;

public class MediaView extends FrameLayout implements  View.OnClickListener{


    private static final String TAG = MediaView.class.getSimpleName();


    /**
     * Constructor context, cast to Activity whenever the screen orientation is forced, so those
     * paths need this view to live in an Activity.
     */
    private Context context;
    private LinearLayout controlLayout;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView tipText;
    private ImageButton bigPauseButton;
    private ImageButton playButton;
    private SeekBar seekBar;
    private ImageButton fullButton;
    private ImageButton backButton;
    private ImageButton shareButton;
    private ImageView backgroundImage;
    private TextView replayText;
    private DoubleButtonDialog flowDialog;

    private TouchClickListener touchListener;


    private String videoUrl;
    /**
     * Player handed back by the prepared or error callback; it stays null until one of them runs
     * and is cleared again by release. Every play, pause and seek goes through this reference
     * rather than mediaPlayer.
     */
    private IMediaPlayer player;

    /**
     * isPrepared is set true only by the prepared callback and reset by each new load; isLoading
     * covers the time from prepareAsync to the prepared or error callback.
     */
    private boolean isPrepared;
    private boolean isLoading;

    private PortraitFullListener portraitFullListener;
    private DoubleClickListener doubleClickListener;
    private BackClickListener backListener;
    private ShareClickListener shareListener;
    /**
     * portraitFull is the full-screen state used for videos that are not landscape; orientation is
     * compared with 1 and 2 in toggleFullScreen and is changed only through setorientation and
     * setVideoSizeStatus.
     */
    boolean portraitFull;
    int orientation = 1;
    //当前视频宽度、高度
    private int videoWidth;
    private int videoHeight;
    /**
     * Ratio supplied from outside through setVidosRatio, not computed from the decoded size. Its
     * default of 0 counts as portrait in updateVideoSize and toggleFullScreen.
     */
    private float videoRatio;

    private KSYMediaPlayer mediaPlayer;

    /**
     * compactLayout hides the control bar and makes taps toggle play and pause directly.
     */
    private boolean compactLayout;
    /**
     * Mobile data consent, loaded from the AUTO_START_PHONE preference (default false) and set to
     * true when the flow dialog is accepted.
     */
    private boolean autoStartPhone;
    /**
     * Set only by playUrl. onClick uses it to tell whether a load has been requested in this view.
     */
    private boolean urlRequested = false;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds this
     * view, and every widget update below happens there.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // Code 10002 hides the control bar; it is posted 3000 ms after controls appear or
                // playback starts, and removed whenever the bar must stay up.
                case 10002:
                    controlLayout.setVisibility(View.GONE);
                    break;
                // Code 10001 is a self-reposting loop that refreshes progress every 600 ms until
                // removeMessages(10001) stops it on pause, seek, completion or release.
                case 10001:
                    updateProgress();
                    sendEmptyMessageDelayed(10001, 600);
                    break;
                // Code 10004 carries the number of finger lifts TouchClickListener counted in its
                // 500 ms window: 1 is a single tap, 2 or more a double tap, and 0 does nothing.
                case 10004:
                    int count=(int)msg.obj;
                    Logger.logDebug("", "mHandler-1-"+count);
                    if(count==1){
                        long currentTime = System.currentTimeMillis();
                        // Drops a second single tap that comes within 50 ms of the last one
                        // accepted, so one gesture cannot toggle playback twice.
                        if (lastClickTime != 0 && (currentTime - lastClickTime) <= 50) {// 50毫秒
                            return;
                        }
                        lastClickTime = currentTime;
                        handleTap();
                    }else if(count>=2){
                        if(doubleClickListener!=null) {
                            doubleClickListener.onDoubleClick();
                        }
                    }
                    break;
                // Code 10005 sets video scaling mode 1 on the player. It is posted shortly after
                // prepare and after each orientation or full-screen change.
                case 10005:
                    if (mediaPlayer != null) {

                        mediaPlayer.setVideoScalingMode(1);

                    }

                    break;
                // Code 10006 runs 200 ms after the completion callback. It treats the video as
                // finished only if under 3500 ms remain: with a duration of 60000 and a position
                // of 57000, 3000 remain, so the replay text and background appear.
                case 10006:
                    Logger.logDebug("", "KSYMediaPlayer-Completion-1-"+String.valueOf(replayText)+"-"+seekBar.getProgress());
                    if (mediaPlayer != null) {
                        Logger.logDebug("", "KSYMediaPlayer-Completion-2-"+mediaPlayer.getDuration()+"-"+mediaPlayer.getCurrentPosition()+"-"+(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition()));
                    }
                    if(replayText!=null&&mediaPlayer!=null&&(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition())<3500L){
                        Logger.logDebug("", "KSYMediaPlayer-Completion-1-");
                        hideTip();
                        replayText.setVisibility(VISIBLE);
                        backgroundImage.setVisibility(VISIBLE);
                        playButton.setImageResource(R.drawable.icon_media_play);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    //db检查
    long lastClickTime = 0;


    /**
     * Runs after the XML children exist. initPlayer must come before findViews, because findViews
     * gives mediaPlayer to the surface callback, and bindListeners needs the views found there.
     */
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        //添加KSYMediaPlayer
        initPlayer();
        //绑定控件
        findViews();
        //绑定事件
        bindListeners();
    }

    public MediaView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Shared by all three constructors: it inflates the child layout into this view and loads the
     * stored mobile data consent.
     */
    private void initView() {
        this.inflate(this.context, R.layout.layout_media_player, this);
        autoStartPhone=PreferenceUtil.getBoolean2(context, "AUTO_START_PHONE",false);
        this.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }

    /**
     * Records the decoded video size for the getters. A ratio below 1, including the unset default
     * of 0, forces the Activity into portrait.
     */
    private void updateVideoSize(IMediaPlayer mp) {

        videoHeight = mp.getVideoHeight();
        videoWidth = mp.getVideoWidth();
        if(videoRatio<1){
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }
        Logger.logDebug(TAG, "initSufaceSize-3-"+videoWidth+"-"+videoHeight+"-"+getVideoW2H());
    }

    private void setTimeText(String startTime, String endTime) {

        // Only startTimeText is null-checked; both text views are found together in findViews, so
        // the check also covers endTimeText.
        if (startTimeText != null) {
            startTimeText.setText(startTime);
            endTimeText.setText(endTime);
        }
    }


    /**
     * true hides the large pause button, shows the pause icon and clears a visible tip; false
     * brings back the large button and the play icon.
     */
    private void setPlayingState(boolean playing) {
        if (playing) {
            bigPauseButton.setVisibility(GONE);
            playButton.setImageResource(R.drawable.icon_media_pause);
            if(tipText!=null&&tipText.isShown()){
                tipText.setVisibility(GONE);
            }
        } else {
            bigPauseButton.setVisibility(VISIBLE);
            playButton.setImageResource(R.drawable.icon_media_play);
        }
    }

    /**
     * Called from onPrepared. With no network it shows a toast and returns without storing mp in
     * player. Otherwise it stores the player, hides the tip and schedules the scaling mode in 200
     * ms. It then starts playback if mobile data was allowed before or the device is on Wi-Fi;
     * otherwise it pauses and asks through the flow dialog.
     */
    private void handlePrepared(IMediaPlayer mp) {
        if(!NetworkUtil.isNetworkAvailable(context)){
            showToast(context.getString(R.string.network_check));
            return;
        }else {
            player = mp;
            if (mediaPlayer != null && player != null) {
                if (tipText != null) {
                    tipText.setText(context.getString(R.string.waiting));
                    tipText.setVisibility(GONE);
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(10005, 200);
                }
                if (autoStartPhone) {
                    startPlayback();
                }else {
                    if(NetworkUtil.getNetworkType(context)!=ConnectivityManager.TYPE_WIFI){
                        if (player != null) {
                            player.pause();
                        }
                        showFlowDialog();
                    }else {
                        startPlayback();
                    }
                }


            }
        }
    }

    private void showToast(String toastStr) {

        ToastUtil2.showShortToast(toastStr, context);
    }

    /**
     * A ratio above 1 swaps between landscape and portrait using the orientation field, which this
     * method reads but never updates. Any other ratio switches the in-place portrait full mode
     * instead. Either way the scaling mode is applied again after 100 ms.
     */
    private void toggleFullScreen() {

       if(videoRatio>1) {
           if (orientation == 1) {
               ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
               fullButton.setImageResource(R.drawable.icon_media_small);
           } else if (orientation == 2) {
               ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
               fullButton.setImageResource(R.drawable.icon_media_full);
           }
       }else {
           // portraitFull is flipped only when a listener is registered; without one,
           // setVideoPortralView reapplies the current state unchanged.
           if(portraitFullListener!=null){
               portraitFull=!portraitFull;
               portraitFullListener.onPortraitFullChanged(portraitFull);
            }
            setVideoPortralView(portraitFull);
       }
        if(handler!=null) {
            handler.sendEmptyMessageDelayed(10005, 100);
        }
    }

    private void initPlayer() {


        mediaPlayer = new KSYMediaPlayer.Builder(context).build();
        // On error, the failing player is stored so startPlayback can later retry, loading ends,
        // and the load error tip is shown. That tip text is what startPlayback checks before
        // reloading.
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int i, int i1) {
                Logger.logDebug("", "KSYMediaPlayer-Error");
                player = mp;
                isLoading = false;
                showLoadError();
                return false;
            }
        });
        // Marks the player ready and clears loading before handlePrepared runs, because
        // startPlayback, reached from there, acts only when isPrepared is true.
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {

                Logger.logDebug("", "KSYMediaPlayer-Prepare");
                surfaceView.setVisibility(VISIBLE);
                isPrepared = true;
                isLoading = false;
                updateVideoSize(mp);
                surfaceView.setVisibility(VISIBLE);
                handlePrepared(mp);


            }
        });

        // Completion does not show the replay UI at once. It stops the progress loop and defers to
        // code 10006, which checks the remaining time.
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                Logger.logDebug("", "KSYMediaPlayer-Completion");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(10006,200);
                    handler.removeMessages(10001);
                }
            }
        });

        // The buffer percentage is multiplied by 100 before it becomes secondary progress, so 45
        // percent is set as 4500.
        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                if (seekBar != null) {
                    seekBar.setSecondaryProgress(percent * 100);
                }
            }
        });
    }

    /**
     * In compact mode every tap toggles play and pause. Otherwise a tap toggles playback only
     * while the control bar is visible. A tap on a hidden bar shows it, matches the play icon to
     * the player state and restarts the 3000 ms hide timer.
     */
    private void handleTap() {

        if (compactLayout) {
            if (player != null) {
                if (player.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        } else {
            if (controlLayout.isShown()) {

                if (player != null) {
                    if (player.isPlaying()) {
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                }
            } else {
                controlLayout.setVisibility(VISIBLE);
                if (player != null && player.isPlaying()) {
                    playButton.setImageResource(R.drawable.icon_media_pause);
                } else {
                    playButton.setImageResource(R.drawable.icon_media_play);
                }
                if (handler != null) {
                    handler.removeMessages(10002);
                    handler.sendEmptyMessageDelayed(10002, 3000);
                }

            }
        }
    }

    /**
     * The dialog is built once and reused. The right button stores consent in memory and in
     * AUTO_START_PHONE before startPlayback, so startPlayback's Wi-Fi check then passes. The left
     * button keeps the player paused.
     */
    private void showFlowDialog(){
        if(flowDialog==null){
            flowDialog=new DoubleButtonDialog(context, context.getString(R.string.flow_no),
                    context.getString(R.string.flow_yes), context.getString(R.string.flow_title),
                    context.getString(R.string.flow_content), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean isRightButton) {
                    dialog.cancel();
                    if(isRightButton){
                        autoStartPhone=true;
                        startPlayback();
                        PreferenceUtil.putBoolean2(context,"AUTO_START_PHONE",true);
                    }else {
                        if(player!=null) {
                            player.pause();
                        }
                    }
                }
            });
        }
        flowDialog.show();
    }

    private void bindListeners() {
        // Surface touches go to the counter, which reports through this handler as code 10004 and
        // does not call handleTap itself.
        touchListener = new TouchClickListener(handler);
        surfaceView.setOnTouchListener(touchListener);
        fullButton.setOnClickListener(this);
        bigPauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        replayText.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (fromUser && player!=null) {
                    int newPosition = (int) (player.getDuration() * progress) / 1000;

                    DateUtils.formatDuration(newPosition);
                    DateUtils.formatDuration(player.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(handler!=null){
                    handler.removeMessages(10002);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(player!=null) {
                    int position = (int) (player.getDuration() * seekBar.getProgress()) / 100;
                    player.seekTo(position);
                    if(handler!=null){
                        handler.removeMessages(10001);
                        handler.removeMessages(10002);
                        handler.sendEmptyMessageDelayed(10001,200);
                        handler.sendMessageDelayed(handler.obtainMessage(10002),3000);
                    }
                }
            }
        });

    }

    /**
     * Progress is a percentage: position 30000 of duration 120000 gives 25. When duration is 0 or
     * less, the bar is left as it is but the time texts still update.
     */
    private void updateProgress() {

        if (player != null) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            com.apkfuns.logutils.LogUtils.e(TAG + "--position-" + position + "--duration--" + duration);
            if (seekBar != null) {
                if (duration > 0) {
                    long pos = 100L * position / duration;
                    seekBar.setProgress((int) pos);
                }
            }
            setTimeText(DateUtils.formatDuration(position), DateUtils.formatDuration(duration));
        }

    }

    private void findViews() {
        // The surface callback gets mediaPlayer here, so the player must already have been built
        // by initPlayer.
        surfaceView = (SurfaceView) findViewById(R.id.surface_media);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new PlayerSurfaceCallback(mediaPlayer));
        backgroundImage = (ImageView) findViewById(R.id.iv_media_background);
        controlLayout = (LinearLayout) findViewById(R.id.ll_media_control);
        playButton = (ImageButton) findViewById(R.id.ib_media_play);
        startTimeText = (TextView) findViewById(R.id.tv_media_time_start);
        tipText = (TextView) findViewById(R.id.tv_media_tip);
        endTimeText = (TextView) findViewById(R.id.tv_media_time_end);
        seekBar = (SeekBar) findViewById(R.id.seek_media_seekbar);
        fullButton = (ImageButton) findViewById(R.id.ib_media_full);
        bigPauseButton = (ImageButton) findViewById(R.id.ib_big_pause);
        backButton = (ImageButton) findViewById(R.id.ib_media_back);
        shareButton = (ImageButton) findViewById(R.id.ib_media_share);
        replayText = (TextView) findViewById(R.id.tv_media_re_play);

    }

    public void showWaiting() {
        tipText.setVisibility(VISIBLE);
        tipText.setText(context.getString(R.string.waiting));
    }

    /**
     * An empty or null URL is ignored. Otherwise the player is reset before the new source is set
     * and prepared, and urlRequested is set so later button presses take the normal play path. If
     * setDataSource throws, the error is only printed and isLoading stays true.
     */
    public void playUrl(String url) {

        if (!TextUtils.isEmpty(url)) {
            videoUrl = url;
            try {
                urlRequested = true;
                isPrepared = false;
                isLoading = true;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * startPlayback compares the tip text with this resource string to decide whether to reload
     * videoUrl.
     */
    public void showLoadError() {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(context.getString(R.string.resource_load_error));
    }

    public void hideTip(){
        if(tipText!=null){
            tipText.setVisibility(GONE);
        }
    }

    public void showEmptyNetTip() {

        tipText.setVisibility(VISIBLE);
        tipText.setText(context.getString(R.string.empty_net_show));
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Does nothing unless the player is prepared and playing. It stops the progress loop and the
     * hide timer, so in the full layout the control bar stays visible while paused.
     */
    public void pausePlayback() {
        if (isPrepared) {
            if (player != null && player.isPlaying()) {
                player.pause();
            if (handler != null) {
                handler.removeMessages(10001);
                handler.removeMessages(10002);
            }
                if (!compactLayout) {
                    controlLayout.setVisibility(View.VISIBLE);
                }
                setPlayingState(false);
            }
        }
    }

    /**
     * Checks run in order: network, then mobile data consent, then readiness. Before prepare, a
     * load in progress only shows a toast. A load that ended with the error tip reloads videoUrl,
     * which needs player to have been set by the error callback. After playback starts, the
     * progress loop begins in 500 ms and the bar hides after 3000 ms.
     */
    public void startPlayback() {
        if(!NetworkUtil.isNetworkAvailable(context)){
            showToast(context.getString(R.string.network_check));
            return;
        }
        if(!autoStartPhone&&NetworkUtil.getNetworkType(context)!=ConnectivityManager.TYPE_WIFI){
            showFlowDialog();
            return;
        }
        if (isPrepared) {

            if (player != null) {
                if (replayText != null && replayText.isShown()) {
                    replayText.setVisibility(GONE);
                }
                player.start();
                surfaceView.setVisibility(INVISIBLE);
                surfaceView.setVisibility(VISIBLE);
                handler.removeMessages(10001);
                handler.removeMessages(10002);
                handler.sendMessageDelayed(handler.obtainMessage(10001), 500);
                handler.sendMessageDelayed(handler.obtainMessage(10002), 3000);
            }
            setPlayingState(true);
        } else {
            if(isLoading) {
                showToast(context.getString(R.string.resource_not_load_ok));
            }else {
                Logger.logDebug("", "showToast-1-");
                if (tipText != null && tipText.getText().equals(context.getString(R.string.resource_load_error))) {
                    Logger.logDebug("", "showToast-2-");
                    if (player != null)
                    {
                        showWaiting();
                        Logger.logDebug("", "showToast-3-");
                        playUrl(videoUrl);
                    }
                }
            }
        }
    }

    public boolean getPortrlFull() {
        return portraitFull;
    }

    public int getVideoH() {
        return videoHeight;
    }

    public int getVideoW() {
        return videoWidth;
    }

    /**
     * Width over height as a float, e.g. 1920 by 1080 gives about 1.78; a height of 0 returns 0
     * instead of dividing.
     */
    public float getVideoW2H(){
        return videoHeight != 0 ? (videoWidth/(videoHeight*1.0f)):0;
    }

    /**
     * The player is released on another thread through App.execute, while player is cleared at
     * once on this thread. The progress loop and the pending completion check are cancelled here.
     */
    public void release() {
        if (handler != null) {
            handler.removeMessages(10001);
            handler.removeMessages(10006);
        }
        if (mediaPlayer != null) {
            App.execute(new Runnable() {
                public void run() {
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            });
        }
        player=null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // If AUTO_START_WIFI is on (default true) or a load was requested, the button replays
            // from 0 when the replay text shows and otherwise acts as a tap. If neither holds,
            // setMVUrl skipped preparing on Wi-Fi, so the first press loads the URL instead.
            case R.id.ib_media_play:
                if(!NetworkUtil.isNetworkAvailable(context)){
                    showToast(context.getString(R.string.network_check));
                    return;
                }
                if(PreferenceUtil.getBoolean2(context, "AUTO_START_WIFI", true)||urlRequested){
                    if(replayText.isShown()){
                        if(player!=null){
                            player.seekTo(0);
                            player.start();
                            handler.removeMessages(10001);
                            handler.sendEmptyMessageDelayed(10001, 200);
                            playButton.setImageResource(R.drawable.icon_media_pause);
                            replayText.setVisibility(GONE);
                            backgroundImage.setVisibility(GONE);
                        }
                    }else {
                        handleTap();

                    }

                }else {
                    showWaiting();
                    playUrl(videoUrl);
                }
                break;
            case R.id.ib_big_pause:
                if(!NetworkUtil.isNetworkAvailable(context)){
                    showToast(context.getString(R.string.network_check));
                    return;
                }
                // Same check as the play button. When nothing has been loaded yet, the large
                // button hides itself and starts the first load instead of calling startPlayback.
                if(PreferenceUtil.getBoolean2(context, "AUTO_START_WIFI", true)||urlRequested){
                    startPlayback();
                }else {
                    bigPauseButton.setVisibility(GONE);
                    showWaiting();
                    playUrl(videoUrl);
                }
                break;
            case R.id.ib_media_full:

                toggleFullScreen();
                break;
            case R.id.ib_media_back:
                if (backListener != null) {
                    backListener.onBackClick();
                }
                break;
            case R.id.ib_media_share:
                if (shareListener != null) {
                    shareListener.onShareClick();
                }
                break;
            // Restarts from position 0 and resumes polling in 200 ms. Unlike the play button path,
            // it does not remove a pending 10001 first.
            case R.id.tv_media_re_play:
                if(player!=null){
                    replayText.setVisibility(GONE);
                    backgroundImage.setVisibility(GONE);
                    handler.sendEmptyMessageDelayed(10001, 200);
                    playButton.setImageResource(R.drawable.icon_media_pause);
                    player.seekTo(0);
                    player.start();

                }
                break;
        }

    }



    /**
     * Ignored for an empty URL or after the background release has cleared mediaPlayer. On Wi-Fi
     * with AUTO_START_WIFI off, nothing is prepared and the view only shows the paused state. In
     * every other case the URL is prepared, and off Wi-Fi handlePrepared then decides whether to
     * ask for mobile data consent. urlRequested is not set here.
     */
    public void setMVUrl(String url) {
        if (!TextUtils.isEmpty(url)&&mediaPlayer!=null) {
            videoUrl = url;
            try {
                Logger.logDebug("", "setMVUrl-1-");
                if(NetworkUtil.getNetworkType(context)==ConnectivityManager.TYPE_WIFI){
                    Logger.logDebug("", "setMVUrl-2-");
                    boolean autoStart = PreferenceUtil.getBoolean2(context, "AUTO_START_WIFI", true);
                    if(autoStart){
                        Logger.logDebug("", "setMVUrl-3-");
                        isPrepared = false;
                        isLoading = true;
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.prepareAsync();
                    }else {
                        hideTip();
                        setPlayingState(false);
                    }
                }else {
                    Logger.logDebug("", "setMVUrl-4-");
                    isPrepared = false;
                    isLoading = true;
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepareAsync();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public void setOnBackClickListener(BackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnPortrlFullClickListener(PortraitFullListener listener) {
        this.portraitFullListener = listener;
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.shareListener = listener;
    }

    /**
     * The share button is shown only in full mode, and the full button shows the shrink icon then.
     * The flag is stored last so toggleFullScreen reads the applied state.
     */
    public void setVideoPortralView(boolean isFull) {

        if(isFull){
            shareButton.setVisibility(VISIBLE);
            fullButton.setImageResource(R.drawable.icon_media_small);
        }else {
            shareButton.setVisibility(GONE);
            fullButton.setImageResource(R.drawable.icon_media_full);
        }
        this.portraitFull = isFull;
    }

    /**
     * Resets orientation to 1 without changing the full button icon. Compact mode also hides the
     * back button along with the control bar.
     */
    public void setVideoSizeStatus(boolean isCompact) {
        this.compactLayout = isCompact;
        this.orientation=1;
        if (compactLayout) {
            controlLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values above 1 make toggleFullScreen rotate the screen; any other value uses portrait full
     * mode, and values below 1 force portrait once the video is prepared.
     */
    public void setVidosRatio(float videoRatio) {

        this.videoRatio=videoRatio;
    }

    /**
     * 1 shows the enlarge icon and any other value the shrink icon; the scaling mode is reapplied
     * 100 ms later.
     */
    public void setorientation(int orientation) {
        this.orientation=orientation;
        if(this.orientation==1){
            fullButton.setImageResource(R.drawable.icon_media_full);
        }else {
            fullButton.setImageResource(R.drawable.icon_media_small);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(10005, 100);
        }
    }



    /**
     * Counts taps per gesture. Each finger down schedules a report 500 ms later that reads
     * clickCount at that moment, plus a reset to 0 at 520 ms. Down at 0, up at 80, down at 200 and
     * up at 280 give count 2 at 500 ms, a double tap. The reset at 520 then makes the second
     * report at 700 ms read 0, so it does nothing.
     */
    class TouchClickListener implements OnTouchListener {


        int clickCount = 0;
        Handler handler;
        Handler resetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    clickCount = 0;
                }
            }
        };

        public TouchClickListener(Handler handler) {
            this.handler = handler;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //down事件,执行按下功能
                    Logger.logDebug("", "mHandler-0-"+clickCount);
                    MediaView.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 10004;
                            msg.obj=clickCount;
                            MediaView.this.handler.sendMessage(msg);

                        }
                    }, 500);
                    resetHandler.sendEmptyMessageDelayed(100,520);
                    break;
                case MotionEvent.ACTION_UP:
                    clickCount++;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    break;
            }
            // Consumes every touch so the surface keeps receiving the finger up events that the
            // count depends on.
            return true;
        }
    }


    /**
     * Called from the back button, if a listener is set.
     */
    public interface BackClickListener {

        void onBackClick();
    }

    /**
     * Receives the flipped portraitFull value each time toggleFullScreen switches a non-landscape
     * video.
     */
    public interface PortraitFullListener {

         void onPortraitFullChanged(boolean portraitFull);
    }

    /**
     * Fired when two or more finger lifts land in one 500 ms window.
     */
    public interface DoubleClickListener {
         void onDoubleClick();
    }

    /**
     * Called from the share button, which is visible only in portrait full mode.
     */
    public interface ShareClickListener {

         void onShareClick();
    }

}
