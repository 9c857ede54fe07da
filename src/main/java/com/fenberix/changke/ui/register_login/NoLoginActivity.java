/*
 * Entry screen for users who are not signed in, offering register, password login, and WeChat, QQ
 * or Weibo login. The two plain options open their screen. Each social option creates a login
 * manager, and on completion routes to the main screen or to phone binding. Every route finishes
 * this activity. onActivityResult forwards sign-in results to the QQ manager held in iLoginManager
 * and to Weibo's shared SsoHandler.
 */
package com.fenberix.changke.ui.register_login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.main.MainActivity;
import com.fenberix.changke.ui.register_login.thrid.model.ILoginManager;
import com.fenberix.changke.ui.register_login.thrid.model.PlatformActionListener;
import com.fenberix.changke.ui.register_login.thrid.qq.QQLoginManager;
import com.fenberix.changke.ui.register_login.thrid.wechat.WechatLoginManager;
import com.fenberix.changke.ui.register_login.thrid.weibo.WeiboLoginManager;

public class NoLoginActivity extends BaseActivity {

    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_weixin)
    ImageButton btnWeixin;
    @BindView(R.id.btn_qq)
    ImageButton btnQQ;
    @BindView(R.id.btn_weibo)
    ImageButton btnWeibo;
    /**
     * Holds the manager from the most recent social login click. onActivityResult reads it to pass
     * results to a QQ login in progress.
     */
    private ILoginManager iLoginManager;
    /**
     * Refilled from WeiboLoginManager's static getter on each activity result, not when the Weibo
     * login starts.
     */
    private SsoHandler mSsoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_login);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        // The null check comes first so isEmpty is never called on a missing extra. Any non-empty
        // flag value shows the toast.
        if (intent.getStringExtra("flag") != null && !intent.getStringExtra("flag").isEmpty()) {
            showToast(getString(R.string.setting_accout_elsewhere_log_in));
        }
    }

    @OnClick(R.id.btn_register)
    void register() {
        toRegisterActivity();
    }

    @OnClick(R.id.btn_login)
    void login() {
        toLoginActivity();
    }

    @OnClick(R.id.btn_weixin)
    void loginWeixin() {
        // A new manager is made on every click and replaces the previous one, so onActivityResult
        // only sees the last platform tapped.
        iLoginManager = new WechatLoginManager(mContext);
        iLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(String result) {
                // Only the exact string "1" leads to the main screen. Any other value, such as "0"
                // or an empty string, goes to phone binding.
                if (result.equals("1")) {
                    //有账号
                    toMainActivity();
                } else {
                    //无账号
                    toBindPhoneActivity();
                }
            }

            // Errors and cancellation leave the user on this screen with no message.
            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.btn_qq)
    void loginQQ() {
        iLoginManager = new QQLoginManager(mContext);
        iLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(String result) {
                if (result.equals("1")) {
                    //有账号
                    toMainActivity();
                } else {
                    //无账号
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

    @OnClick(R.id.btn_weibo)
    void loginWeibo() {
        iLoginManager = new WeiboLoginManager(mContext);
        iLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(String result) {
                if (result.equals("1")) {
                    //有账号
                    toMainActivity();
                } else {
                    //无账号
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
     * Each navigation helper finishes this activity after starting the next one, so pressing Back
     * from the new screen does not return here.
     */
    private void toRegisterActivity() {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    private void toLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    final void toBindPhoneActivity() {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    final void toMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a QQ manager receives the result here. A WeChat or Weibo manager held in the field
        // is skipped.
        if (iLoginManager != null && iLoginManager instanceof QQLoginManager) {
            iLoginManager.onActivityResult(requestCode, resultCode, data);
        }
        // The Weibo handler is checked on every result, whichever button started the flow, and is
        // skipped when the getter returns null.
        mSsoHandler = WeiboLoginManager.getSsoHandler();
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
