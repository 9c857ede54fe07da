/*
 * Callback for upload results: status 0 with the response body, or -1 on failure.
 */
package com.fenberix.changke.network.http.update;

public interface UploadResultListener {
    public void notify(int status, String obj);
}
