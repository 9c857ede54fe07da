package com.fenberix.changke.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.account.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone and password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    @Test
    public void phoneLoginSavesTheUser() throws Exception {
        openMain();
        logIn("13800000001", "123456");
        UserInfo user = AccountManager.getInstance().getUserInfo();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(Long.valueOf(10001), user.getUserId());
        assertEquals("小明", user.getNickname());
        assertEquals("13800000001", AccountManager.getInstance().getLastPhone());
    }

    @Test
    public void shortPasswordKeepsLoginOffAndServerErrorsAreShown() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("tv_phone_login");
        host.type("et_phone_number", "13800000001");
        host.find("et_password").requestFocus();
        host.type("et_password", "12345");
        assertFalse(host.find("tv_account_land").isEnabled());
        host.type("et_password", "654321");
        assertTrue(host.find("tv_account_land").isEnabled());
        host.click("tv_account_land");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        host.type("et_phone_number", "13900000000");
        host.click("tv_account_land");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class, host.top().getClass());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
