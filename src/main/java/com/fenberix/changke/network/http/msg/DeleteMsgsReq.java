/*
 * Request to delete messages: deleteMsgsType selects the kind of deletion and msgIds lists the
 * targets as Long ids, unlike the String ids used by the read requests.
 */
package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.network.http.HttpBaseReq;

import java.util.List;

public class DeleteMsgsReq extends HttpBaseReq {
    
    /** 删除消息类型 */
    private String deleteMsgsType;
    /** 消息id列表 */
    private List<Long> msgIds;
    
    @Override
    public String toString() {
        // Prints the inherited fenberixId and token before this class's two fields.
        StringBuffer sb = new StringBuffer();
        sb.append("DeleteMsgsReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
        sb.append("|deleteMsgsType:").append(deleteMsgsType);
        sb.append("|msgIds:").append(msgIds);
        sb.append("}");
        return sb.toString();
    }

    public String getDeleteMsgsType() {
        return deleteMsgsType;
    }

    public void setDeleteMsgsType(String deleteMsgsType) {
        this.deleteMsgsType = deleteMsgsType;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    /**
     * Stores the given list itself; no copy is made.
     */
    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }
    
}
