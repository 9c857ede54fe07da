/*
 * Holds a ranking list reply under module 0x2100, code 0x0004. It carries a result code, a
 * description, a count and a list of RankingData entries on tags 0x1 to 0x4. RankingData, in this
 * same package, describes each entry.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 查询排行榜列表
 */
@TlvMsg(moduleId = 0x2100,msgCode = 0x0004)
public class QueryRankingResp extends TlvSignal {

    // 结果
    @TlvSignalField(tag = 0x1)
    private int result;

    // 描述
    @TlvSignalField(tag = 0x2)
    private String msg;

    /**
     * Tag 0x3. This is a primitive int, so it reads 0 when never set. The value is stored as
     * given, and this class does not compare it with the size of datas.
     */
    @TlvSignalField(tag = 0x3)
    private int count;

    @TlvSignalField(tag = 0x4)
    private List<RankingData> datas;

    public int getCount() {
        return count;
    }

    public List<RankingData> getDatas() {
        return datas;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDatas(List<RankingData> datas) {
        this.datas = datas;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    @Override
    public String toString() {
        return "QueryRankingResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", count=" + count +
                ", datas=" + datas +
                '}';
    }

}
