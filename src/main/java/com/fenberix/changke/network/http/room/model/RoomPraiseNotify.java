package com.fenberix.changke.network.http.room.model;

/**
 * 房间点赞通知 (content of BizNotify bizType "2"): the content is the number of new praises as text.
 */
public class RoomPraiseNotify {

    /** 点赞数 */
    private int count;

    public RoomPraiseNotify(String content) {
        this.count = Integer.parseInt(content.trim());
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "RoomPraiseNotify:{count:" + count + "}";
    }
}
