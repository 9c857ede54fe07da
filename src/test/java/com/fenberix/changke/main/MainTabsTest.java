package com.fenberix.changke.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.dialog.UpdateDialog;
import com.fenberix.changke.ui.view.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.TlvServer;

/** The main screen's tabs; record and mine ask a logged-out user to log in; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        AccountManager.getInstance().clearUser();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() throws Exception {
        // The app's process ends with the test: its services stop (CkService closes its link), nothing stays queued.
        java.lang.reflect.Field services = AppLauncher.Host.class.getDeclaredField("services");
        services.setAccessible(true);
        for (Object service : (java.util.List<?>) services.get(host)) {
            ((android.app.Service) service).onDestroy();
        }
        server.stop();
        Thread.sleep(100);
        host.settle();
    }

    @Test
    public void loggedOutUserIsAskedToLogInOnRecordAndMineThenBackTwiceExits() throws Exception {
        MainActivity main = reachMain();

        host.click("iv_main_qupai");
        assertTrue(showing() instanceof LoginDialog);
        host.click("rl_cancel");
        host.waitMs(400);
        assertEquals("tag_home", main.mTabHost.getCurrentTabTag());

        host.click("bottom_tab_mine");
        assertEquals("tag_mine", main.mTabHost.getCurrentTabTag());
        host.click("rl_header");
        assertTrue(showing() instanceof LoginDialog);
        host.click("rl_cancel");

        main.getWindow().getDecorView().requestFocusFromTouch(); // a phone's screen is in touch mode
        host.back();
        assertEquals("再按一次退出唱客", ShadowToast.getTextOfLatestToast());
        assertEquals(main, host.top());
        host.back();
        assertNull(host.top());
    }

    @Test
    public void loggedInUserRecordsThenComesBackToHome() throws Exception {
        storeUser();
        MainActivity main = reachMain();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        host.click("iv_main_qupai");
        assertEquals("tag_edit", main.mTabHost.getCurrentTabTag());
        assertFalse(host.top() instanceof MainActivity); // the recorder the edit tab opens
        for (int i = 0; i < 3 && !(host.top() instanceof MainActivity); i++) {
            host.back(); // leaves the recorder
        }
        assertEquals(main, host.top());
        host.waitMs(600);
        assertEquals("tag_home", main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void recordWorksAgainOnceTheDeniedPermissionIsGranted() throws Exception {
        storeUser();
        MainActivity main = reachMain();
        main.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        for (int i = 0; i < 2 && !"tag_edit".equals(main.mTabHost.getCurrentTabTag()); i++) {
            host.click("iv_main_qupai"); // every permission is granted by now
        }
        assertEquals("tag_edit", main.mTabHost.getCurrentTabTag());
    }

    /** Stores 小明 as the logged-in user, as a start after an earlier login finds him. */
    private void storeUser() {
        UserInfo stored = new UserInfo();
        stored.setUserId(10001L);
        stored.setNickname("小明");
        stored.setPhone("13800000001");
        stored.setPassword("123456");
        stored.setAccountType((byte) 0);
        AccountManager.getInstance().saveUserInfo(stored);
    }

    /** Launches the app, waits for the main screen and its update prompt, and hides the prompt. */
    private MainActivity reachMain() throws Exception {
        host.launch();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return showing() instanceof UpdateDialog;
            }
        });
        host.click("btn_update_no");
        return (MainActivity) host.top();
    }

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
