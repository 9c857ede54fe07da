package com.fenberix.vpnsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.vpnsdk.activity.WebActivity;
import com.fenberix.vpnsdk.bridge.JsEventBridge;
import com.fenberix.vpnsdk.util.Constant;
import com.prinodor.dxtraffic.core.TrafficLib;
import com.prinodor.dxtraffic.util.DeviceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import server.OrderServer;
import server.TlvServer;

/** Settings' 流量充值 opens the traffic page; G3: the page's JS activates the device's order, then pauses it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the TLS order servers run in this JVM: with Conscrypt first, the JDK TLS fails (EC params)
public class TrafficPageTest {
    private static TlvServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TlvServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void chargeFlowOpensThePageOfThisDevice() throws Exception {
        AppLauncher.Host host = openPage();
        String url = Shadows.shadowOf((WebView) host.find("webview_container")).getLastLoadedUrl();
        assertEquals("https://h5.example/index.html#/index?appid=YOUR_VPN_APP_ID&uuid="
                + DeviceUtils.getUuid(RuntimeEnvironment.getApplication()), url);
    }

    @Test
    public void pageActivatesTheOrderThenPausesIt() throws Exception {
        AppLauncher.Host host = openPage();
        final String uuid = DeviceUtils.getUuid(RuntimeEnvironment.getApplication());
        server.getOrderServer().setTrafficOrder(uuid, order());
        JsEventBridge bridge = (JsEventBridge) Shadows.shadowOf((WebView) host.find("webview_container"))
                .getJavascriptInterface("JavaScriptEvent");

        bridge.onstartProxy(true);
        until(host, () -> "1".equals(server.getOrderServer().proxyStatus(uuid)));
        assertTrue(Constant.IS_INIT);
        assertEquals("TO1001", Constant.PROXY_ORDER_ID);
        assertTrue(TrafficLib.isProxyOpen());
        // the accepted order goes on to main's OrderTask, which finds it unpaid on the order platform
        until(host, () -> "没有有效的订单信息".equals(ShadowToast.getTextOfLatestToast()));

        bridge.onstartProxy(false);
        until(host, () -> "0".equals(server.getOrderServer().proxyStatus(uuid)));
        assertFalse(TrafficLib.isProxyOpen());
    }

    static OrderServer.TrafficOrder order() {
        OrderServer.TrafficOrder order = new OrderServer.TrafficOrder();
        order.orderId = "TO1001";
        order.orderKey = "K1001";
        order.accessToken = "AT1001";
        order.appPackage = "com.fenberix.changke";
        order.domain = "proxy.flowcon.example";
        order.port = "1080";
        order.phone = "13800000001";
        order.appId = "ak1001";
        order.appSecret = "as1001";
        return order;
    }

    /** The launcher, then (on the main screen) settings, which the host starts, then its 流量充值 row. */
    static AppLauncher.Host openPage() throws Exception {
        AppLauncher.Host host = new AppLauncher.Host();
        host.launch();
        until(host, () -> host.top() instanceof MainActivity);
        host.startByName("com.fenberix.changke.ui.person.setting.SettingActivity", Collections.<String>emptyList());
        host.click("ll_charge_flow");
        assertEquals(WebActivity.class, host.top().getClass());
        return host;
    }

    static void until(AppLauncher.Host host, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
