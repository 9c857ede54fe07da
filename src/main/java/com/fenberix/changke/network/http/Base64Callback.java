/*
 * Turns a response body carrying Base64 text into a typed object. The body is decoded, read as
 * UTF-8 JSON, checked for the token-invalid and token-expired result codes, and mapped by Gson
 * into this callback's type argument. A token error is posted as an ErrorToken event on the
 * default EventBus, but parsing continues and the object is still returned.
 */
package com.fenberix.changke.network.http;

import android.util.Base64;

import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.user.model.ErrorToken;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class Base64Callback<T> extends Callback<T> {
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String string = null;
        String result = null;
        try {
            string = response.body().string();
            result = new String(Base64.decode(string, Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.optLong("result") == ResultCode.TOKEN_INVALID ||
                jsonObject.optLong("result") == ResultCode.TOKEN_EXPIRED) {
            EventBus.getDefault().post(new ErrorToken());
        }
        // The type is read from the generic superclass, so the concrete class must extend
        // Base64Callback<Foo> directly with a real class, as an anonymous new
        // Base64Callback<Foo>() {} does.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T obj = GsonProvider.gson.fromJson(result, entityClass);
        return obj;
    }
}
