package com.fenberix.changke.network.http;

/**
 * A failed request as RequestWrapper reports it: the server's result code (ResultCode.DEFAULT
 * when no reply came) and its message.
 */
public class ErrorObj {

    private Long errorCode;

    private String errorMsg;

    public ErrorObj(Long errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
