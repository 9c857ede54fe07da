/*
 * Request to mark messages read: readType is sent with msgIds, which names the messages as
 * Strings, while fenberixId and token come from HttpBaseReq.
 */
package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.network.http.HttpBaseReq;

import java.util.List;

public class ReadMsgsReq extends HttpBaseReq {
    
    /** 阅读消息类型 */
    private String readType;
    /** 消息id列表 */
    private List<String> msgIds;
    
    @Override
    public String toString() {
        // Lists the inherited fenberixId and token first, then readType and msgIds.
        StringBuilder sb = new StringBuilder();
        sb.append("ReadMsgsReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
        sb.append("|readType:").append(readType);
        sb.append("|msgIds:").append(msgIds);
        sb.append("}");
        return sb.toString();
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }

    /**
     * Keeps the list reference, not a copy.
     */
    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
    
}
