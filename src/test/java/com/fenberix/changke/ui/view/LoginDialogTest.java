package com.fenberix.changke.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.ui.account.AccountTestBase;
import com.fenberix.changke.ui.account.login.LoginActivity;
import com.fenberix.changke.ui.account.register.RegisterSmsActivity;
import com.fenberix.changke.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A guarded action of a logged-out user opens the login chooser. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest extends AccountTestBase {

    @Test
    public void recordButtonAsksToLogIn() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        for (String entry : new String[] {"微信", "微博", "QQ", "注册新账号", "登录即表示同意《唱客用户协议》"}) {
            host.find(entry);
        }
        host.click("手机号登录");
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void otherEntriesCancelShowAgreementAndRegister() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("rl_cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        host.click("iv_main_qupai");
        host.click("登录即表示同意《唱客用户协议》");
        assertEquals(WebActivity.class, host.top().getClass());
        assertEquals(ServerConfig.getInstance().getAgreementUrl(), host.top().getIntent().getStringExtra("extra_url"));
        host.top().onBackPressed(); // (host.back() would go to the dialog, which stays open under the page)
        host.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.click("注册新账号");
        assertEquals(RegisterSmsActivity.class, host.top().getClass());
        assertEquals(1, host.top().getIntent().getIntExtra("type", 0));
    }
}
