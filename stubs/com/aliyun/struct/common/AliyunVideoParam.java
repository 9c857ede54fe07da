/* Stand-in for the Aliyun/Qupai SDK's output video parameters (com.aliyun.struct.common): a serializable value holder
 * with the members its callers use. */
package com.aliyun.struct.common;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
    private int outputWidth;
    private int outputHeight;
    private int gop;
    private int frameRate;
    private ScaleMode scaleMode;
    private VideoQuality videoQuality;
    private boolean hwAutoSize;

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public int getGop() {
        return gop;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public boolean isHWAutoSize() {
        return hwAutoSize;
    }
}
