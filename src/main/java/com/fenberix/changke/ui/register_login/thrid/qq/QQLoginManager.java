/*
 * Runs QQ sign-in and then the app's own server login. The constructor makes a Tencent client from
 * the QQ app id held by ShareBlock. login starts QQ authorization with loginListener, which stores
 * the token and openid on the client and fetches the QQ profile into UserSession. Results reach
 * onActivityResult, which hands request 11101 to the SDK with this object as listener. Its
 * onComplete sends the token and openid to the server, and on success fills UserSession and
 * reports the phone-binding state to the listener given to login. The callbacks share
 * mPlatformActionListener and qqUserInfo.
 */
package com.fenberix.changke.ui.register_login.thrid.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.ThirdLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.third.ThirdLoginResp;
import com.fenberix.changke.network.http.user.model.QueryUserBindInfo;
import com.fenberix.changke.ui.register_login.thrid.ShareBlock;
import com.fenberix.changke.ui.register_login.thrid.model.ILoginManager;
import com.fenberix.changke.ui.register_login.thrid.model.PlatformActionListener;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.ToastUtil2;

import org.json.JSONObject;

import okhttp3.Call;

public class QQLoginManager implements ILoginManager, IUiListener {

    Context mContext;
    /**
     * Created only when ShareBlock gives a non-empty QQ app id; otherwise it stays null.
     */
    private Tencent mTencent;
    private String mAppId;
    /**
     * Set by login and read by the profile and server callbacks; until login is first called it is
     * null, and those callbacks skip notifying.
     */
    PlatformActionListener mPlatformActionListener;
    /** The QQ profile, stored again once the server's answer has set the account it belongs to. */
    private QQUserInfo qqUserInfo;

    public QQLoginManager(Context context) {
        mContext = context;
        mAppId = ShareBlock.getInstance().getQQAppId();
        if (!TextUtils.isEmpty(mAppId)) {
            mTencent = Tencent.createInstance(mAppId, mContext);
        }
    }

    /**
     * 将腾讯返回的OpenId,Token等等相关信息，设置到Tencent对象中
     *
     * @param jsonObject
     */
    final void initOpenidAndToken(JSONObject jsonObject) {
        // getString throws JSONException when a key is missing, and the empty catch swallows it,
        // so the client keeps whatever token and openid it had.
        try {
            String token = jsonObject.getString("access_token");
            String expires_in = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // Token and openid are set only when all three values are non-empty; an empty
            // expires_in alone blocks both.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires_in);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新用户信息
     */
    final void updateUserInfo() {
        // UserInfo builds its request from the client's current QQToken, so it depends on
        // initOpenidAndToken having run first.
        UserInfo info = new UserInfo(mContext, mTencent.getQQToken());
        info.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object response) {
                Log.d("HELY", "onComplete");
                // The stored profile is stored again in the server-success branch of onComplete
                // below.
                qqUserInfo = new Gson().fromJson(response.toString(), QQUserInfo.class);
                UserSession.getInstance().setUserInfo(qqUserInfo);
            }

            @Override
            public void onError(UiError uiError) {
                // Only a failed or cancelled profile fetch reaches the listener; a successful
                // fetch does not, since completion is reported after the server reply.
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onError();
                }
            }

            @Override
            public void onCancel() {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onCancel();
                }
            }
        });
    }

    @Override
    public void login(PlatformActionListener platformActionListener) {
        // A still-valid session is logged out first, so every call runs a fresh authorization;
        // both branches set the listener before login starts.
        if (!mTencent.isSessionValid()) {
            mPlatformActionListener = platformActionListener;
            mTencent.login((Activity) mContext, "all", loginListener);
        } else {
            mTencent.logout(mContext);
            mPlatformActionListener = platformActionListener;
            mTencent.login((Activity) mContext, "all", loginListener);
        }
    }
    /**
     * 只需要重点关注，doComplete(JSONObject response)方法就可以了,其他方法可以不用理睬
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null response is dropped without calling doComplete or any listener.
            if (null == response) {
                return;
            }

            JSONObject jsonResponse = (JSONObject) response;
            // An empty JSON object ({}) skips doComplete; any object with at least one key is
            // passed on.
            if (jsonResponse == null || jsonResponse.length() != 0) {
                doComplete((JSONObject) response);
            }
        }

        /**
         * Default does nothing; loginListener overrides it.
         */
        protected void doComplete(JSONObject values) {

        }

        /**
         * Both are empty, so a failed or cancelled authorization via loginListener never reaches
         * mPlatformActionListener.
         */
        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {
        }
    }
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // Token and openid must be on the client before updateUserInfo, which reads them
            // through getQQToken.
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ login activity
        if (requestCode == 11101) {
                LogUtils.d("onActivityResult");
                // Both SDK calls get this object as listener, so the login result arrives in
                // onComplete below.
                Tencent.handleResultData(data, this);
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }


    }

    @Override
    public void onComplete(Object response) {

        LogUtils.d("onComplete");
        // The response text is parsed as QQTokenInfo, whose openid and access token are sent to
        // the server.
        QQTokenInfo qqTokenInfo = new Gson().fromJson(response.toString(), QQTokenInfo.class);
        LogUtils.d(qqTokenInfo.getOpenid());
        ThirdLogic.thirdLoginReq(mContext, "1", qqTokenInfo.getAccess_token(), "YOUR_QQ_APP_ID", qqTokenInfo.getOpenid(), new Base64Callback<ThirdLoginResp>() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast; the listener is not told.
                ToastUtil2.showShortToast(mContext, R.string.network_request_error);
            }

            @Override
            public void onResponse(ThirdLoginResp resp) {
                // handleResult runs for every result code; for any code other than SUCCESS nothing
                // else happens and the listener is not called.
                ResultCode.handleResult(mContext, resp.getResult());
                LogUtils.d(resp.getResult());
                if (resp.getResult().equals(ResultCode.SUCCESS)) {
                    UserSession.getInstance().setFenberixId(resp.getFenberixId());
                    // qqUserInfo holds whatever updateUserInfo stored before this reply arrived,
                    // or null if the profile has not come back yet.
                    UserSession.getInstance().setUserInfo(qqUserInfo);
                    UserSession.getInstance().setToken(resp.getToken());
                    QueryUserBindInfo  bindInfo=resp.getUserBindInfo();
                    // Phone and password are stored only when the bind state is exactly "1"; any
                    // other state leaves them as they were but is still passed to the listener.
                    if (bindInfo.getPhoneBindState().equals("1")) {
                        UserSession.getInstance().setPhone(bindInfo.getPhone());
                        UserSession.getInstance().setPassword(resp.getPassword());
                    }
                    LogUtils.d(mPlatformActionListener);
                    if (mPlatformActionListener!=null) {
                        LogUtils.d(mPlatformActionListener);
                        mPlatformActionListener.onComplete(bindInfo.getPhoneBindState());
                    }

                }
            }
        });

    }

    /**
     * Both are empty, so errors and cancels on the onActivityResult path reach no listener.
     */
    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

}
