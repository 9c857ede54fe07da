/*
 * Holds the reply to a gift and income record query under module 0x2000, message code 0x50. It
 * carries a result code, a description, a list of GoodsRecordInfo entries and two counts, each
 * field bound to its own tag from 0x1 to 0x5. The getters and setters only read and write those
 * fields, and toString renders all five.
 */
package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.protocol.bean.GoodsRecordInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 查询礼物记录和收益记录
 */
@TlvMsg(moduleId = 0x2000 ,msgCode = 0x50)
public class QueryRecordResp extends TlvSignal {

    // 结果
    @TlvSignalField(tag = 0x1)
    private Integer result;

    // 描述
    @TlvSignalField(tag = 0x2)
    private String msg;

    // 记录列表
    @TlvSignalField(tag = 0x3)
    private List<GoodsRecordInfo> goodsRecordInfo;

    /**
     * Tag 0x4, the gift count. Like every field in this class it is an Integer, so it stays null
     * rather than 0 until a value is set.
     */
    @TlvSignalField(tag = 0x4)
    private Integer giftsCount;
    /**
     * Tag 0x5, the income count. It is also null until set, so unboxing it into an int without a
     * null check throws NullPointerException.
     */
    @TlvSignalField(tag = 0x5)
    private Integer incomeCount;

    public Integer getGiftsCount() {
        return giftsCount;
    }

    public List<GoodsRecordInfo> getGoodsRecordInfo() {
        return goodsRecordInfo;
    }

    public Integer getIncomeCount() {
        return incomeCount;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setGiftsCount(Integer giftsCount) {
        this.giftsCount = giftsCount;
    }

    public void setGoodsRecordInfo(List<GoodsRecordInfo> goodsRecordInfo) {
        this.goodsRecordInfo = goodsRecordInfo;
    }

    public void setIncomeCount(Integer incomeCount) {
        this.incomeCount = incomeCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QueryRecordResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", goodsRecordInfo=" + goodsRecordInfo +
                ", giftsCount=" + giftsCount +
                ", incomeCount=" + incomeCount +
                '}';
    }
}
