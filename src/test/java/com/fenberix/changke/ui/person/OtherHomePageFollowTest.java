package com.fenberix.changke.ui.person;

import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import server.ServerStore;
import server.TlvServer;

/** H8: another user's home page shows them (/user/queryUserInfo) and its follow button follows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OtherHomePageFollowTest {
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
    public void showsUserAndFollows() throws Exception {
        ServerStore store = server.getStore();
        UserSession.getInstance().setFenberixId(10002L);
        UserSession.getInstance().setToken(store.issueToken(10002L));
        AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.person.OtherHomePageActivity", Collections.singletonList("yunvaid=10001L"));
        long deadline = System.currentTimeMillis() + 15000;
        while (host.findText(host.root(), "小明") == null && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(host.findText(host.root(), "小明") != null);
        host.click("rl_attention");
        while (!store.follows(10002L, 10001L) && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(store.follows(10002L, 10001L));
    }
}
