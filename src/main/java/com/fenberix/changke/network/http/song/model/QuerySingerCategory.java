package com.fenberix.changke.network.http.song.model;

/**
 * 歌手分类 (type groups the categories into sections).
 */
public class QuerySingerCategory {

    private Integer categoryId;

    private String name;

    private String type;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
