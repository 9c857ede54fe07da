/*
 * Response to the banner query: a result code that starts at ResultCode.DEFAULT, a message, and
 * the list of banners, with toString for logging.
 */
package com.fenberix.changke.network.http.banner;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.banner.model.QueryBannerInfo;

import java.util.List;

/**
 * 返回对象
 */
public class QueryBannersResp{

    /**
     * API请求结果返回码
     */
    private Long result = ResultCode.DEFAULT;

    /**
     * 结果描述信息
     */
    private String msg;

    /**
     * Has no initializer, so it stays null until set. Callers should check it before iterating,
     * and toString prints null in that case.
     */
    private List<QueryBannerInfo> queryBannerInfos;

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("QueryBannersResp:{");
        stringBuffer.append("result:").append(result);
        stringBuffer.append("|msg:").append(msg);
        stringBuffer.append("|queryBannerInfos:").append(queryBannerInfos);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public Long getResult() {
        return result;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QueryBannerInfo> getQueryBannerInfos() {
        return queryBannerInfos;
    }

    public void setQueryBannerInfos(List<QueryBannerInfo> queryBannerInfos) {
        this.queryBannerInfos = queryBannerInfos;
    }
}
