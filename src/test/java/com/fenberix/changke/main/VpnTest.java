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
import com.prinodor.dxtraffic.net.ProxyOrderApi;
import com.prinodor.dxtraffic.util.DeviceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.OrderServer;
import server.TlvServer;

/**
 * The traffic page's order check finds the device's order, App initialises the SDK, main's OrderTask asks the order
 * platform for it: an unpaid one starts nothing, a valid one starts the VPN service and main shows its notification.
 * Main shows VPN problems as a tip.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the TLS order servers run in this JVM: with Conscrypt first, the JDK TLS fails (EC params)
public class VpnTest {
    private static TlvServer server;
    private AppLauncher.Host host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TlvServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Ends the test's activities: their receivers stay on the process-wide LocalBroadcastManager and would answer the next test's orders. */
    @After
    public void endApp() {
        while (host != null && host.top() != null) {
            host.top().finish();
            host.settle();
        }
    }

    @Test
    public void validOrderStartsTheVpnAndMainNotifiesIt() throws Exception {
        host = launchToMain();
        // unpaid on the order platform: no valid order, nothing starts
        checkOrder(host, 1, "没有有效的订单信息");
        assertTrue(Constant.IS_INIT);
        assertEquals(VpnProxyManager.VPN_STAGE_NO_ORDER, VpnProxyManager.getInstance().getStage());
        // paid: the next check starts the agent
        checkOrder(host, 3, "开启代理");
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
        assertTrue(Shadows.shadowOf(service()).isStoppedBySelf());
        // the host ends the service that stopped itself: its onDestroy unbinds it from the SDK
        until(host, () -> service() == null && VpnProxyManager.getInstance().getStage() == VpnProxyManager.VPN_STAGE_CLOSE);
    }

    @Test
    public void vpnExceptionShowsATip() throws Exception {
        host = launchToMain();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(VpnProxyManager.VPN_EXCEPTION_ACTION).putExtra(VpnProxyManager.VPN_EXCEPTION_DATA, "10002"));
        host.settle();
        TextView tip = (TextView) host.find("tv_vpn_tip");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("定向流量能力使用过程发生异常:10002", tip.getText().toString());
    }

    /**
     * Gives the device an order in the given state on the order servers, then runs the traffic page's order check (its
     * timer's step) and waits for main's OrderTask to toast its outcome.
     */
    private static void checkOrder(AppLauncher.Host host, int status, String toast) throws Exception {
        OrderServer.TrafficOrder order = new OrderServer.TrafficOrder();
        order.orderId = "TO1001";
        order.orderKey = "K1001";
        order.accessToken = "AT1001";
        order.appPackage = "com.fenberix.changke";
        order.domain = "proxy.flowcon.example";
        order.port = "1080";
        order.appId = "ak1001";
        order.appSecret = "as1001";
        order.status = status;
        server.getOrderServer().setTrafficOrder(DeviceUtils.getUuid(RuntimeEnvironment.getApplication()), order);
        new Thread(() -> ProxyOrderApi.startCheckOrderForContext(RuntimeEnvironment.getApplication())).start();
        until(host, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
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
