package com.fenberix.changke.network.http.gift.model;

/**
 * 礼物信息 (bursts "0" = a big gift with a full-screen animation).
 */
public class QueryGiftInfo {

    private Integer giftId;

    private String giftName;

    private String giftUrl;

    private String bigGiftUrl;

    private Long price;

    private String bursts;

    public Integer getGiftId() {
        return giftId;
    }

    public String getBursts() {
        return bursts;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public Long getPrice() {
        return price;
    }
}
