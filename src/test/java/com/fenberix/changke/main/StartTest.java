package com.fenberix.changke.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import android.view.View;
import android.widget.ImageView;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.splash.SplashActivity;
import com.fenberix.changke.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TlvServer;

/** The launcher's splash logs in over the TLV link (visitor, or the stored account), shows the advert, then main. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TlvServer server;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashLogsInAsVisitorThenOpensMain() throws Exception {
        AppLauncher.Host host = new AppLauncher.Host();
        assertTrue(host.launch() instanceof SplashActivity);
        long deadline = System.currentTimeMillis() + 20000;
        while (AccountManager.getInstance().getVisitorId() <= 0 && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(AccountManager.getInstance().getVisitorId() > 0);
        host.waitMs(11000);
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void backDuringTheCountdownLeavesTheAppClosed() throws Exception {
        AppLauncher.Host host = new AppLauncher.Host();
        host.launch();
        host.waitMs(1000);
        host.back();
        host.waitMs(6000);
        assertNull(host.top());
    }

    @Test
    public void storedAccountLogsInAndAdvertTapOpensItsPage() throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserId(10001L);
        stored.setNickname("小明");
        stored.setPhone("13800000001");
        stored.setPassword("123456");
        stored.setAccountType((byte) 0);
        AccountManager.getInstance().saveUserInfo(stored);
        AppLauncher.Host host = new AppLauncher.Host();
        host.launch();
        long deadline = System.currentTimeMillis() + 20000;
        while (!(AccountManager.getInstance().isLoggedIn() && host.find("ll_splash_yes_ads").getVisibility() == View.VISIBLE
                && ((ImageView) host.find("iv_splash_yes_ads")).getDrawable() != null) && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertNotNull(((ImageView) host.find("iv_splash_yes_ads")).getDrawable()); // the advert's picture from the server
        host.click("iv_splash_yes_ads");
        assertEquals(WebActivity.class, host.top().getClass());
        assertEquals("http://www.music-app.example/activity/40001", host.top().getIntent().getStringExtra("extra_url"));
    }
}
