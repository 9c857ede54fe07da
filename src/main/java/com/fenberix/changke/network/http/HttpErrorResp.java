/*
 * Error holder whose message is looked up from the result code when it is built. toString prints
 * both values for logging.
 */
package com.fenberix.changke.network.http;

import com.fenberix.changke.common.ResultCode;

public class HttpErrorResp {
    /**
     * API请求结果返回码
     */
    private Long result = ResultCode.DEFAULT;
    /**
     * 结果描述信息
     */
    private String msg;

    /**
     * msg is computed once here. Calling setResult later does not refresh it, so call setMsg too
     * when changing the code.
     */
    public HttpErrorResp(Long result) {
        this.result = result;
        this.msg  = ResultCode.messageOf(this.result);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("HttpErrorResp:{");
        stringBuilder.append("result:").append(result);
        stringBuilder.append("|msg:").append(msg);
        stringBuilder.append("}");
        return stringBuilder.toString();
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
}
