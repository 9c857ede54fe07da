/* Stand-in for the Aliyun/Qupai SDK's project clip (com.aliyun.common.project): one media file on a track; times in ms. */
package com.aliyun.common.project;

public class Clip {
    private String path;
    private MediaType mediaType;
    private long startTime;
    private long endTime;
    private long duration;
    private long fadeDuration;
    private int displayMode;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFadeDuration(long fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
