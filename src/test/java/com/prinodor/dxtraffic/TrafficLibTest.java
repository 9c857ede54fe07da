package com.prinodor.dxtraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import com.prinodor.dxtraffic.bean.TrafficEvent;
import com.prinodor.dxtraffic.config.ApiConfig;
import com.prinodor.dxtraffic.core.TrafficLib;
import com.prinodor.dxtraffic.listener.DistributeResultListener;
import com.prinodor.dxtraffic.util.DeviceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import server.OrderServer;
import server.TlvServer;

/**
 * G6: the older per-socket proxy (TrafficLib, which the app itself never initialises: its user starts it): init reports
 * the device, fetches the order and opens the proxy switch with the order's proxy, and tells the listener; a socket
 * asked of it goes through that proxy, or straight to the target when the proxy can't be reached (the order's SOCKS5
 * proxy has no stand-in here).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends: the order server's TLS front is com.sun.net.httpserver
public class TrafficLibTest {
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
    public void initOpensTheProxyForTheOrderAndSocketsStillConnect() throws Exception {
        AppLauncher.Host host = new AppLauncher.Host();
        host.launch();
        OrderServer.TrafficOrder order = new OrderServer.TrafficOrder();
        order.orderId = "TO2001";
        order.orderKey = "K2001";
        order.accessToken = "AT2001";
        order.appPackage = "com.fenberix.changke";
        order.domain = "proxy.flowcon.example";
        order.port = "1080";
        order.appId = "ak2001";
        order.appSecret = "as2001";
        server.getOrderServer().setTrafficOrder(DeviceUtils.getUuid(RuntimeEnvironment.getApplication()), order);
        final List<Integer> told = new ArrayList<Integer>();
        DistributeResultListener listener = new DistributeResultListener() {
            @Override
            public void onResult(int status, TrafficEvent event) {
                told.add(status);
            }
        };
        TrafficLib.getInstance().addBroadcastListener(listener);

        TrafficLib.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_VPN_APP_ID", false, listener);
        long deadline = System.currentTimeMillis() + 15000;
        while (!(told.contains(TrafficLib.TRAFFIC_STATUS_SHOW_MSG) && told.contains(TrafficLib.TRAFFIC_QUERY_NOTIFICATION))
                && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(told.toString(), told.contains(TrafficLib.TRAFFIC_STATUS_PROXY_OPEN));
        assertTrue(TrafficLib.isProxyOpen());
        assertEquals("proxy.flowcon.example", ApiConfig.proxyHost);
        assertEquals(1080, ApiConfig.proxyPort);

        Socket socket = TrafficLib.getProxySocket("tcp.music-app.example", TlvServer.configPort(), 3000);
        assertTrue(socket.isConnected());
        socket.close();
    }
}
