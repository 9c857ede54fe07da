package com.aliyun.demo.effects.control;

/**
 * 一次效果选择: 滤镜或音乐
 */
public class EffectInfo {
    public UIEditorPage type;
    public int id;
    /**
     * 为 true 时只调整音乐混音比例, 不更换音乐
     */
    public boolean isAudioMixBar;
    public int musicWeight;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
