/*
 * Response for setting a room's state, carrying a result code, a message, a transactionId and
 * three counters: currencyCount, praiseCount and peopleCount. result starts as ResultCode.SUCCESS
 * while every other field starts null, so an instance reports success until setResult changes it.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 设置房间状态响应
 */
public class SetRoomStateResp {
    //结果
    private Long result = ResultCode.SUCCESS;
    //结果信息
    private String msg;
    //心跳ID
    private String transactionId;
    // 禅币数量
    private Long currencyCount;
    //人气值
    private Long praiseCount;
    //人数
    private Long peopleCount;

    public Long getCurrencyCount() {
        return currencyCount;
    }

    public void setCurrencyCount(Long currencyCount) {
        this.currencyCount = currencyCount;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Long getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(Long peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Long getResult() {
        return result;
    }

    /**
     * Replaces the SUCCESS default; passing null leaves result null, and toString then prints
     * result=null.
     */
    public void setResult(Long result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Numbers print bare and strings inside single quotes. For example, a fresh instance shows
        // the SUCCESS code as result, then msg='null' and transactionId='null', then
        // currencyCount=null, praiseCount=null and peopleCount=null.
        final StringBuilder sb = new StringBuilder("SetRoomStateResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", transactionId='").append(transactionId).append('\'');
        sb.append(", currencyCount=").append(currencyCount);
        sb.append(", praiseCount=").append(praiseCount);
        sb.append(", peopleCount=").append(peopleCount);
        sb.append('}');
        return sb.toString();
    }
}
