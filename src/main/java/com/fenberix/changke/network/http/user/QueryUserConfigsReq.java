/*
 * Request with no fields of its own. toString prints the inherited fenberixId and token inside
 * braces.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

public class QueryUserConfigsReq extends HttpBaseReq {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryUserConfigsReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
		sb.append("}");
		return sb.toString();
    }

}
