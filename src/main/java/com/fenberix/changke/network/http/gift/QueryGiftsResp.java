/*
 * Response holding a result code, a message and the list of gifts returned by the gift query.
 * result starts at ResultCode.DEFAULT rather than null, so a response whose code was never filled
 * in still reports that default; msg and the list stay null until set.
 */
package com.fenberix.changke.network.http.gift;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.gift.model.QueryGiftInfo;

import java.util.List;

public class QueryGiftsResp {

    /** 结果码 */
    private Long result = ResultCode.DEFAULT;
    /** 错误信息 */
    private String msg;
    /** 礼物信息 */
    private List<QueryGiftInfo> queryGiftInfos;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("QueryGiftsResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|queryGiftInfos:").append(queryGiftInfos);
        sb.append("}");
        return sb.toString();
    }

    public Long getResult() {
        return result;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QueryGiftInfo> getQueryGiftInfos() {
        return queryGiftInfos;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show here.
     */
    public void setQueryGiftInfos(List<QueryGiftInfo> queryGiftInfos) {
        this.queryGiftInfos = queryGiftInfos;
    }
}
