/*
 * Mutable bean describing one media publish: thumbnail and video paths and names, a URL, a
 * description, width, height, length and a list of themes. No constructor sets anything, so every
 * field is null or zero until its setter runs, and toString prints all ten fields.
 */
package com.fenberix.changke.net.event;

import java.util.List;

public class PublichProgressEvent {

    public String getDes() {
        return des;
    }

    public int getHeight() {
        return height;
    }

    public int getLengTime() {
        return lengTime;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public List<String> getThemes() {
        return themes;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    /**
     * These fields are package-private, so code in this package can read or write them directly,
     * bypassing the accessors, which add no checks anyway.
     */
    String localPicPath;// 缩略图在本地id
    String videoPath;// 视频文件本地id
    String picPath;// 缩略图上传地址
    String videoName;// 视频文件上传地址
    String url;// url地址
    String des;// 描述
    int width;// 宽
    int height;// 高
    /**
     * Stays 0 until setLengTime is called, and any int is accepted.
     */
    int lengTime;// 长度longtime
    /**
     * The setter keeps the caller's list reference, so later edits to that list show through
     * getThemes and toString; it may also be null.
     */
    private List<String> themes;

    public void setDes(String des) {
        this.des = des;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLengTime(int lengTime) {
        this.lengTime = lengTime;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setThemes(List<String> themes) {
        this.themes = themes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Strings are printed in single quotes and nulls as the word null, e.g. videoPath='null';
     * themes uses the list's own toString, such as [a, b].
     */
    @Override
    public String toString() {

        return "PublichProgressEvent{" +
                "localPicPath='" + localPicPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", picPath='" + picPath + '\'' +
                ", videoName='" + videoName + '\'' +
                ", url='" + url + '\'' +
                ", des='" + des + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", lengTime=" + lengTime +
                ", themes=" + themes +
                '}';
    }
}
