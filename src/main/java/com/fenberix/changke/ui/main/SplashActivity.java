/*
 * Shows the splash screen while logging in again with the stored session credentials. onCreate
 * sends a login request with the app id, the saved token and the encoded saved password, handing
 * the result to a LoginCallback. A SplashHandler message then routes the user: a SUCCESS result
 * opens the main screen, and anything else opens the no-login screen. saveUserLogin copies the
 * returned id, token and user info into the session singleton. The back key is swallowed, so the
 * user cannot leave before routing happens.
 */
package com.fenberix.changke.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.UserLoginResp;
import com.fenberix.changke.ui.register_login.LoginActivity;
import com.fenberix.changke.ui.register_login.NoLoginActivity;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CryptoUtil;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    long startTime = 0;
    long minSplashTime = 0 ;
    private final long splashDelayMs = 1000;

    Long pendingFenberixId = -1L;

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * destroyed splash alive; a message that arrives after collection is ignored.
     */
    static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // msg.obj must be non-null here; any value not equal to ResultCode.SUCCESS leads
                // to the no-login screen.
                if(msg.obj.equals(ResultCode.SUCCESS)){
                    activity.gotoMain();
                }else{
                    activity.gotoNoLogin();
                }
            }
        }
    }

    SplashHandler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setSwipeBackEnable(false);
        startTime = System.currentTimeMillis();
        handler = new SplashHandler(this);
        LoginCallback cb = new LoginCallback(this);
        UserLogic.userLoginReq(App.getAppId(), UserSession.getInstance().getToken(),
                new CryptoUtil(UserSession.getInstance().getPassword()).encode(), cb);
    }

    final void saveUserLogin(UserLoginResp userloginResp){
        UserSession.getInstance().setFenberixId(userloginResp.getFenberixId());
        UserSession.getInstance().setToken(userloginResp.getToken());
        UserSession.getInstance().setUserInfo(userloginResp.getUserInfo());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Switches on the event's own key code, not the keyCode argument; returning true consumes
        // back presses.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Drops queued messages with what code 1, then releases the handler reference.
            handler.removeMessages(1);
            handler = null;
        }
    }


    private void gotoNoLogin() {
        Intent intent = new Intent(this,NoLoginActivity.class);
        mContext.startActivity(intent);
        // Each route finishes the splash so back navigation cannot return to it.
        finish();
    }

    private void gotoMain(){
        Intent intent = new Intent(this,MainActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    final void gotoLogin(){
        Intent intent = new Intent(this,LoginActivity.class);
        mContext.startActivity(intent);
        finish();
    }
}
