package com.fenberix.changke.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.account.AccountTestBase;
import com.fenberix.changke.ui.account.register.LoginRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in with QQ, Weibo or WeChat from the login chooser. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest extends AccountTestBase {

    @Test
    public void newQqUserGoesOnToRecommendations() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("QQ");
        waitFor(() -> host.top() instanceof LoginRecommendActivity);
        UserInfo user = AccountManager.getInstance().getUserInfo();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(Byte.valueOf((byte) 1), user.getAccountType());
        assertNotNull(server.getStore().userByThirdAccount((byte) 1, user.getUserUniqueId()));
    }

    @Test
    public void returningWeiboUserStaysOnMainAndWechatSignsIn() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("微博");
        waitFor(() -> host.top() instanceof LoginRecommendActivity);
        long weiboUser = AccountManager.getInstance().getUserId();
        assertEquals("微博用户" + weiboUser, AccountManager.getInstance().getUserInfo().getNickname()); // named by the server
        host.back();
        AccountManager.getInstance().clearUser();
        host.click("iv_main_qupai");
        Dialog chooser = ShadowDialog.getLatestDialog();
        host.click("微博");
        waitFor(() -> !chooser.isShowing());
        assertEquals(weiboUser, AccountManager.getInstance().getUserId().longValue());
        assertEquals(MainActivity.class, host.top().getClass());
        AccountManager.getInstance().clearUser();
        host.click("iv_main_qupai");
        host.click("微信");
        waitFor(() -> host.top() instanceof LoginRecommendActivity);
        assertEquals(Byte.valueOf((byte) 3), AccountManager.getInstance().getUserInfo().getAccountType());
    }
}
