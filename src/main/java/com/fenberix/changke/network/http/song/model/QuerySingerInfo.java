package com.fenberix.changke.network.http.song.model;

/**
 * 歌手信息 (index = the initial the list is grouped by).
 */
public class QuerySingerInfo {

    private Integer singerId;

    private String name;

    private String pic;

    private String index;

    public Integer getSingerId() {
        return singerId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getIndex() {
        return index;
    }
}
