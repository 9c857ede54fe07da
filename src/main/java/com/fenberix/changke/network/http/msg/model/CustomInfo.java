package com.fenberix.changke.network.http.msg.model;

/**
 * Custom content of a notification push: type 1 opens room roomId of anchorId, type 2 the MV mvId.
 */
public class CustomInfo {

    private Integer type;

    private Long roomId;

    private Long anchorId;

    private long mvId;

    public Integer getType() {
        return type;
    }

    public Long getRoomId() {
        return roomId;
    }

    public Long getAnchorId() {
        return anchorId;
    }

    public long getMvId() {
        return mvId;
    }
}
