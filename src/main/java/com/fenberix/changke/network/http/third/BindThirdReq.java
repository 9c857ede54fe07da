/*
 * Carries the fields of a request that links a third-party account, with the provider and bind
 * mode filled in by default so a caller only has to set the account credentials. It also renders
 * every field, including the inherited identity fields, as one pipe-separated line for logs.
 */
package com.fenberix.changke.network.http.third;

import com.fenberix.changke.network.http.HttpBaseReq;
import com.fenberix.changke.network.http.type.ThirdType;

/**
 * Request to bind a third-party account. The identity and client fields printed by toString
 * (fenberixId, token, channelId, deviceId, osType, version) are inherited from HttpBaseReq.
 */
public class BindThirdReq extends HttpBaseReq {
    /**
     * Starts as ThirdType.QQ, which is "1"; the setter stores any string without calling
     * ThirdType.legal, so a value outside "1", "2" or "3" passes through unchecked.
     */
    private String thirdType = ThirdType.QQ;
    /**
     * Stays "1" unless setBindType is called.
     */
    private String bindType = "1";
    private String openId;
    private String accessToken;
    private String ext;

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        // Each field is written as a name:value pair, split by "|" and wrapped in braces; a null
        // field shows as the word null, because append of a null reference writes that text.
        StringBuffer strBuff = new StringBuffer().append("BindThirdReq:{");
        strBuff.append("fenberixId:").append(this.fenberixId);
        strBuff.append("|token:").append(this.token);
        strBuff.append("|thirdType:").append(this.thirdType);
        strBuff.append("|bindType:").append(this.bindType);
        strBuff.append("|openId:").append(this.openId);
        strBuff.append("|accessToken:").append(this.accessToken);
        strBuff.append("|ext:").append(this.ext);
        strBuff.append("|channelId:").append(this.channelId);
        strBuff.append("|deviceId:").append(this.deviceId);
        strBuff.append("|osType:").append(this.osType);
        strBuff.append("|version:").append(this.version);
        return strBuff.append("}").toString();
    }

}
