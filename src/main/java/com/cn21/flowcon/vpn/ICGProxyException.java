package com.cn21.flowcon.vpn;

/**
 * 定向流量代理的异常，携带ICGVpnProxyManager.EXCEPTION_CODE_*异常码
 */
public class ICGProxyException extends Exception {
    private final String exceptionCode;

    public ICGProxyException(String exceptionCode, Throwable cause) {
        super(exceptionCode, cause);
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }
}
