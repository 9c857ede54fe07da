package com.fenberix.changke.ui.register_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.ui.main.MainActivity;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import server.TlvServer;

/** From the no-login screen the user logs in with phone and password and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneLoginTest {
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
    public void phoneAndPasswordLogIn() throws Exception {
        UserSession.getInstance().setToken(null);
        AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.register_login.NoLoginActivity", Collections.<String>emptyList());
        host.click("btn_login");
        assertTrue(host.find("et_phone").isShown() && host.find("btn_login").isShown() && host.find("tv_forget_pwd").isShown());
        host.type("et_phone", "13800000002");
        host.type("et_password", "abc123");
        host.click("btn_login");
        long deadline = System.currentTimeMillis() + 15000;
        while (host.top().getClass() != MainActivity.class && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(Long.valueOf(10002L), server.getStore().userOfToken(UserSession.getInstance().getToken()));
    }
}
