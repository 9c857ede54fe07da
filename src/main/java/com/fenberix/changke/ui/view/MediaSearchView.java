/*
 * Plays a single video URL through a KSYMediaPlayer drawn on a SurfaceView, with a seek bar, time
 * labels, play and pause buttons, a full-screen toggle and a back button. After inflation,
 * onFinishInflate looks up the child views, wires the click and seek listeners, then builds the
 * player. setMVUrl resets the player and prepares it asynchronously; the prepared callback records
 * the video size and either starts playback or pauses and asks for confirmation in a dialog,
 * depending on autoStart and the network type. While playing, the handler refreshes progress every
 * 600 ms and hides the controls keepOldSeconds after the last interaction. Detaching from the
 * window releases the player, and attaching again rebuilds it.
 */
package com.fenberix.changke.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.PreferenceUtil;
import com.fenberix.changke.utils.WaterMarkUtils;

import java.io.IOException;

public class MediaSearchView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = MediaSearchView.class.getSimpleName();
    /**
     * Despite the name, this value is a delay in milliseconds for MESSAGE_HIDE_CONTROL, so the
     * controls hide 3 seconds after they are shown or touched.
     */
    private int keepOldSeconds = 3000;

    private String mvUrl;
    private BackClickListener backClickListener;
    private PortraitFullClickListener portraitFullClickListener;
    private LinearLayout controlLayout;
    private SeekBar seekBar;
    private ImageButton fullButton;
    private ImageButton playButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView tipView;
    private ImageButton backButton;
    private ImageView backgroundView;
    private ImageButton bigPauseButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private KSYMediaPlayer mediaPlayer;
    /**
     * Once true, play() skips the network check. The right button of the dialog sets it, and no
     * shown code clears it.
     */
    private boolean autoStart = false;
    /**
     * Set by setVideoSizeStatus. In this mode the control bar and back button stay hidden, and a
     * tap toggles playback directly.
     */
    private boolean compactMode;
    /**
     * Full-screen state used only for videos that are not wider than tall. toggleFullScreen flips
     * it and setVideoPortralView sets it.
     */
    boolean portraitFull;
    /**
     * True only between onPrepared and the next setMVUrl or detach. While it is false, pause() and
     * getCurrentPosition() return early and play() prepares again.
     */
    private boolean prepared;
    private String backgroundUrl;
    /**
     * Compared with Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, so the initial 1
     * means portrait.
     */
    int orientation = 1;
    private int videoHeight;
    private int videoWidth;

    /**
     * Binds the player's output to the surface only while the surface exists, and unbinds it on
     * destroy so frames are not sent to a released surface.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setScreenOnWhilePlaying(true);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int h) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    private static final int MESSAGE_UPDATE_PROGRESS = 10001;
    private static final int MESSAGE_HIDE_CONTROL = 10002;
    /**
     * The no-argument Handler uses the looper of the thread that builds the view, so every message
     * below runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MESSAGE_UPDATE_PROGRESS:
                    updateProgress();
                    // The progress refresh reschedules itself. It keeps running until pause,
                    // completion, a seek or detach removes the pending message.
                    handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PROGRESS, 600);
                    break;
                case MESSAGE_HIDE_CONTROL:
                    controlLayout.setVisibility(GONE);
                    break;
            }
        }
    };

    /**
     * Allows one automatic reload after a player error. No shown code sets it back to true, so
     * only the first error in the view's life is retried.
     */
    private boolean retryOnError = true;
    private Context context;
    /**
     * The IMediaPlayer passed to the prepared or error callbacks. It stays null until one of them
     * fires, and it is cleared on detach. The UI methods act through it.
     */
    private IMediaPlayer currentPlayer;

    public MediaSearchView(@NonNull Context context) {
        super(context);
        this.context = context;

        initView();
    }


    public MediaSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public MediaSearchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }


    /**
     * A width-to-height ratio below 1 forces the Activity into portrait. For example, 720x1280
     * gives 0.5625, which triggers portrait. A zero height gives a ratio of 0, which also does.
     * The cast requires the view to be built with an Activity context.
     */
    private void initVideoSize(IMediaPlayer iMediaPlayer) {
        videoHeight = iMediaPlayer.getVideoHeight();
        videoWidth = iMediaPlayer.getVideoWidth();
        if (getVideoW2H() < 1) {
            ((Activity) context).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Logger.logDebug(TAG, "initVideoSize-" + videoHeight + "-" + videoWidth + "-" + getVideoW2H());
    }

    /**
     * Both labels come from the same layout, so checking one of them covers both.
     */
    private void setTimeText(String formatTime, String totleTime) {
        if (startTimeView != null) {
            startTimeView.setText(formatTime);
            endTimeView.setText(totleTime);
        }
    }

    /**
     * Does nothing until a player has been prepared or has reported an error. When playing, it
     * hides the big pause button and the background cover image.
     */
    private void setPlayingState(boolean isPlaying) {
        if (currentPlayer != null) {
            if (isPlaying) {
                bigPauseButton.setVisibility(GONE);
                backgroundView.setVisibility(GONE);
                playButton.setImageResource(R.drawable.icon_media_pause);
            } else {
                bigPauseButton.setVisibility(VISIBLE);
                backgroundView.setVisibility(VISIBLE);
                playButton.setImageResource(R.drawable.icon_media_play);
            }
        }
    }

    /**
     * With autoStart set, playback starts at once. Otherwise a network type of 1 starts playback,
     * and any other type pauses the player and shows the confirmation dialog.
     */
    private void onPlayerPrepared(IMediaPlayer iMediaPlayer) {
        LogUtils.d(TAG + "     mAutoStart:" + autoStart);
        currentPlayer = iMediaPlayer;
        if (mediaPlayer != null && iMediaPlayer != null) {
            if (tipView != null)
                tipView.setVisibility(GONE);
            mediaPlayer.setVideoScalingMode(1);
            if (autoStart) {
                play();
            } else {
                if (NetworkUtil.getNetworkType(context) != 1) {
                    if (currentPlayer != null) {
                        currentPlayer.pause();
                    }
                    showFlowDialog();
                } else {
                    play();
                }
            }
        }

    }

    /**
     * Only inflates the layout. The child views are looked up later, in onFinishInflate.
     */
    private void initView() {
        inflate(context, R.layout.layout_media_search_player, this);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

    }

    /**
     * A video wider than tall (for example 1920x1080, ratio about 1.78) rotates the Activity
     * between portrait and landscape and tells the listener with playVideo false. A narrower video
     * only flips portraitFull and reports it with playVideo true.
     */
    private void toggleFullScreen() {
        if (getVideoW2H() > 1) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitFullClickListener.onPortraitFullClick(false, false, this);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullButton.setImageResource(R.drawable.icon_media_small);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                portraitFullClickListener.onPortraitFullClick(false, true, this);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullButton.setImageResource(R.drawable.icon_media_full);
            }

        } else {
            if (portraitFullClickListener != null) {
                portraitFull = !portraitFull;
                portraitFullClickListener.onPortraitFullClick(true, portraitFull, this);
            }

            if (portraitFull) {
                fullButton.setImageResource(R.drawable.icon_media_small);
            } else {
                fullButton.setImageResource(R.drawable.icon_media_full);
            }
        }
    }

    /**
     * Builds the player and attaches four callbacks. Prepared and error feed currentPlayer;
     * completion and buffering update the UI.
     */
    private void initPlayer() {
        mediaPlayer = new KSYMediaPlayer.Builder(context).build();

        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                currentPlayer = iMediaPlayer;

                if (iMediaPlayer != null) {
                    iMediaPlayer.reset();

                    // Retry the current url once before showing the load error
                    if (!TextUtils.isEmpty(mvUrl) && retryOnError) {
                        // The flag is cleared before reloading, so a second failure falls through
                        // to showLoadError.
                        retryOnError = false;
                        setMVUrl(mvUrl);
                    } else {
                        showLoadError();
                    }
                }
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Set before onPlayerPrepared runs, so that the play() call inside it takes the
                // start branch instead of preparing again.
                prepared = true;
                initVideoSize(iMediaPlayer);
                onPlayerPrepared(iMediaPlayer);
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // At the end of the video, the progress loop and any pending hide are cancelled,
                // and the controls keep whatever visibility they have.
                if (handler != null) {
                    handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
                    handler.removeMessages(MESSAGE_HIDE_CONTROL);
                }
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                if (seekBar != null) {
                    seekBar.setSecondaryProgress(i * 100);
                }
            }
        });
    }

    /**
     * In compact mode a tap toggles playback. Otherwise the first tap only reveals the controls
     * and arms their hiding, and a tap while they are visible toggles playback.
     */
    private void togglePlayPause() {
        if (compactMode) {
            if (currentPlayer != null) {
                if (currentPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
            return;
        }

        if (controlLayout.isShown()) {
            if (currentPlayer != null) {
                if (currentPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        } else {
            controlLayout.setVisibility(VISIBLE);

            if (handler != null) {
                handler.removeMessages(MESSAGE_HIDE_CONTROL);
                handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROL, keepOldSeconds);
            }
        }
    }

    /**
     * Created on first use and reused afterwards, so repeated prompts show the same dialog.
     */
    private DoubleButtonDialog flowDialog;

    private void showFlowDialog() {
        if (flowDialog == null) {
            flowDialog = new DoubleButtonDialog(context, context.getString(R.string.flow_no) ,context.getString(R.string.flow_yes) , context.getString(R.string.flow_title),context.getString(R.string.flow_content), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean isRightButton) {
                    // Confirming sets autoStart, so later play() calls skip the prompt, and stores
                    // AUTO_START_WIFI as true. Declining closes the dialog and keeps the player
                    // paused.
                    if (isRightButton) {
                        autoStart = true;
                        play();
                        PreferenceUtil.putBoolean2(context,"AUTO_START_WIFI",true);
                    } else {
                        dialog.cancel();
                        if (currentPlayer != null) {
                            currentPlayer.pause();
                        }
                    }

                }
            });
        }

        flowDialog.show();
    }

    private void setListeners() {
        fullButton.setOnClickListener(this);
        bigPauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        surfaceView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean isFromUser) {
                if (isFromUser) {
                    if (currentPlayer != null) {
                        // While dragging, only the labels change and no seek happens yet. For
                        // example, a 200000 ms duration at progress 25 shows 50000 ms.
                        String formatTime = DateUtils.formatDuration((int) (currentPlayer.getDuration() * i) / 100);
                        String totleTime = DateUtils.formatDuration(currentPlayer.getDuration());
                        setTimeText(formatTime, totleTime);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps the controls visible for the whole drag.
                if (handler != null) {
                    handler.removeMessages(MESSAGE_HIDE_CONTROL);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currentPlayer != null) {
                    int progress = seekBar.getProgress();
                    // Converts the 0–100 bar position to milliseconds. For example, progress 40 of
                    // a 150000 ms video seeks to 60000 ms.
                    int seek = (int) (currentPlayer.getDuration() * progress) / 100;

                    currentPlayer.seekTo(seek);

                    if (handler != null) {
                        handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
                        handler.removeMessages(MESSAGE_HIDE_CONTROL);
                        // Restarts the progress loop shortly after the seek and re-arms the hide
                        // delay from this moment.
                        handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PROGRESS, 200);
                        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_HIDE_CONTROL), keepOldSeconds);
                    }
                }
            }
        });
    }

    /**
     * Maps the playback position to 0–100. For example, 30000 of 120000 ms gives 25. The max > 0
     * check skips the bar when the duration is unknown, which avoids dividing by zero, but the
     * labels are still updated.
     */
    private void updateProgress() {
        if (currentPlayer != null) {
            long progress = currentPlayer.getCurrentPosition();
            long max = currentPlayer.getDuration();

            if (seekBar != null && max > 0) {
                long pos = 100 * progress / max;
                seekBar.setProgress((int) pos);
            }

            setTimeText(DateUtils.formatDuration(progress), DateUtils.formatDuration(max));
        }
    }

    private void findViews() {
        surfaceView = (SurfaceView) findViewById(R.id.surface_media);
        surfaceHolder = surfaceView.getHolder();
        // Registering here lets the callback attach the display as soon as the surface is created.
        surfaceHolder.addCallback(surfaceCallback);

        backgroundView = (ImageView) findViewById(R.id.iv_media_background);
        controlLayout = (LinearLayout) findViewById(R.id.ll_media_control);
        playButton = (ImageButton) findViewById(R.id.ib_media_play);
        startTimeView = (TextView) findViewById(R.id.tv_media_time_start);
        tipView = (TextView) findViewById(R.id.tv_media_tip);
        endTimeView = (TextView) findViewById(R.id.tv_media_time_end);
        seekBar = (SeekBar) findViewById(R.id.seek_media_seekbar);
        fullButton = (ImageButton) findViewById(R.id.ib_media_full);
        bigPauseButton = (ImageButton) findViewById(R.id.ib_big_pause);
        backButton = (ImageButton) findViewById(R.id.ib_media_back);
    }

    /**
     * Leaves the tip visible with the error text until a later prepare hides it.
     */
    public void showLoadError() {
        tipView.setVisibility(VISIBLE);
        tipView.setText(context.getString(R.string.resource_load_error));
    }

    /**
     * Before preparation, nothing happens. Otherwise it stops the progress and hide messages,
     * reveals the controls unless in compact mode, and shows the paused state.
     */
    public void pause() {
        if (!prepared) {
            return;

        }

        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pause();
        }

        if (handler != null) {
            handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
            handler.removeMessages(MESSAGE_HIDE_CONTROL);
        }

        if (!compactMode) {
            controlLayout.setVisibility(VISIBLE);
        }

        setPlayingState(false);
    }

    /**
     * Plays only if autoStart is set or the network type is 1; otherwise it shows the dialog. If
     * not yet prepared, it reloads mvUrl and shows the loading tip, and onPrepared calls play()
     * again later. If prepared, it starts playback, restarts the progress loop after 500 ms and
     * arms the hide delay.
     */
    public void play() {
        if (autoStart || NetworkUtil.getNetworkType(context) == 1) {
            if (!prepared) {
                setMVUrl(mvUrl);
                tipView.setVisibility(VISIBLE);
                bigPauseButton.setVisibility(GONE);
                // Tells the host that playback was requested, even though the video is still
                // loading.
                pauseOrStartListener.onPauseOrStart(true);
            } else {
                if (currentPlayer != null) {
                    currentPlayer.start();
                    handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
                    handler.removeMessages(MESSAGE_HIDE_CONTROL);
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_UPDATE_PROGRESS), 500);
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_HIDE_CONTROL), keepOldSeconds);
                }

                setPlayingState(true);
            }
        } else {
            showFlowDialog();
        }


    }

    /**
     * Returns 0 until the player is prepared, for example while loading or after detach.
     */
    public long getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        if (currentPlayer != null) {
            return currentPlayer.getCurrentPosition();
        } else {
            return 0;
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
     * Returns 0 when the height is unknown. Otherwise width over height; for example, 1280x720
     * gives about 1.78.
     */
    public float getVideoW2H() {
        return videoHeight != 0 ? videoWidth / (videoHeight * 1.0f) : 0;
    }

    @Override
    public void onClick(View view) {
        // Taps on the surface and on the small play button share the show-controls-then-toggle
        // logic. The big pause button always calls play().
        switch (view.getId()) {
            case R.id.surface_media:
            case R.id.ib_media_play:
                togglePlayPause();
                break;
            case R.id.ib_big_pause:
                play();
                break;
            case R.id.ib_media_full:
                toggleFullScreen();
                break;
            case R.id.ib_media_back:
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views must exist before listeners are attached to them and before the player
        // callbacks touch them.
        findViews();
        setListeners();
        initPlayer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the player already exists from onFinishInflate. After a detach has
        // released it, a new one is built here. prepared is false, so the next play() reloads
        // mvUrl.
        if (mediaPlayer == null) {
            initPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every pending message stops the self-rescheduling progress loop from reaching a
        // released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentPlayer = null;
        prepared = false;
    }

    /**
     * Loads the image into the cover view, with a placeholder, through the project's image helper.
     */
    public void setBackground(String url) {
        backgroundUrl = url;
        WaterMarkUtils.loadIconByUrl(context, url, backgroundView, R.drawable.picture_placeholder);
    }

    /**
     * Ignores an empty URL or a missing player. Otherwise it stores the URL, clears prepared, and
     * resets and prepares the player asynchronously, and the prepared listener carries on from
     * there. An IOException is only printed, and the tip stays as it was.
     */
    public void setMVUrl(String url) {
        LogUtils.d(TAG + "  url:   " + url + "   mKSYMediaPlayer:  " + mediaPlayer);
        if (!TextUtils.isEmpty(url) && mediaPlayer != null) {
            mvUrl = url;
            try {
                prepared = false;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                tipView.setVisibility(VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    public PauseOrStartListener pauseOrStartListener;

    public void setOnPauseOrStartPlayListener(PauseOrStartListener listener) {
        pauseOrStartListener = listener;
    }

    public void setOnPortrlFullClickListener(PortraitFullClickListener listener) {
        portraitFullClickListener = listener;
    }

    /**
     * Syncs the icon and flag from outside without calling the listener, so the host can restore
     * state after its own layout change.
     */
    public void setVideoPortralView(boolean isPortraitFull) {
        if (isPortraitFull) {
            fullButton.setImageResource(R.drawable.icon_media_small);
        } else {
            fullButton.setImageResource(R.drawable.icon_media_full);
        }

        portraitFull = isPortraitFull;
    }

    /**
     * Also resets orientation to portrait, so the next full-screen toggle of a wide video rotates
     * to landscape.
     */
    public void setVideoSizeStatus(boolean compatMode) {
        compactMode = compatMode;
        orientation = Configuration.ORIENTATION_PORTRAIT;
        if (compactMode) {
            controlLayout.setVisibility(GONE);
            backButton.setVisibility(GONE);
        } else {
            backButton.setVisibility(VISIBLE);
            controlLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Portrait shows the full-screen icon. Any other value shows the shrink icon.
     */
    public void setorientation(int orientation) {
        this.orientation = orientation;
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullButton.setImageResource(R.drawable.icon_media_full);
        } else {
            fullButton.setImageResource(R.drawable.icon_media_small);
        }
    }

    public interface PauseOrStartListener{
        /**
         * Called with true when play() starts loading an unprepared video.
         */
        void onPauseOrStart(boolean isPlay);
    }

    public interface PortraitFullClickListener {
        /**
         * playVideo is true for the portrait-only toggle and false for rotation. isPortraitFull is
         * the new flag, or, for rotation, true when leaving landscape.
         */
        void onPortraitFullClick(boolean playVideo, boolean isPortraitFull, MediaSearchView mediasearchview);
    }

    public interface BackClickListener {
        /**
         * Called when the back button is clicked, if a listener is set.
         */
        void onBackClick();
    }
}
