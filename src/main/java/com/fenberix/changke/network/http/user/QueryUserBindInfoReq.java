/*
 * Request with no fields of its own. toString prints the inherited fenberixId and token, building
 * the text with a StringBuffer.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

public class QueryUserBindInfoReq extends HttpBaseReq {

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("QueryUserBindInfoReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
        sb.append("}");
        return sb.toString();
    }

}
