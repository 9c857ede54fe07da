/* Stand-in for the KSY streamer SDK's background music player (com.ksy.recordlib.service.util.audio.KSYBgmPlayer). It
 * decodes and plays nothing: it runs the music's clock. The length comes from Android's MediaMetadataRetriever (with none
 * known the music doesn't end by itself); a missing or unreadable file is reported as error -1. Completion and errors
 * are reported on the main looper. Times in ms. */
package com.ksy.recordlib.service.util.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class KSYBgmPlayer {
    private static final int ERROR_FILE = -1;
    private static KSYBgmPlayer sInstance;

    public interface OnBgmPlayerListener {
        void onCompleted();

        void onError(int what);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnBgmPlayerListener mListener;
    private boolean mStarted;
    private boolean mPlaying;
    private boolean mLoop;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (mLoop) {
                mPosition = 0;
                play();
                return;
            }
            mPosition = mDuration;
            mPlaying = false;
            mStarted = false;
            if (mListener != null) {
                mListener.onCompleted();
            }
        }
    };

    public static synchronized KSYBgmPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new KSYBgmPlayer();
        }
        return sInstance;
    }

    public void setOnBgmPlayerListener(OnBgmPlayerListener listener) {
        mListener = listener;
    }

    public void setVolume(float volume) {
    }

    public void setMute(boolean mute) {
    }

    /**
     * Plays the file from its start, as the streamer's startMixMusic asks.
     */
    public void start(String path, boolean loop) {
        stop();
        mLoop = loop;
        mDuration = 0;
        if (!new File(path).isFile()) {
            reportError();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                mDuration = Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            reportError();
            return;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
        mStarted = true;
        play();
    }

    private void reportError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(ERROR_FILE);
                }
            }
        });
    }

    private void play() {
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, mDuration - mPosition);
        }
    }

    public void stop() {
        mStarted = false;
        mPlaying = false;
        mPosition = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void pause() {
        if (mPlaying) {
            mPosition = getPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    public void resume() {
        if (mStarted && !mPlaying) {
            play();
        }
    }

    public void release() {
        stop();
        mListener = null;
        synchronized (KSYBgmPlayer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public long getPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        long position = mPosition + SystemClock.uptimeMillis() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public long getDuration() {
        return mDuration;
    }
}
