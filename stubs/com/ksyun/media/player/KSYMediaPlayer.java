/* Stand-in for the KSY media player (com.ksyun.media.player.KSYMediaPlayer). A device and renderer: it decodes and draws
 * nothing and runs the media's clock. prepareAsync reads length and picture size with Android's MediaMetadataRetriever;
 * an unreadable source gives onError, then onCompletion unless the error listener handles it; with no known length (a
 * live stream) playback runs until stopped. On the main looper it reports prepared, video size, seek complete,
 * completion at the end, and info 50001 (reloaded) after reload. Buffering is not reported: nothing is fetched. */
package com.ksyun.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

public class KSYMediaPlayer implements IMediaPlayer {
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_INFO_RELOADED = 50001;

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(mContext);
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private String mDataSource;
    private boolean mPlaying;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;
    private int mVideoWidth;
    private int mVideoHeight;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(KSYMediaPlayer.this);
            }
        }
    };

    private KSYMediaPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    public void prepareAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (open() && mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(KSYMediaPlayer.this);
                }
            }
        });
    }

    /**
     * Switches to url while keeping the play state, then reports it reloaded.
     */
    public void reload(String url, boolean flushBuffer) {
        mDataSource = url;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean playing = mPlaying;
                mPlaying = false;
                mPosition = 0;
                if (open()) {
                    if (playing) {
                        start();
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(KSYMediaPlayer.this, MEDIA_INFO_RELOADED, 0);
                    }
                }
            }
        });
    }

    /**
     * Reads length and size of the source; reports an error and returns false when it can't be read.
     */
    private boolean open() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (mDataSource.contains("://")) {
                retriever.setDataSource(mDataSource, new HashMap<String, String>());
            } else {
                retriever.setDataSource(mDataSource);
            }
            mDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            if (mOnErrorListener == null || !mOnErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0)) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(this);
                }
            }
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
        if (mVideoWidth > 0 && mVideoHeight > 0 && mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, mVideoWidth, mVideoHeight, 1, 1);
        }
        return true;
    }

    private static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    @Override
    public void start() {
        if (mPlaying) {
            return;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, mDuration - mPosition);
        }
    }

    @Override
    public void pause() {
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    @Override
    public void stop() {
        mPlaying = false;
        mPosition = 0;
        mHandler.removeCallbacks(mCompletion);
    }

    @Override
    public void reset() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
        mDataSource = null;
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnSeekCompleteListener = null;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void seekTo(long msec) {
        boolean playing = mPlaying;
        pause();
        mPosition = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        if (playing) {
            start();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(KSYMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        long position = mPosition + SystemClock.uptimeMillis() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }
}
