package com.fenberix.changke.ui.fouce;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.ui.widget.VideoTextureView;
import com.fenberix.changke.ui.widget.exoplayer.MediaController;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;

/**
 * MV播放控制: plays one URL into a VideoTextureView through the KSY player, shows a loading view
 * while it prepares, reports the position (and fills a progress bar) while it plays and tells the
 * listener when the MV has ended. Paused, it keeps its place; released, it frees the player and
 * prepares again on the next play, except while the comment screen is open, when release only
 * pauses so that the MV goes on from there on return.
 */
public class PlayerController implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, TextureView.SurfaceTextureListener {

    public interface PlaybackProgressListener {
        default void onPositionChanged(long posMs) {
        }

        void onPlaybackEnded();
    }

    private static final long PROGRESS_INTERVAL_MS = 200L;

    private final VideoTextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KSYMediaPlayer player;
    private Surface surface;
    private PlaybackProgressListener listener;
    private View loadingView;
    private ProgressBar progressBar;
    private String url;
    private boolean prepared;
    private boolean playWhenReady;
    private long resumePosition;
    private boolean commentOpen;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            long position = player.getCurrentPosition();
            if (listener != null) {
                listener.onPositionChanged(position);
            }
            long duration = player.getDuration();
            if (progressBar != null && duration > 0) {
                progressBar.setProgress((int) (position * progressBar.getMax() / duration));
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public PlayerController(VideoTextureView textureView) {
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setListener(PlaybackProgressListener listener) {
        this.listener = listener;
    }

    /** A tap on the video shows or hides the controller. */
    public void setMediaController(final MediaController mediaController) {
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaController.setVisibility(mediaController.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** A new URL drops the player of the old one; playback starts at its beginning. */
    public void setUrl(String url) {
        if (this.url != null && !this.url.equals(url)) {
            freePlayer();
        }
        if (this.url == null || !this.url.equals(url)) {
            resumePosition = 0;
        }
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCommentOpen(boolean commentOpen) {
        this.commentOpen = commentOpen;
    }

    /** Plays from the kept place; the entry flag of the screen does not change how. */
    public void play(int flag) {
        play();
    }

    public void play() {
        if (url == null) {
            return;
        }
        playWhenReady = true;
        if (player == null) {
            open();
        } else if (prepared) {
            player.start();
            startProgress();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (player != null && prepared) {
            resumePosition = player.getCurrentPosition();
            player.pause();
        }
        handler.removeCallbacks(progressTask);
    }

    /** Stops and frees the player; the next play starts the MV again. */
    public void stop() {
        playWhenReady = false;
        freePlayer();
        resumePosition = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    /** Frees the player, keeping the place; while the comment screen is open it only pauses. */
    public void release() {
        if (commentOpen) {
            pause();
            return;
        }
        if (player != null && prepared) {
            resumePosition = player.getCurrentPosition();
        }
        playWhenReady = false;
        freePlayer();
    }

    public void seekTo(long positionMs) {
        resumePosition = positionMs;
        if (player != null && prepared) {
            player.seekTo(positionMs);
        }
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : resumePosition;
    }

    private void open() {
        player = new KSYMediaPlayer.Builder(textureView.getContext()).build();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setScreenOnWhilePlaying(true);
        if (surface != null) {
            player.setSurface(surface);
        }
        prepared = false;
        showLoading(true);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            LogUtils.d("PlayerController.open: " + e);
            showLoading(false);
            freePlayer();
        }
    }

    private void freePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        showLoading(false);
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        showLoading(false);
        if (resumePosition > 0) {
            player.seekTo(resumePosition);
        }
        if (playWhenReady) {
            player.start();
            startProgress();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        playWhenReady = false;
        resumePosition = 0;
        if (player != null) {
            player.stop();
        }
        freePlayer();
        if (listener != null) {
            listener.onPlaybackEnded();
        }
    }

    /** A source that can't be played is dropped; it is not reported as played to its end. */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        LogUtils.d("PlayerController.onError what=" + what + " extra=" + extra + " url=" + url);
        playWhenReady = false;
        freePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
