/* Stand-in for the Aliyun/Qupai editor's native player and encoder (com.aliyun.qupai.editor.impl.PlayerControl, libQuCore
 * on a device). It plays the project's clips against the clock and draws nothing. Prepared (or a play error when the
 * project has no video file), play started, seek done and play completed are reported on the main looper. compose writes
 * a copy of the project's first video clip to the output path, with the project's size and length as its metadata
 * (describe), then reports progress and completion on the main looper.
 * Times are in microseconds; with no known clip length playback never completes. */
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.common.project.Clip;
import com.aliyun.common.project.MediaType;
import com.aliyun.common.project.Project;
import com.aliyun.common.project.Track;
import com.aliyun.qupai.editor.OnComposeCallback;
import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.qupai.editor.OnPlayCallback;
import com.aliyun.qupai.editor.OnPreparedListener;
import com.aliyun.qupai.editor.TailWatermark;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PlayerControl {
    private static final int ERROR_NO_SOURCE = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private File mSource;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private OnPreparedListener mPreparedListener;
    private OnPlayCallback mPlayCallback;
    private boolean mPlaying;
    private boolean mAudioSilence;
    private long mPosition;
    private long mStartedAt;
    private Runnable mComposeTask;
    private OnComposeCallback mComposeCallback;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mPlaying = false;
            if (mPlayCallback != null) {
                mPlayCallback.onPlayCompleted();
            }
        }
    };

    PlayerControl(Project project) {
        if (project == null) {
            return;
        }
        for (Track track : project.getTracks()) {
            for (Clip clip : track.getClips()) {
                mDuration += Math.max(0, clip.getEndTime() - clip.getStartTime()) * 1000;
                if (mSource == null && clip.getMediaType() == MediaType.ANY_VIDEO_TYPE) {
                    mSource = new File(clip.getPath());
                }
            }
        }
        mVideoWidth = project.getCanvasWidth();
        mVideoHeight = project.getCanvasHeight();
    }

    void prepare() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSource != null && mSource.isFile()) {
                    if (mPreparedListener != null) {
                        mPreparedListener.onPrepared();
                    }
                } else if (mPlayCallback != null) {
                    mPlayCallback.onError(ERROR_NO_SOURCE);
                }
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnPlayCallbackListener(OnPlayCallback listener) {
        mPlayCallback = listener;
    }

    public void start() {
        if (mPlaying) {
            return;
        }
        play();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayCallback != null) {
                    mPlayCallback.onPlayStarted();
                }
            }
        });
    }

    public void resume() {
        if (!mPlaying) {
            play();
        }
    }

    private void play() {
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, (mDuration - mPosition) / 1000);
        }
    }

    public void pause() {
        if (mPlaying) {
            mPosition = getPlayTime();
            mPlaying = false;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    /**
     * Stops playback and goes back to the start.
     */
    public void cancel() {
        mPlaying = false;
        mPosition = 0;
        mHandler.removeCallbacks(mCompletion);
    }

    public void stopDraw() {
    }

    public void seek(long time) {
        mPosition = Math.max(0, mDuration > 0 ? Math.min(time, mDuration) : time);
        if (mPlaying) {
            play();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayCallback != null) {
                    mPlayCallback.onSeekDone();
                }
            }
        });
    }

    public long getPlayTime() {
        if (!mPlaying) {
            return mPosition;
        }
        long position = mPosition + (SystemClock.uptimeMillis() - mStartedAt) * 1000;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isAudioSilence() {
        return mAudioSilence;
    }

    public void setAudioSilence(boolean silenced) {
        mAudioSilence = silenced;
    }

    public void setVolume(int volume) {
    }

    public void setDisplayMode(int mode) {
    }

    public void setFillBackgroundColor(int color) {
    }

    public void setTailWatermark(TailWatermark tailWatermark) {
    }

    public int compose(final String outputPath, final OnComposeCallback callback) {
        mComposeCallback = callback;
        mComposeTask = new Runnable() {
            @Override
            public void run() {
                mComposeTask = null;
                try {
                    if (mSource == null) {
                        throw new IOException("no video clip in the project");
                    }
                    Files.copy(mSource.toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    describe(outputPath, mVideoWidth, mVideoHeight, mDuration / 1000);
                } catch (IOException e) {
                    callback.onError();
                    return;
                }
                callback.onProgress(100);
                callback.onComplete();
            }
        };
        mHandler.post(mComposeTask);
        return 0;
    }

    public void cancelCompose() {
        if (mComposeTask != null) {
            mHandler.removeCallbacks(mComposeTask);
            mComposeTask = null;
            mComposeCallback.onCancel();
        }
    }

    public void setPasterDisplaySize(int width, int height) {
    }

    /**
     * Gives a written video the width, height and duration (ms) that a device's encoder writes into the file. The media
     * reader here is the host's (Robolectric's MediaMetadataRetriever), which keeps them by path.
     */
    public static void describe(String path, int width, int height, long durationMs) {
        try {
            Method add = Class.forName("org.robolectric.shadows.ShadowMediaMetadataRetriever")
                    .getMethod("addMetadata", String.class, int.class, String.class);
            add.invoke(null, path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            add.invoke(null, path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            add.invoke(null, path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no media reader to describe " + path, e);
        }
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int setEffectWaterMark(EffectImage effectImage) {
        return 0;
    }

    public int addEffectPaster(EffectPaster effectPaster) {
        return 0;
    }

    public int addCaptionPaster(Bitmap bmp, EffectCaption effectCaption) {
        return 0;
    }

    public int addSubtitle(Bitmap bmp, EffectText effectText) {
        return 0;
    }

    public void showTextPaster(Bitmap bmp, EffectText effectText) {
    }

    public void showCaptionPaster(Bitmap bmp, EffectCaption effectCaption) {
    }

    public void setOnPasterResumeAndSave(OnPasterResumeAndSave listener) {
    }

    public void showPaster(EffectPaster effectPaster) {
    }

    public void hidePaster(EffectPaster effectPaster) {
    }

    public void removePaster(EffectPaster effectPaster) {
    }
}
