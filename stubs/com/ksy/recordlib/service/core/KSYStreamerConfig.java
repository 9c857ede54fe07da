/* Stand-in for the KSY streamer SDK's push configuration (com.ksy.recordlib.service.core), made by its Builder. The
 * streamer stand-in uses the push URL, the picture size (resolution index 0..3: 360, 480, 540, 720 lines, 16:9,
 * portrait unless landscape), the frame rate and the audio sample rate; bitrates, encoder and statistics are encoder
 * work, which the stand-in doesn't do. */
package com.ksy.recordlib.service.core;

public class KSYStreamerConfig {
    public enum ENCODE_METHOD {
        SOFTWARE, HARDWARE
    }

    private static final int[] LINES = {360, 480, 540, 720};

    final String url;
    final int frameWidth;
    final int frameHeight;
    final int frameRate;
    final int sampleAudioRateInHz;

    private KSYStreamerConfig(Builder builder) {
        int lines = LINES[Math.max(0, Math.min(LINES.length - 1, builder.videoResolution))];
        int across = lines * 16 / 9 / 2 * 2;
        url = builder.url;
        frameWidth = builder.defaultLandscape ? across : lines;
        frameHeight = builder.defaultLandscape ? lines : across;
        frameRate = builder.frameRate;
        sampleAudioRateInHz = builder.sampleAudioRateInHz;
    }

    public static class Builder {
        private String url;
        private int videoResolution;
        private int frameRate;
        private int sampleAudioRateInHz;
        private boolean defaultLandscape;

        public void setmUrl(String url) {
            this.url = url;
        }

        public void setVideoResolution(int videoResolution) {
            this.videoResolution = videoResolution;
        }

        public void setFrameRate(int frameRate) {
            this.frameRate = frameRate;
        }

        public void setMaxAverageVideoBitrate(int bitrate) {
        }

        public void setMinAverageVideoBitrate(int bitrate) {
        }

        public void setInitAverageVideoBitrate(int bitrate) {
        }

        public void setAudioBitrate(int bitrate) {
        }

        public void setSampleAudioRateInHz(int sampleAudioRateInHz) {
            this.sampleAudioRateInHz = sampleAudioRateInHz;
        }

        public void setEncodeMethod(ENCODE_METHOD encodeMethod) {
        }

        public void setDefaultLandscape(boolean defaultLandscape) {
            this.defaultLandscape = defaultLandscape;
        }

        public void setEnableStreamStatModule(boolean enable) {
        }

        public KSYStreamerConfig build() {
            return new KSYStreamerConfig(this);
        }
    }
}
