/*
 * Describes one payment option decoded from TLV tags 1 to 4: a display name, a launch identifier
 * string, an integer type and a URL, each with a getter and setter, plus toString for logging.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;

/**
 * type is a boxed Integer, so an unset value reads as null; the three String fields likewise start
 * as null.
 */
@TlvVoMsg
public class PayTypeInfo extends TlvSignal{
    /** 名称 */
    @TlvSignalField(tag = 1)
    private String typeName;
    
    /** 拉起资源标识 */
    @TlvSignalField(tag = 2)
    private String payType;
    
    /** 类型 */
    @TlvSignalField(tag = 3)
    private Integer type;
    
    /** URL  */
    @TlvSignalField(tag = 4)
    private String url;
    
    
    public String getPayType() {
        return payType;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * String fields print in single quotes and type prints bare; a null field prints as the text
     * null.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("PayTypeInfo{");
        sBuilder.append("typeName='");
        sBuilder.append(typeName);
        sBuilder.append('\'');
        sBuilder.append(", payType='");
        sBuilder.append(payType);
        sBuilder.append('\'');
        sBuilder.append(", type=");
        sBuilder.append(type);
        sBuilder.append(", url='");
        sBuilder.append(url);
        sBuilder.append('\'');
        sBuilder.append('}');
        return sBuilder.toString();
    }
    
    
}
