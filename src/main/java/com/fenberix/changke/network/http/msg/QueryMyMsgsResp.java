/*
 * Response carrying the user's messages along with a result code and message text. result defaults
 * to ResultCode.DEFAULT, so an unset code reads as that default instead of null.
 */
package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.msg.model.QueryMsgInfo;

import java.util.List;

public class QueryMyMsgsResp {

    /** 结果码 */
    private Long result = ResultCode.DEFAULT;
    /** 结果信息 */
    private String msg;
    /** 消息列表 */
    private List<QueryMsgInfo> myMsgs;

    @Override
    public String toString() {
        // myMsgs is appended through the list's own toString and prints null when no list was set.
        StringBuffer sb = new StringBuffer();
        sb.append("QueryMyMsgsResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|myMsgs:").append(myMsgs);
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

    public List<QueryMsgInfo> getMyMsgs() {
        return myMsgs;
    }

    /**
     * Holds the given list by reference.
     */
    public void setMyMsgs(List<QueryMsgInfo> myMsgs) {
        this.myMsgs = myMsgs;
    }
    
}
