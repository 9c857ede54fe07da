/*
 * HTTP callback that reports either the response JSON or an error message, each tagged with the
 * request code.
 */
package com.prinodor.dxtraffic.listener;

public interface HttpCallBackListener {
    void onSuccess(String json, int reqCode);

    void onFailure(String errorMsg, int reqCode);
}
