/* Stand-in for the Weibo SDK: the share answer given to IWeiboHandler.Response.onResponse. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
