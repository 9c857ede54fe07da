/*
 * Captures camera and microphone into a KSYStreamer that previews on a GLSurfaceView and pushes to
 * a fixed stream URL. When the on-screen button is tapped, a background music file is mixed into
 * the stream. Streamer status callbacks reach the listener, which forwards selected codes to a
 * main-thread Handler, and code 1000 there starts the stream. A status code matched by no case
 * resets the URL and queues a background loop that retries startStream every three seconds while
 * the activity is resumed. onPause, onResume and onDestroy pass lifecycle events on to the
 * streamer and music player, and onDestroy also shuts down the retry executor.
 */
package com.fenberix.changke.ui.live;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.util.audio.KSYBgmPlayer;
import com.ksy.recordlib.service.util.audio.OnAudioRawDataListener;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Live3Activity extends BaseActivity {

    static final String TAG = Live3Activity.class.getSimpleName();
    KSYStreamer mStreamer;
    Handler mHandler;
    KSYBgmPlayer mKsyBgmPlayer;
    /**
     * Written on the main thread in onPause and onResume and read by the retry thread, hence
     * volatile. It keeps retries from starting the stream while the activity is paused.
     */
    volatile boolean mAcitivityResumed = false;

    String mUrl = "rtmp://stream.example/live/10049";
    String mBgmPath = "/storage/emulated/0/changke/music/199140.mp3";
    /**
     * Set true by the retry loop after a successful start and false when the handler receives code
     * -1002. Nothing in this class reads it.
     */
    boolean recording=false;
    /**
     * A single thread, so retry loops queued by repeated unmatched statuses run one after another
     * rather than side by side.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Does no UI work itself. It posts messages with the status code as what, so that
     * handleMessage acts on them on the main thread.
     */
    public OnStatusListener mOnErrorListener = new OnStatusListener() {
        @Override
        public void onStatus(int what, int arg1, int arg2, String msg) {
            switch (what) {
                case 0:
                    Log.d("TAG", "KSYVIDEO_OPEN_STREAM_SUCC");
                    // mHandler becomes null in onDestroy, so callbacks arriving after that are
                    // dropped here instead of posted.
                    if (null != mHandler)
                        mHandler.obtainMessage(what, "start stream succ").sendToTarget();
                    break;
                case -1003:
                    Log.e(TAG, "---------KSYVIDEO_ENCODED_FRAMES_FAILED");
                    break;
                case 1000:
                    if (null != mHandler)
                        mHandler.obtainMessage(what, "init done").sendToTarget();
                    break;

                case -2001:
                    Log.e("CameraActivity", "-------init camera failed");
                    break;
                case -2002:
                    Log.e("CameraActivity", "-------no camera permission");
                    break;
                case -2003:
                    Log.e("CameraActivity", "-------no audio permission");
                    break;
                case 3001:
                    if (null != mHandler)
                        mHandler.obtainMessage(what,"network not good").sendToTarget();
                    break;
                case 3002:
                // Codes 3002 and 3003 have their own case so they do not fall into the default
                // retry branch.
                case 3003:
                    break;
                case 5001:
                    if (null != mHandler)
                        mHandler.obtainMessage(what,"pip exception").sendToTarget();
                    break;
                case 5002:
                	if (null != mHandler)
                	    mHandler.obtainMessage(what,"renderer exception").sendToTarget();
                    break;
                case -1008:
                    Log.e("CameraActivity","init audio failed");
                    break;

                // Any code without its own case lands here. For example, an unlisted code 4000
                // with msg "x" resets the URL, queues a retry loop and forwards (4000, "x") to the
                // handler. A null msg skips the retry but still forwards.
                default:
                    if (null != msg ) {
                        // An empty mUrl falls back to the same address the field starts with.
                        if(TextUtils.isEmpty(mUrl)){
                            mStreamer.updateUrl("rtmp://stream.example/live/10049");
                        }else{
                            mStreamer.updateUrl(mUrl);
                        }
                        // retry starting the stream every 3 seconds until it succeeds
                        if (!executorService.isShutdown())
                            executorService.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // count is only a loop flag: 1 keeps retrying, and 0 ends the
                                    // loop once startStream returns true.
                                    int count = 1;
                                    while (count != 0)
                                        try {
                                            // The sleep comes first, so even the first attempt
                                            // waits 3 seconds. A failed start while resumed, or
                                            // any time spent paused, just loops again.
                                            Thread.sleep(3000);
                                            if (mAcitivityResumed) {
                                                if (mStreamer.startStream()) {
                                                    recording = true;
                                                    count = 0;
                                                }
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            break;
                                        }
                                }
                            });
                    }
                    if (null != mHandler)
                        mHandler.obtainMessage(what,msg).sendToTarget();
                    break;
            }
        }
    };
    KSYBgmPlayer.OnBgmPlayerListener mBgmListener = new KSYBgmPlayer.OnBgmPlayerListener() {
        @Override
        public void onCompleted() {
            Log.d(TAG,"End of the currently playing music");
        }

        @Override
        public void onError(int errorCode) {
            Log.e(TAG, "onMusicError: "+errorCode);
        }
    };
    private OnLogEventListener mOnLogListener = new OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuffer singleLogContent) {
             Log.d(TAG, "***onLogEvent : " + singleLogContent.toString());
        }
    };
    private OnAudioRawDataListener mOnAudioRawDataListener = new OnAudioRawDataListener() {
        @Override
        public short[] OnAudioRawData(short[] data, int size) {

            return data;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        GLSurfaceView mCameraPreview = (GLSurfaceView)findViewById(R.id.surface);
        // Created before the streamer and its status listener are wired up, so status posts during
        // setup find a handler.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages without an object are ignored, so only posts that carry a string are
                // acted on.
                if (msg == null || msg.obj == null)
                    return;
                msg.obj.toString();
                switch (msg.what) {
                    // The status listener posts code 1000 as "init done". Starting the stream only
                    // after it lets the streamer finish initialising first.
                    case 1000:
                        Log.d(TAG, "KSYVIDEO_INIT_DONE");
                        mStreamer.startStream();
                        break;
                    case -1002:
                        recording = false;
                        break;
                    default:
                        break;
                }
            }
        };
        // Bitrates are set as max 800, min 200 and initial 500, at 15 fps with 44100 Hz audio at
        // 48. The initial value sits between the two bounds.
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();
        builder.setmUrl(mUrl);
        builder.setVideoResolution(0);
        builder.setFrameRate(15);
        builder.setMaxAverageVideoBitrate(800);
        builder.setMinAverageVideoBitrate(200);
        builder.setInitAverageVideoBitrate(500);
        builder.setAudioBitrate(48);
        builder.setSampleAudioRateInHz(44100);
        builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.HARDWARE);
        builder.setDefaultLandscape(false);

        builder.setEnableStreamStatModule(true);
        builder.build();
        // Config, preview surface and listeners are all attached in onCreate, before onResume
        // calls mStreamer.onResume.
        mStreamer = new KSYStreamer(this);
        mStreamer.setConfig(builder.build());
        mStreamer.setDisplayPreview(mCameraPreview);
        mStreamer.setOnStatusListener(mOnErrorListener);
        mStreamer.setOnLogListener(mOnLogListener);
        mStreamer.setOnAudioRawDataListener(mOnAudioRawDataListener);
        mStreamer.enableDebugLog(true);
        mStreamer.setMuteAudio(false);
        mStreamer.setEnableEarMirror(false);
        mStreamer.setBeautyFilter(19);
        ImageButton imageButton = (ImageButton)findViewById(R.id.btn_singe);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The music player is fetched and configured on every tap, so a second tap
                // re-registers the listener and calls startMixMusic again with the same file.
                mKsyBgmPlayer = KSYBgmPlayer.getInstance();
                mKsyBgmPlayer.setOnBgmPlayerListener(mBgmListener);
                mKsyBgmPlayer.setVolume(1.0f);
                mKsyBgmPlayer.setMute(false);

                mStreamer.setBgmPlayer(mKsyBgmPlayer);
                mStreamer.startMixMusic(mBgmPath, false);
                mStreamer.setHeadsetPlugged(true);
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // mKsyBgmPlayer stays null until the button is tapped, so pause, resume and release are
        // skipped before then.
        if(mKsyBgmPlayer != null){
            mKsyBgmPlayer.pause();
        }
        mStreamer.onPause();
        // Cleared after the streamer pauses, so a pending retry stops trying to start the stream.
        mAcitivityResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mKsyBgmPlayer != null){
            mKsyBgmPlayer.resume();
        }
        mStreamer.onResume();
        // Set only after the streamer resumes, so a retry never calls startStream before
        // mStreamer.onResume has run.
        mAcitivityResumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mKsyBgmPlayer != null){
            mKsyBgmPlayer.release();
            mKsyBgmPlayer = null;
        }
        mStreamer.onDestroy();
        if (mHandler != null) {
            // Dropping queued messages means a pending 1000 message cannot start the destroyed
            // streamer. Nulling the field makes later status callbacks post nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Interrupts a retry loop that is asleep, so it exits instead of calling startStream
        // again.
        executorService.shutdownNow();
    }
}
