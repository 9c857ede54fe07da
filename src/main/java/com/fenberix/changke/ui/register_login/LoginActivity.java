/*
 * Login screen that authenticates either with a phone number and password against the server or
 * through one of three third-party login managers, then moves on to the next screen. Field values
 * are prefilled from the UserSession singleton, and a successful password login writes account,
 * password, id, token and user info back into it. Clicks arrive through the generated binder at
 * login, forgetPwd and the three loginX methods. onActivityResult forwards results to the active
 * QQLoginManager and to the SSO handler from WeiboLoginManager, so those flows complete only when
 * this activity receives their result. Each navigation helper starts another activity and finishes
 * this one.
 */
package com.fenberix.changke.ui.register_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.UserLoginResp;
import com.fenberix.changke.ui.main.MainActivity;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.model.ILoginManager;
import com.fenberix.changke.ui.register_login.thrid.model.PlatformActionListener;
import com.fenberix.changke.ui.register_login.thrid.qq.QQLoginManager;
import com.fenberix.changke.ui.register_login.thrid.wechat.WechatLoginManager;
import com.fenberix.changke.ui.register_login.thrid.weibo.WeiboLoginManager;
import com.fenberix.changke.ui.widget.CleanEditText;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CryptoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.util.ValidationUtil;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    /**
     * Captured once when the class loads; initView and clickLogin read and write the session
     * through this field.
     */
    public static final UserSession INSTANCE = UserSession.getInstance();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    CleanEditText etPhone;
    @BindView(R.id.et_password)
    CleanEditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_weixin)
    ImageButton btnWeixin;
    @BindView(R.id.btn_qq)
    ImageButton btnQQ;
    @BindView(R.id.btn_weibo)
    ImageButton btnWeibo;

    /**
     * Refreshed from WeiboLoginManager on every activity result rather than set when a login
     * starts.
     */
    private SsoHandler mSsoHandler;
    /**
     * Holds the manager of the most recent third-party attempt; each loginX replaces it, and
     * onActivityResult checks its type to decide whether to forward a result.
     */
    private ILoginManager iLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        // Binding must follow setContentView because the generated binder looks the views up in
        // the inflated layout; every use of the fields below depends on it.
        ButterKnife.bind(this);

        etPhone.setText(UserSession.getInstance().getAccount());
        etPassword.setText(UserSession.getInstance().getPassword());

        initToolbar();
        initView();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }
        // An empty title keeps the action bar from showing the activity label, leaving only the
        // navigation icon.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_login_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, which this class overrides to open
                // NoLoginActivity instead of simply closing.
                onBackPressed();
            }
        });
    }

    private void initView() {
        etPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // HideReturnsTransformationMethod shows the phone digits in plain text and turns carriage
        // returns into spaces.
        etPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etPhone.setText(INSTANCE.getAccount());
        // Puts the cursor after the prefilled account so typing appends to it.
        etPhone.setSelection(etPhone.getText().length());

        etPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPassword.setImeOptions(EditorInfo.IME_ACTION_GO);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submitting from the keyboard runs the same path as the login button; returning
                // false lets the editor also apply its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    clickLogin();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_login)
    void login() {
        clickLogin();
    }

    @OnClick(R.id.tv_forget_pwd)
    void forgetPwd() {
        toForgetPassword();
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.btn_weixin)
    void loginWeixin() {
        // A new manager per click replaces any earlier one, so later results are matched against
        // the current attempt only.
        iLoginManager = new WechatLoginManager(mContext);
        iLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(String uid) {
                // A uid equal to "1" goes straight to MainActivity; any other value sends the user
                // to BindPhoneActivity.
                if (uid.equals("1")) {
                    toMainActivity();
                } else {
                    toBindPhoneActivity();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * QQ登录
     */
    @OnClick(R.id.btn_qq)
    void loginQQ() {
        // Stored before login starts because this flow reports back through onActivityResult,
        // which looks for a QQLoginManager in this field.
        iLoginManager = new QQLoginManager(mContext);
        iLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(String uid) {
                if (uid.equals("1")) {
                    toMainActivity();
                } else {
                    toBindPhoneActivity();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 微博登录
     */
    @OnClick(R.id.btn_weibo)
    void loginWeibo() {
        // onActivityResult reaches this flow through WeiboLoginManager.getSsoHandler rather than
        // through iLoginManager, since only a QQLoginManager passes its type check.
        iLoginManager = new WeiboLoginManager(mContext);
        iLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(String uid) {
                if (uid.equals("1")) {
                    toMainActivity();
                } else {
                    toBindPhoneActivity();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 验证信息
     */
    final void clickLogin() {

        final String phone = etPhone.getText().toString();
        final String password = etPassword.getText().toString();

        // The network check runs first, so with no connection neither validation nor a request
        // happens and only a toast is shown.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            showToast(R.string.network_available);
        } else if (ValidationUtil.validateLogin(mContext, phone, password)) {
            showProgress();
            // The password is sent encoded by CryptoUtil while the phone number is sent as typed;
            // the callback captures phone and password, which is why both are final.
            UserLogic.userLoginReq(mContext, phone, new CryptoUtil(password).encode(), new Base64Callback<UserLoginResp>() {
                @Override
                public void onError(Call call, Exception e) {
                    showToast(R.string.network_request_error);
                    hideProgress();
                }

                @Override
                public void onResponse(UserLoginResp userLoginResp) {
                    // the response carries the login token, so only its result code is logged
                    LogUtils.d(userLoginResp.getResult());
                    hideProgress();
                    // handleResult receives every result code, success included, before the branch
                    // below acts on it.
                    ResultCode.handleResult(mContext, userLoginResp.getResult());
                    LogUtils.d("userLoginReq");

                    // Only a SUCCESS result updates the session and leaves the screen; any other
                    // code keeps the user here with the typed values intact.
                    if (userLoginResp.getResult().equals(ResultCode.SUCCESS)) {
                        INSTANCE.setAccount(phone);
                        // The typed password, not its encoded form, is stored, which is what
                        // onCreate later reads back to prefill the field.
                        INSTANCE.setPassword(password);
                        saveUserInfo(userLoginResp);
                        toMainActivity();
                    }
                }
            });
        }
    }

    /**
     * 保存用户账号信息
     */
    final void saveUserInfo(UserLoginResp userLoginResp) {
        UserSession.getInstance().setFenberixId(userLoginResp.getFenberixId());
        UserSession.getInstance().setToken(userLoginResp.getToken());
        UserSession.getInstance().setUserInfo(userLoginResp.getUserInfo());
    }

    /**
     * 忘记密码
     */
    private void toForgetPassword() {
        Intent toForgetPasswordActivity = new Intent(mContext, ForgetPasswordActivity.class);
        mContext.startActivity(toForgetPasswordActivity);
        // Finishing here means going back from the next screen does not return to this login
        // screen.
        finish();
    }

    /**
     * 跳转提交手机号页面
     */
    final void toBindPhoneActivity() {
        Intent toBindPhoneActivity = new Intent(mContext, BindPhoneActivity.class);
        mContext.startActivity(toBindPhoneActivity);
        ((Activity) mContext).finish();
    }

    /**
     * 跳转至主页
     */
    final void toMainActivity() {
        // Used by the password login and by third-party logins whose uid is "1"; like the other
        // navigation helpers it starts the next screen and then finishes the current one.
        Intent toMainActivity = new Intent(mContext, MainActivity.class);
        mContext.startActivity(toMainActivity);
        ((Activity) mContext).finish();
    }

    /**
     * 跳转至 注册登录页面
     */
    private void toRegisterLoginActivity() {
        Intent toNoLoginActivity = new Intent(mContext, NoLoginActivity.class);
        mContext.startActivity(toNoLoginActivity);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always opens NoLoginActivity and finishes this screen, whether it comes from the
        // key or from the toolbar arrow.
        toRegisterLoginActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult");
        //QQ登录
        if (null != iLoginManager && ((iLoginManager instanceof QQLoginManager))) {
            iLoginManager.onActivityResult(requestCode, resultCode, data);
        }
        //微博登录
        mSsoHandler = WeiboLoginManager.getSsoHandler();
        // The handler is fetched anew on every result and may be null; a non-null handler receives
        // the result whatever requestCode it carries.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // The base class is called last, after both login flows have seen the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
