/*
 * Checked exception pairing one of the VpnProxyManager EXCEPTION_ codes with the underlying cause.
 */
package com.fenberix.vpnsdk.core;

public class VpnProxyException extends Exception {
    private String exceptionCode;
    public VpnProxyException(String exceptionCode, Throwable tr) {
        super(tr);
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }
}
