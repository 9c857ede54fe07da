package com.fenberix.changke.ui.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.ui.account.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code, then the app logs in and shows recommendations. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {
    private static final String PHONE = "13900000009";

    @Test
    public void registerLogsInAndRecommends() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("注册新账号");
        host.type("et_phone_number", PHONE);
        host.click("tv_send_code");
        waitFor(() -> host.top() instanceof RegisterBaseInfoActivity);
        host.type("et_verification", String.valueOf(server.getStore().lastSmsCode(PHONE).code));
        host.type("et_nickname", "新歌手");
        host.find("et_password").requestFocus();
        host.type("et_password", "pass1234");
        host.click("tv_account_land");
        waitFor(() -> host.top() instanceof LoginRecommendActivity);
        assertEquals("新歌手", server.getStore().userByPhone(PHONE).nickname);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("新歌手", AccountManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void badPhoneRegisteredPhoneAndWrongCodeAreRefused() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("注册新账号");
        host.type("et_phone_number", "1380000");
        assertFalse(host.find("tv_send_code").isEnabled());
        host.type("et_phone_number", "13800000001");
        host.click("tv_send_code");
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RegisterSmsActivity.class, host.top().getClass());
        host.type("et_phone_number", PHONE);
        host.click("tv_send_code");
        waitFor(() -> host.top() instanceof RegisterBaseInfoActivity);
        int code = server.getStore().lastSmsCode(PHONE).code;
        host.type("et_verification", String.valueOf(code == 999999 ? 100000 : code + 1));
        host.type("et_nickname", "新歌手");
        host.find("et_password").requestFocus();
        host.type("et_password", "pass1234");
        host.click("tv_account_land");
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.getStore().userByPhone(PHONE));
        assertEquals(RegisterBaseInfoActivity.class, host.top().getClass());
        host.type("et_verification", "");
        host.click("tv_account_land");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterBaseInfoActivity.class, host.top().getClass());
    }
}
