package com.fenberix.changke.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TlvServer;

/** A1: the launcher's splash logs in as a visitor over the TLV link and opens the main screen after its countdown. */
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
}
