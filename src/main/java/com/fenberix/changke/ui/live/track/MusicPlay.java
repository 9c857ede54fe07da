/*
 * Decodes the first audio track of a file with MediaCodec and streams the resulting 16-bit PCM to
 * an AudioTrack on a background thread started by play(). decode() reads samples through a
 * MediaExtractor and feeds them to the codec. For each decoded chunk it posts a message to a
 * Handler and then writes the same bytes to the track, so listener callbacks arrive on the
 * Handler's thread while playback continues on the decoding thread. setDataSource() must come
 * first. getMediaFormat() only reads the track's format and fills the same channel, rate and
 * duration fields. stop() ends the loop through a flag it shares with decode(), and release()
 * frees the AudioTrack that decode() leaves open.
 */
package com.fenberix.changke.ui.live.track;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MusicPlay {

    private final static String TAG = MusicPlay.class.getSimpleName();
    private String mFilePath;
    private AudioTrack mAudioTrack;
    /**
     * Channel count and sample rate of the selected track, set by getMediaFormat() or decode();
     * they stay zero until one of them has run.
     */
    public int mChannel;
    public int mSampleRate;

    /**
     * Track length in microseconds, as stored under MediaFormat.KEY_DURATION.
     */
    private long mDuration;

    public void setDataSource(String filePath) {
        this.mFilePath = filePath;
    }

    /**
     * Each call starts a new thread running decode(); an IOException is only printed, and no
     * completion message is sent for it.
     */
    public void play() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    decode();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void release() {
        if (mAudioTrack != null)
            mAudioTrack.release();
    }

    /**
     * Has effect only while the decode loop is running, because decode() resets this flag before
     * it enters the loop; the loop then finishes its current pass and still posts the completion
     * message.
     */
    public void stop() {
        sawOutput = true;
    }

    OnDecoderListener listener;

    public void setOnDecoderListener(OnDecoderListener listener) {
        this.listener = listener;
    }

    /**
     * Opens its own extractor just to read the format, without decoding. Returns null when no
     * track has a MIME type starting with audio/, and otherwise also fills mChannel, mSampleRate
     * and mDuration. The extractor is released in both branches.
     */
    public MediaFormat getMediaFormat() {
        MediaFormat format = null;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(mFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            MediaFormat trackFormat = extractor.getTrackFormat(index);
            if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(index);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            Log.e(TAG, "not a valid file with audio track..");
            extractor.release();
        } else {
            mChannel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            mDuration = format.getLong(MediaFormat.KEY_DURATION);
            extractor.release();
        }
        return format;
    }

    /**
     * Loop flags for decode(): sawInput is set once end of stream has been queued to the codec,
     * and sawOutput once the codec has emitted its end-of-stream buffer or stop() was called.
     */
    private boolean sawInput = false;
    private boolean sawOutput = false;

    /**
     * Blocks and runs on whichever thread calls it. Without an audio track it only logs and
     * releases the extractor, and no listener call happens.
     */
    public void decode() throws IOException {
        MediaCodec codec = null;
        MediaFormat format = null;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(mFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            MediaFormat trackFormat = extractor.getTrackFormat(index);
            if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(index);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            Log.e(TAG, "not a valid file with audio track..");
            extractor.release();
        } else {
            mChannel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            mDuration = format.getLong(MediaFormat.KEY_DURATION);
            Log.d(TAG, "rate:" + mSampleRate + " channel:" + mChannel + " duration:" + mDuration);

            // The track is opened as mono or stereo 16-bit PCM, matching the file's channel
            // count, at the file's sample rate, with the smallest buffer the platform allows for
            // that setup.
            int channelConfig = mChannel == 1
                    ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int minSize = AudioTrack.getMinBufferSize(mSampleRate,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    mSampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
            mAudioTrack.play();

            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
            ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();
            sawInput = false;
            sawOutput = false;
            // Kept as a double so the division below yields a fraction of the track. Both values
            // are in microseconds, so a chunk at 15,000,000 in a 30,000,000 track reports 0.5.
            double duration = (double) format.getLong(MediaFormat.KEY_DURATION);
            // Wall-clock start for the timer value, which counts milliseconds since decoding
            // began.
            long start = System.currentTimeMillis();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            try {
                while (!sawOutput) {
                    if (!sawInput) {
                        // Waits up to 5000 microseconds (5 ms) for a free input buffer; a negative
                        // index just skips feeding on this pass.
                        int inputIndex = codec.dequeueInputBuffer(5000);
                        if (inputIndex >= 0) {
                            ByteBuffer inputBuffer = codecInputBuffers[inputIndex];
                            int sampleSize = extractor.readSampleData(inputBuffer, 0);
                            if (sampleSize < 0) {
                                sawInput = true;
                                // An empty buffer flagged end of stream tells the codec that no
                                // more input comes, so it can flush the rest and finally emit an
                                // output buffer with the same flag.
                                codec.queueInputBuffer(inputIndex, 0, 0, 0,
                                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            } else {
                                // Passing the sample time through lets it come back as
                                // info.presentationTimeUs, which drives the progress fraction.
                                codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }

                    int outIndex = codec.dequeueOutputBuffer(info, 5000);
                    if (outIndex >= 0) {
                        // Codec-config buffers carry setup data rather than audio, so they are
                        // returned without being posted or played.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            codec.releaseOutputBuffer(outIndex, false);
                            continue;
                        }
                        if (info.size != 0) {
                            ByteBuffer outputBuffer = codecOutputBuffers[outIndex];
                            // Narrowing position and limit to the valid region and then copying is
                            // needed because the buffer goes back to the codec at
                            // releaseOutputBuffer and may be overwritten.
                            outputBuffer.position(info.offset);
                            outputBuffer.limit(info.offset + info.size);
                            byte[] dst = new byte[info.size];
                            outputBuffer.get(dst);
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("data", dst);

                            bundle.putDouble("duration", info.presentationTimeUs / duration);
                            long end = System.currentTimeMillis();
                            int timer = (int) (end - start);
                            bundle.putInt("timer", timer);
                            msg.setData(bundle);
                            msg.what = 0;
                            // The copy goes to the listener through the Handler first. The
                            // blocking stream write that follows makes each pass wait for the
                            // track, which keeps decoding near playback speed.
                            handler.sendMessage(msg);
                            mAudioTrack.write(dst, 0, dst.length);
                        }
                        codec.releaseOutputBuffer(outIndex, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            sawOutput = true;
                        }
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        codecOutputBuffers = codec.getOutputBuffers();
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        codec.getOutputFormat();
                    }
                }
                // Sent after the loop ends by end of stream or by stop(); an exception skips it.
                handler.sendEmptyMessage(1);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                codec.stop();
                codec.release();
                codec = null;
                extractor.release();
            }

        }
    }

    // what 0: decoded PCM chunk with progress, what 1: decoding finished
    private Handler handler = new Handler() {

        // Runs on the Looper of the thread that created this MusicPlay, so listener callbacks
        // happen there rather than on the decoding thread; when no listener is set, the message is
        // dropped.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    if (listener != null) {
                        listener.onDecode(bundle.getByteArray("data"), bundle.getDouble("duration"), bundle.getInt("timer"));
                    }
                    break;
                case 1:
                    if (listener != null) {
                        listener.onComplete();
                    }
                    break;

            }
        }

    };

    /**
     * onDecode gets one chunk of PCM bytes, the fraction of the track reached and the milliseconds
     * since decoding started; onComplete follows the last chunk.
     */
    public interface OnDecoderListener {
        public void onDecode(byte[] data, double duration, int timer);

        public void onComplete();
    }
}
