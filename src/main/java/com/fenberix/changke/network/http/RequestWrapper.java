package com.fenberix.changke.network.http;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.main.App;
import com.fenberix.changke.network.http.user.model.ErrorToken;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback of a Base64-JSON request whose reply is read into T (the payload keys sit beside
 * result and msg in the same object). result SUCCESS goes to onSuccess, any other result and a
 * failed request to onError; onFinishAfter follows either way. T comes from the subclass's type
 * argument, so callers write new RequestWrapper<Foo>() {...}.
 */
public abstract class RequestWrapper<T> extends Callback<T> {

    private ErrorObj errorObj;

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String result = new String(Base64.decode(response.body().string(), Base64.NO_WRAP), "utf-8");
        JSONObject jsonObject = new JSONObject(result);
        Long code = jsonObject.optLong("result", ResultCode.DEFAULT);
        if (ResultCode.TOKEN_INVALID.equals(code) || ResultCode.TOKEN_EXPIRED.equals(code)) {
            EventBus.getDefault().post(new ErrorToken());
        }
        if (!ResultCode.SUCCESS.equals(code)) {
            errorObj = new ErrorObj(code, jsonObject.optString("msg", null));
            return null;
        }
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GsonProvider.gson.fromJson(result, entityClass);
    }

    @Override
    public void onError(Call call, Exception e) {
        onError(new ErrorObj(ResultCode.DEFAULT, ResultCode.messageOf(ResultCode.DEFAULT)));
        onFinishAfter();
    }

    @Override
    public void onResponse(T data) {
        if (errorObj != null) {
            onError(errorObj);
        } else {
            onSuccess(data);
        }
        onFinishAfter();
    }

    public abstract void onSuccess(T data);

    protected void onError(ErrorObj errorObj) {
        showErrorInfo(errorObj.getErrorCode(), errorObj.getErrorMsg());
    }

    public void onFinishAfter() {
    }

    /** Toasts the server's message, or the code's own text where the reply had none. */
    protected void showErrorInfo(Long errorCode, String errorMsg) {
        Toast.makeText(App.getContext(), TextUtils.isEmpty(errorMsg) ? ResultCode.messageOf(errorCode) : errorMsg, Toast.LENGTH_SHORT).show();
    }
}
