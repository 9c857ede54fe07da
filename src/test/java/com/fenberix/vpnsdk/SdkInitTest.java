package com.fenberix.vpnsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.ui.splash.SplashActivity;
import com.fenberix.vpnsdk.util.Constant;
import com.prinodor.dxtraffic.util.DeviceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import server.TlvServer;

/** App.onCreate initialises the traffic SDK: app/init and getOrderKey at https://api.example/; no order, no VPN. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the TLS order servers run in this JVM: with Conscrypt first, the JDK TLS fails (EC params)
public class SdkInitTest {
    private static TlvServer server;

    /** Before the Application is made: App.onCreate already talks to the order server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TlvServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startReportsTheDeviceAndFindsNoOrder() throws Exception {
        AppLauncher.Host host = new AppLauncher.Host();
        assertTrue(host.launch() instanceof SplashActivity);
        assertEquals("https://api.example/", Constant.BASE_URL);
        String uuid = DeviceUtils.getUuid(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 10000;
        while (server.getOrderServer().device(uuid) == null && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertNotNull(server.getOrderServer().device(uuid));
        assertFalse(Constant.IS_INIT);
        assertTrue(Constant.PROXY_ORDER_ID == null || Constant.PROXY_ORDER_ID.isEmpty());
    }
}
