/*
 * Response carrying the user's notifications, shaped like the message response: a result code
 * defaulting to ResultCode.DEFAULT, a message text, and a list that stays null until set.
 */
package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;

import java.util.List;

public class QueryMyNotifysResp {

    /** 结果码 */
    private Long result = ResultCode.DEFAULT;
    /** 结果信息 */
    private String msg;
    /** 通知列表 */
    private List<QueryNotifyInfo> myNotifys;

    @Override
    public String toString() {
        // The format is QueryMyNotifysResp:{result:...|msg:...|myNotifys:...}, with null for unset
        // fields.
        StringBuffer sb = new StringBuffer();
        sb.append("QueryMyNotifysResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|myNotifys:").append(myNotifys);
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

    public List<QueryNotifyInfo> getMyNotifys() {
        return myNotifys;
    }

    /**
     * Stores the caller's list itself, so later changes to it are visible through getMyNotifys.
     */
    public void setMyNotifys(List<QueryNotifyInfo> myNotifys) {
        this.myNotifys = myNotifys;
    }
    
}
