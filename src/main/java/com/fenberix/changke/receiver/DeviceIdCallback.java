package com.fenberix.changke.receiver;

import android.util.Log;

import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;

import okhttp3.Call;

/**
 * Answer of /auth/msg/refreshDeviceId (the push channel id sent after a bind): logged only.
 */
class DeviceIdCallback extends Base64Callback<HttpErrorResp> {

    DeviceIdCallback(PushReceiver receiver) {
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.d(PushReceiver.tag, "refreshDeviceId failed: " + e);
    }

    @Override
    public void onResponse(HttpErrorResp resp) {
        Log.d(PushReceiver.tag, "refreshDeviceId: " + resp);
    }
}
