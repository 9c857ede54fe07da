/*
 * Carries one system message decoded from the TLV protocol: a numeric id, headline, body, link,
 * type, a creation time kept as text, a string under tag 7 and another under tag 9. Each is
 * exposed by a getter and setter and printed by toString.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;

/**
 * msgId is a primitive int with no UINT32 flag, so it defaults to 0 and holds signed 32-bit
 * values; advicesType is a boxed Integer and may be null.
 */
@TlvVoMsg
public class SystemMsgInfo extends TlvSignal {
    /** 消息ID */
    @TlvSignalField(tag = 1)
    private int msgId;
    
    /** 标题 */
    @TlvSignalField(tag = 2)
    private String headline;
    
    /** 内容 */
    @TlvSignalField(tag = 3)
    private String content;
    
    /** url */
    @TlvSignalField(tag = 4)
    private String url;

    /** 类型 */
    @TlvSignalField(tag = 5)
    private Integer advicesType;
    
    /**时间**/
    @TlvSignalField(tag = 6)
    private String createTime;
    
    
    /**用户IdURL**/
    @TlvSignalField(tag = 7)
    private String hurlOrId;
    
    /**
     * Tag numbering jumps from 7 to 9 and this class declares nothing under tag 8, so tags must
     * not be assumed contiguous when a field is added.
     */
    @TlvSignalField(tag = 9)
    private String applayContent;

    public Integer getAdvicesType() {
        return advicesType;
    }

    public String getApplayContent() {
        return applayContent;
    }

    public String getContent() {
        return content;
    }

    /**
     * createTime is a String here, not a Long as in MediaInfo, so it is returned exactly as stored
     * with no parsing.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHurlOrId() {
        return hurlOrId;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getUrl() {
        return url;
    }

    public void setAdvicesType(Integer advicesType) {
        this.advicesType = advicesType;
    }

    public void setApplayContent(String applayContent) {
        this.applayContent = applayContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHurlOrId(String hurlOrId) {
        this.hurlOrId = hurlOrId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    
    /**
     * Output follows declaration order, which here also matches tag order; every field except
     * msgId and advicesType is single-quoted.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("SystemMsgInfo{");
        sBuilder.append("msgId=");
        sBuilder.append(msgId);
        sBuilder.append(", headline='");
        sBuilder.append(headline);
        sBuilder.append('\'');
        sBuilder.append(", content='");
        sBuilder.append(content);
        sBuilder.append('\'');
        sBuilder.append(", url='");
        sBuilder.append(url);
        sBuilder.append('\'');
        sBuilder.append(", advicesType=");
        sBuilder.append(advicesType);
        sBuilder.append(", createTime='");
        sBuilder.append(createTime);
        sBuilder.append('\'');
        sBuilder.append(", hurlOrId='");
        sBuilder.append(hurlOrId);
        sBuilder.append('\'');
        sBuilder.append(", applayContent='");
        sBuilder.append(applayContent);
        sBuilder.append('\'');
        sBuilder.append('}');
        return sBuilder.toString();
    }

  

    
}
