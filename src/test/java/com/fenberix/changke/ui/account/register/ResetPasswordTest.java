package com.fenberix.changke.ui.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.ui.account.AccountTestBase;
import com.fenberix.changke.ui.person.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password (from phone login) and change password (from the settings). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AccountTestBase {

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() throws Exception {
        String phone = "13800000002";
        openMain();
        host.click("iv_main_qupai");
        host.click("tv_phone_login");
        host.click("tv_forget_pass");
        host.type("et_phone_number", phone);
        host.click("tv_send_code");
        waitFor(() -> host.top() instanceof RegisterBaseInfoActivity);
        assertFalse(host.find("et_nickname").isShown());
        host.type("et_verification", String.valueOf(server.getStore().lastSmsCode(phone).code));
        host.type("et_new_password", "newpass1");
        host.find("et_password").requestFocus();
        host.type("et_password", "newpass1");
        host.click("tv_account_land");
        waitFor(() -> host.top() instanceof MainActivity);
        assertEquals("newpass1", server.getStore().userByPhone(phone).password);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("歌手阿丽", AccountManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void changePasswordUsesTheSavedPhoneAndNeedsTwoEqualEntries() throws Exception {
        String phone = "13800000003";
        openMain();
        logIn(phone, "qwerty");
        host.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class), -1);
        host.click("ll_set_password");
        assertEquals(phone, ((TextView) host.find("et_phone_number")).getText().toString());
        assertFalse(host.find("et_phone_number").isFocusable());
        host.click("tv_send_code");
        waitFor(() -> host.top() instanceof RegisterBaseInfoActivity);
        assertEquals(2, server.getStore().lastSmsCode(phone).type);
        host.type("et_verification", String.valueOf(server.getStore().lastSmsCode(phone).code));
        host.type("et_new_password", "qwerty2");
        host.find("et_password").requestFocus();
        host.type("et_password", "qwerty3");
        host.click("tv_account_land");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        host.type("et_password", "qwerty2");
        host.click("tv_account_land");
        waitFor(() -> host.top() instanceof SettingActivity);
        assertEquals("qwerty2", server.getStore().userByPhone(phone).password);
    }
}
