package com.fenberix.changke.network.http.song.model;

/**
 * 歌曲标签
 */
public class QuerySongTag {

    private Integer tagId;

    private String name;

    public Integer getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }
}
