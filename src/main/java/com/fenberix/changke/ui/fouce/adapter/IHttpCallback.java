package com.fenberix.changke.ui.fouce.adapter;

import android.util.Base64;

import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.user.model.ErrorToken;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback of a Base64-JSON request whose reply is read into T, T being the subclass's type
 * argument (it may itself be generic). result SUCCESS goes to onSuccess; any other result, and a
 * request that got no reply, to onFailure with the code and message.
 */
public abstract class IHttpCallback<T> extends Callback<T> {

    private Long failedCode;
    private String failedMessage;

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String result = new String(Base64.decode(response.body().string(), Base64.NO_WRAP), "utf-8");
        JSONObject jsonObject = new JSONObject(result);
        Long code = jsonObject.optLong("result", ResultCode.DEFAULT);
        if (ResultCode.TOKEN_INVALID.equals(code) || ResultCode.TOKEN_EXPIRED.equals(code)) {
            EventBus.getDefault().post(new ErrorToken());
        }
        if (!ResultCode.SUCCESS.equals(code)) {
            failedCode = code;
            failedMessage = jsonObject.optString("msg", ResultCode.messageOf(code));
            return null;
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GsonProvider.gson.fromJson(result, type);
    }

    @Override
    public void onError(Call call, Exception e) {
        onFailure(String.valueOf(ResultCode.DEFAULT), ResultCode.messageOf(ResultCode.DEFAULT));
    }

    @Override
    public void onResponse(T data) {
        if (failedCode != null) {
            onFailure(String.valueOf(failedCode), failedMessage);
        } else {
            onSuccess(data);
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String message);
}
