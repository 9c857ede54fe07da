/*
 * Request to mark notifications read, the counterpart of ReadMsgsReq: readType is sent with
 * notifyIds, a list of String ids.
 */
package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.network.http.HttpBaseReq;

import java.util.List;

public class ReadNotifysReq extends HttpBaseReq {
    
    /** 阅读通知类型 */
    private String readType;
    /** 通知id列表 */
    private List<String> notifyIds;
    
    @Override
    public String toString() {
        // Uses the same layout as ReadMsgsReq.toString, with notifyIds in place of msgIds; a null
        // list prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("ReadNotifysReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
        sb.append("|readType:").append(readType);
        sb.append("|notifyIds:").append(notifyIds);
        sb.append("}");
        return sb.toString();
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public List<String> getNotifyIds() {
        return notifyIds;
    }

    /**
     * Stores the given list by reference.
     */
    public void setNotifyIds(List<String> notifyIds) {
        this.notifyIds = notifyIds;
    }
    
}
