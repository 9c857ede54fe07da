package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 广告信息实体类
 */
@TlvVoMsg
public class AdvertisingInfo extends TlvSignal {

    /**
     * 广告id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long advertiseId;

    /**
     * 广告图片
     */
    @TlvSignalField(tag = 2)
    private String imageUrl;

    /**
     * 跳转类型(0/7 网页 1 个人主页 2 播放页)
     */
    @TlvSignalField(tag = 3)
    private Integer goToType;

    /**
     * 跳转链接(网页地址或用户id/作品id)
     */
    @TlvSignalField(tag = 4)
    private String goToLink;

    public Long getAdvertiseId() {
        return advertiseId;
    }

    public void setAdvertiseId(Long advertiseId) {
        this.advertiseId = advertiseId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getGoToType() {
        return goToType;
    }

    public void setGoToType(Integer goToType) {
        this.goToType = goToType;
    }

    public String getGoToLink() {
        return goToLink;
    }

    public void setGoToLink(String goToLink) {
        this.goToLink = goToLink;
    }

    @Override
    public String toString() {
        return "AdvertisingInfo{" +
                "advertiseId=" + advertiseId +
                ", imageUrl='" + imageUrl + '\'' +
                ", goToType=" + goToType +
                ", goToLink='" + goToLink + '\'' +
                '}';
    }
}
