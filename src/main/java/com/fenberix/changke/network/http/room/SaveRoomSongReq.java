/*
 * Request for saving a song to a room, holding roomId, transactionId, the media URL, songId and a
 * description alongside the HttpBaseReq fields. All five start null, and the setters store values
 * unchecked.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 保存房间歌曲
 */
public class SaveRoomSongReq extends HttpBaseReq {

    // 房间ID
    private Long roomId;
    // 事务ID
    private String transactionId;
    // 媒体歌曲地址
    private String mediaSongUrl;
    // 歌曲ID
    private Long songId;
    // 歌曲描述
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMediaSongUrl() {
        return mediaSongUrl;
    }

    public void setMediaSongUrl(String mediaSongUrl) {
        this.mediaSongUrl = mediaSongUrl;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    @Override
    public String toString() {
        // Only this class's five fields appear. String fields are wrapped in single quotes and
        // numbers are not, so an unset roomId prints as roomId=null while an unset desc prints as
        // desc='null'.
        final StringBuilder sb = new StringBuilder("SaveRoomSongReq{");
        sb.append("roomId=").append(roomId);
        sb.append(", transactionId='").append(transactionId).append('\'');
        sb.append(", mediaSongUrl='").append(mediaSongUrl).append('\'');
        sb.append(", songId=").append(songId);
        sb.append(", desc='").append(desc).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
