/* Stand-in for the KSY live streamer (com.ksy.recordlib.service.core.KSYStreamer: camera, encoder, RTMP push). A device
 * and renderer: it draws, encodes and sends nothing, and reports on the main looper the states the app waits for. The
 * first onResume with a preview view gives 1000 (init done), or -2002 if the CAMERA permission is missing; startStream
 * gives 0 (stream open), preceded by -2003 if RECORD_AUDIO is missing. While the preview runs, black NV21 frames of the
 * configured size go to the preview listener at the configured frame rate; while streaming with audio, silent PCM
 * buffers go to the raw audio listener at the configured sample rate. Music is played by the KSYBgmPlayer set on it. */
package com.ksy.recordlib.service.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnPreviewFrameListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.util.audio.KSYBgmPlayer;
import com.ksy.recordlib.service.util.audio.OnAudioRawDataListener;

import java.util.Arrays;

public class KSYStreamer {
    private static final int STATUS_OPEN_STREAM_SUCC = 0;
    private static final int STATUS_INIT_DONE = 1000;
    private static final int STATUS_CAMERA_DISABLED = -2002;
    private static final int STATUS_AUDIO_DISABLED = -2003;
    private static final int AUDIO_BUFFER_SAMPLES = 2048;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private KSYStreamerConfig mConfig;
    private String mUrl;
    private GLSurfaceView mPreview;
    private OnStatusListener mStatusListener;
    private OnPreviewFrameListener mPreviewFrameListener;
    private OnAudioRawDataListener mAudioRawDataListener;
    private KSYBgmPlayer mBgmPlayer;
    private boolean mInitDone;
    private boolean mPreviewing;
    private boolean mStreaming;
    private byte[] mFrame;

    private final Runnable mFrameTick = new Runnable() {
        @Override
        public void run() {
            if (mPreviewFrameListener != null) {
                mPreviewFrameListener.onPreviewFrame(mFrame, mConfig.frameWidth, mConfig.frameHeight, false);
            }
            mHandler.postDelayed(this, 1000 / mConfig.frameRate);
        }
    };

    private final Runnable mAudioTick = new Runnable() {
        @Override
        public void run() {
            if (mAudioRawDataListener != null) {
                mAudioRawDataListener.OnAudioRawData(new short[AUDIO_BUFFER_SAMPLES], AUDIO_BUFFER_SAMPLES);
            }
            mHandler.postDelayed(this, AUDIO_BUFFER_SAMPLES * 1000L / mConfig.sampleAudioRateInHz);
        }
    };

    public KSYStreamer(Context context) {
        mContext = context;
    }

    public void setConfig(KSYStreamerConfig config) {
        mConfig = config;
        mUrl = config.url;
        // black in NV21: luma 0, chroma 128
        mFrame = new byte[config.frameWidth * config.frameHeight * 3 / 2];
        Arrays.fill(mFrame, config.frameWidth * config.frameHeight, mFrame.length, (byte) 128);
    }

    public void setDisplayPreview(GLSurfaceView preview) {
        mPreview = preview;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        mStatusListener = listener;
    }

    public void setOnLogListener(OnLogEventListener listener) {
    }

    public void setOnAudioRawDataListener(OnAudioRawDataListener listener) {
        mAudioRawDataListener = listener;
    }

    public void setOnPreviewFrameListener(OnPreviewFrameListener listener) {
        mPreviewFrameListener = listener;
    }

    public void enableDebugLog(boolean enable) {
    }

    public void setMuteAudio(boolean mute) {
    }

    public void setEnableEarMirror(boolean enable) {
    }

    public void setBeautyFilter(int filter) {
    }

    public void setIsSlightBeauty(boolean slight) {
    }

    public void setEnableReverb(boolean enable) {
    }

    public void setReverbLevel(int level) {
    }

    public void setHeadsetPlugged(boolean plugged) {
    }

    public void switchCamera() {
    }

    public void updateUrl(String url) {
        mUrl = url;
    }

    public void onResume() {
        if (mPreview == null || mPreviewing) {
            return;
        }
        if (!granted(Manifest.permission.CAMERA)) {
            report(STATUS_CAMERA_DISABLED);
            return;
        }
        mPreviewing = true;
        mHandler.postDelayed(mFrameTick, 1000 / mConfig.frameRate);
        if (!mInitDone) {
            mInitDone = true;
            report(STATUS_INIT_DONE);
        }
    }

    public void onPause() {
        mPreviewing = false;
        mHandler.removeCallbacks(mFrameTick);
    }

    /**
     * False before init is done, without a URL, or while already streaming.
     */
    public boolean startStream() {
        if (!mInitDone || mStreaming || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        mStreaming = true;
        if (granted(Manifest.permission.RECORD_AUDIO)) {
            mHandler.postDelayed(mAudioTick, AUDIO_BUFFER_SAMPLES * 1000L / mConfig.sampleAudioRateInHz);
        } else {
            report(STATUS_AUDIO_DISABLED);
        }
        report(STATUS_OPEN_STREAM_SUCC);
        return true;
    }

    public void stopStream() {
        mStreaming = false;
        mHandler.removeCallbacks(mAudioTick);
    }

    public void stopStream(boolean stopPreview) {
        stopStream();
    }

    public void setBgmPlayer(KSYBgmPlayer bgmPlayer) {
        mBgmPlayer = bgmPlayer;
    }

    public void startMixMusic(String path, boolean loop) {
        if (mBgmPlayer == null) {
            mBgmPlayer = KSYBgmPlayer.getInstance();
        }
        mBgmPlayer.start(path, loop);
    }

    public void stopMixMusic() {
        if (mBgmPlayer != null) {
            mBgmPlayer.stop();
        }
    }

    public void onDestroy() {
        onPause();
        stopStream();
        stopMixMusic();
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean granted(String permission) {
        return mContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void report(final int what) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatusListener != null) {
                    mStatusListener.onStatus(what, 0, 0, null);
                }
            }
        });
    }
}
