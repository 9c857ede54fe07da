package com.fenberix.changke.network.http.gift;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：购买礼物并送给主播
 */
public class BuyGiftReq extends HttpBaseReq {

    private Long roomId;

    private Long receiverId;

    private String transactionId;

    private Integer giftId;

    private Integer giftCount;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }
}
