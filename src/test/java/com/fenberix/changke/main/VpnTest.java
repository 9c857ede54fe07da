package com.fenberix.changke.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cn21.flowcon.vpn.ICGVpnService;
import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.vpnsdk.core.VpnProxyManager;
import com.fenberix.vpnsdk.util.Constant;
import com.prinodor.dxtraffic.util.DeviceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.OrderServer;
import server.TlvServer;

/** G4: a valid order starts the VPN service and main shows its notification; G5: main shows VPN problems as a tip. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: the order server's TLS front is com.sun.net.httpserver
public class VpnTest {
    /** What the order platform (no stand-in yet) answers for the order: usable (3), this app, the order's proxy. */
    private static final String ORDER_DETAIL = "{\"result\":0,\"detail\":{\"accessToken\":\"AT1001\",\"orders\":[{"
            + "\"orderId\":\"TO1001\",\"status\":3,\"host\":\"proxy.flowcon.example\",\"port\":\"1080\",\"orderKey\":\"K1001\","
            + "\"packageName\":\"com.fenberix.changke\",\"appName\":\"畅客\"}]}}";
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
    public void validOrderStartsTheVpnAndMainNotifiesIt() throws Exception {
        AppLauncher.Host host = launchToMain();
        OrderServer.TrafficOrder order = new OrderServer.TrafficOrder();
        order.orderId = "TO1001";
        order.orderKey = "K1001";
        order.accessToken = "AT1001";
        order.appPackage = "com.fenberix.changke";
        order.domain = "proxy.flowcon.example";
        order.port = "1080";
        order.appId = "ak1001";
        order.appSecret = "as1001";
        server.getOrderServer().setTrafficOrder(DeviceUtils.getUuid(RuntimeEnvironment.getApplication()), order);
        // the traffic page's activation: App initialises the SDK with the order's app key
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(VpnProxyManager.VPN_PROXY_MANAGER_ACTION).putExtra(VpnProxyManager.VPN_PROXY_MANAGER_INIT_DATA, true));
        until(host, () -> Constant.IS_INIT);
        // the order platform's answer handed to the SDK directly, then OrderTask's last step
        assertTrue(VpnProxyManager.getInstance().setProxyPrepare(false, ORDER_DETAIL, "TO1001"));
        VpnProxyManager.getInstance().beginAgent();
        host.settle();
        // the system's VPN consent dialog (not the app's): the user approves it, and the system then remembers it
        assertEquals(VpnProxyManager.VPN_STAGE_CLOSE, VpnProxyManager.getInstance().getStage());
        ShadowVpnService.setPrepareResult(null);
        Shadows.shadowOf(host.top()).callOnActivityResult(1, Activity.RESULT_OK, null);
        until(host, () -> VpnProxyManager.getInstance().getStage() == VpnProxyManager.VPN_STAGE_OPEN && service() != null
                && Shadows.shadowOf(service()).getLastForegroundNotification() != null);
        Notification shown = Shadows.shadowOf(service()).getLastForegroundNotification();
        assertEquals("定向流量能力已开启", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        VpnProxyManager.getInstance().stopAgent();
        ICGVpnService service = service();
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
        service.onDestroy(); // the system ends a service that stopped itself (the host does not)
        until(host, () -> VpnProxyManager.getInstance().getStage() == VpnProxyManager.VPN_STAGE_CLOSE);
    }

    @Test
    public void vpnExceptionShowsATip() throws Exception {
        AppLauncher.Host host = launchToMain();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(VpnProxyManager.VPN_EXCEPTION_ACTION).putExtra(VpnProxyManager.VPN_EXCEPTION_DATA, "10002"));
        host.settle();
        TextView tip = (TextView) host.find("tv_vpn_tip");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("定向流量能力使用过程发生异常:10002", tip.getText().toString());
    }

    private static ICGVpnService service() throws Exception {
        Field ref = ICGVpnProxyManager.class.getDeclaredField("vpnServiceRef");
        ref.setAccessible(true);
        SoftReference<?> service = (SoftReference<?>) ref.get(ICGVpnProxyManager.getInstance());
        return service == null ? null : (ICGVpnService) service.get();
    }

    private static AppLauncher.Host launchToMain() throws Exception {
        AppLauncher.Host host = new AppLauncher.Host();
        host.launch();
        until(host, () -> AccountManager.getInstance().getVisitorId() > 0);
        host.waitMs(11000);
        assertEquals(MainActivity.class, host.top().getClass());
        return host;
    }

    private static void until(AppLauncher.Host host, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
