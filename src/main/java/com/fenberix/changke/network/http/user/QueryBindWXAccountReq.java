/*
 * Request with no fields of its own. toString prints the inherited fenberixId and token inside
 * braces, separated by a pipe.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

public class QueryBindWXAccountReq extends HttpBaseReq {

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("QueryBindWXAccountReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
		sb.append("}");
		return sb.toString();
	}
}
