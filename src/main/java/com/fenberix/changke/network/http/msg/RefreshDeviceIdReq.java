package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * Declares no fields of its own. toString shows only the inherited fenberixId and token.
 */
public class RefreshDeviceIdReq extends HttpBaseReq {
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("RefreshDeviceIdReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
        sb.append("}");
        return sb.toString();
    }
    
}
