/*
 * HTTP callback that reports only success or failure, with no payload.
 */
package com.prinodor.dxtraffic.listener;

public interface HttpSimpleCallBackListener {
    void onSuccess();
    void onFailure();
}
