package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 礼物记录实体类
 */
@TlvVoMsg
public class GoodsRecordInfo extends TlvSignal {

    /**
     * 时间(秒)
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long createTime;

    /**
     * 礼物名称
     */
    @TlvSignalField(tag = 2)
    private String goodsName;

    /**
     * 送礼用户头像
     */
    @TlvSignalField(tag = 3)
    private String iconUrl;

    /**
     * 送礼用户昵称
     */
    @TlvSignalField(tag = 4)
    private String nickname;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "GoodsRecordInfo{" +
                "createTime=" + createTime +
                ", goodsName='" + goodsName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
