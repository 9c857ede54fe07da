/* Stand-in for the Aliyun/Qupai recorder (com.aliyun.recorder; camera, microphone and native encoder on a device). The
 * preview goes through the tree's AliyunCamera over the com.qu.preview stand-ins, so no frame is seen. Recording counts
 * time only: clips are timed on the clock, progress is reported every 100 ms, and finishRecording writes a small text
 * file at the output path as "the recording" (its size and length), gives it the width, height and duration that a
 * device's encoder writes into the file (PlayerControl.describe), then reports it. All callbacks come on the main
 * looper. */
package com.aliyun.recorder;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.qupai.editor.impl.PlayerControl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class AliyunRecorder implements AliyunIRecorder {
    private static final int PROGRESS_INTERVAL_MS = 100;
    private static final int ERROR_WRITE = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AliyunCamera mCamera = new AliyunCamera();
    private int mWidth;
    private int mHeight;
    private String mOutputPath;
    private RecordCallback mCallback;
    private long mRecordedDuration;
    private long mClipStartedAt = -1;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mCallback != null) {
                mCallback.onProgress(mRecordedDuration + SystemClock.uptimeMillis() - mClipStartedAt);
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    public void setDisplayView(GLSurfaceView surfaceView) {
        mCamera.setDisplayView(surfaceView);
    }

    @Override
    public void setVideoSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        mCamera.setPreviewSize(width, height, true);
    }

    @Override
    public void setOutputPath(String path) {
        mOutputPath = path;
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        mCallback = callback;
    }

    @Override
    public void startPreview() {
        mCamera.startPreview();
    }

    @Override
    public void stopPreview() {
        mCamera.stopPreview();
    }

    @Override
    public void startRecording() {
        if (mClipStartedAt >= 0) {
            return;
        }
        mClipStartedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mProgress, PROGRESS_INTERVAL_MS);
    }

    @Override
    public void stopRecording() {
        if (mClipStartedAt < 0) {
            return;
        }
        mHandler.removeCallbacks(mProgress);
        mRecordedDuration += SystemClock.uptimeMillis() - mClipStartedAt;
        mClipStartedAt = -1;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onProgress(mRecordedDuration);
                }
            }
        });
    }

    @Override
    public void finishRecording() {
        stopRecording();
        final String path = mOutputPath;
        final boolean written = write(path);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback == null) {
                    return;
                }
                if (written) {
                    mCallback.onFinish(path);
                } else {
                    mCallback.onError(ERROR_WRITE);
                }
            }
        });
    }

    private boolean write(String path) {
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            String text = "stand-in recording " + mWidth + "x" + mHeight + " " + mRecordedDuration + " ms\n";
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            PlayerControl.describe(path, mWidth, mHeight, mRecordedDuration);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mCallback = null;
        mCamera.release();
    }
}
