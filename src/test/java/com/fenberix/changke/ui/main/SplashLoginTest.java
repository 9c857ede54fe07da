package com.fenberix.changke.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.ui.register_login.NoLoginActivity;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import server.TlvServer;

/** The other version's splash logs in with the stored token and password (/user/userLogin), then main or no-login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashLoginTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void splashUntil(Class<?> screen) throws Exception {
        host.startByName("com.fenberix.changke.ui.main.SplashActivity", Collections.<String>emptyList());
        long deadline = System.currentTimeMillis() + 15000;
        while (host.top().getClass() != screen && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertEquals(screen, host.top().getClass());
    }

    @Test
    public void storedSessionLogsInAndOpensMain() throws Exception {
        String token = server.getStore().issueToken(10001L);
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setPassword("123456");
        splashUntil(MainActivity.class);
        assertNotEquals(token, UserSession.getInstance().getToken());
        assertEquals(Long.valueOf(10001L), server.getStore().userOfToken(UserSession.getInstance().getToken()));
    }

    @Test
    public void wrongPasswordGoesToNoLogin() throws Exception {
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(server.getStore().issueToken(10001L));
        UserSession.getInstance().setPassword("wrong");
        splashUntil(NoLoginActivity.class);
    }
}
