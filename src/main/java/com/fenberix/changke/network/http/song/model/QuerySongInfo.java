package com.fenberix.changke.network.http.song.model;

/**
 * 歌曲信息 (url = the accompaniment file, lrcUrl = its lyrics).
 */
public class QuerySongInfo {

    private Long songId;

    private String name;

    private String singerName;

    private String url;

    private String lrcUrl;

    /** 是否已下载 */
    private boolean down;

    public Long getSongId() {
        return songId;
    }

    public String getName() {
        return name;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getUrl() {
        return url;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    @Override
    public String toString() {
        return "QuerySongInfo:{songId:" + songId + "|name:" + name + "|singerName:" + singerName + "|url:" + url + "}";
    }
}
