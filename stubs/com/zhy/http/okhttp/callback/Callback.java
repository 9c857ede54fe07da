/* Stand-in for okhttputils (com.zhy.http.okhttp): the callback of an async request (2.x form without request ids). */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Used where a request is sent with no callback: reads nothing, reports nothing. */
    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };

    /** Runs on OkHttp's thread with a successful response; its result goes to onResponse. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Download progress, progress from 0 to 1 of total bytes; main thread. */
    public void inProgress(float progress, long total) {
    }
}
