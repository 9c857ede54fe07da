/*
 * Request for a share URL, where type picks what is shared from the codes in the nested Type
 * class; the remaining fields come from HttpBaseReq.
 */
package com.fenberix.changke.network.http.find;

import com.fenberix.changke.network.http.HttpBaseReq;

public class QueryShareReq extends HttpBaseReq {

    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only type, not the fields inherited from HttpBaseReq.
        final StringBuilder sb = new StringBuilder("QueryShareReq{");
        sb.append("type=").append(type);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Codes 1 to 4 for setType. They are boxed Integers, so compare them with equals rather than
     * ==; the private constructor stops instantiation.
     */
    public static class Type {
        /**
         * 创建直播预览
         */
        public static final Integer LIVE_CREATE = 1;
        /**
         * 直播
         */
        public static final Integer LIVE = 2;
        /**
         * 结束的直播
         */
        public static final Integer LIVE_ENDED = 3;
        /**
         * MV
         */
        public static final Integer MV = 4;

        private Type() {
        }
    }
}
