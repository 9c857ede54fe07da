package com.fenberix.changke.ui.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.ui.account.AccountTestBase;
import com.fenberix.changke.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void logOutForgetsTheUser() throws Exception {
        openMain();
        logIn("13800000001", "123456");
        host.click("bottom_tab_mine");
        host.click("tv_person_settings");
        host.click("tv_account_exit");
        assertEquals(MainActivity.class, host.top().getClass());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        host.click("iv_main_qupai");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        host.back();
        host.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class), -1);
        assertFalse(host.find("tv_account_exit").isShown());
    }
}
