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
 * The older per-socket proxy (TrafficLib, which the app itself never initialises: its user starts it): init reports
 * the device, fetches the order and opens the proxy switch with the order's proxy, and tells the listener; a socket
 * asked of it goes through that proxy (the order's SOCKS5 proxy stand-in relays it to the target) while the order is
 * usable, and straight to the target once the proxy refuses the order.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the TLS order servers run in this JVM: with Conscrypt first, the JDK TLS fails (EC params)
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
    public void initOpensTheProxyForTheOrderAndSocketsGoThroughIt() throws Exception {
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
        order.status = 3;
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
        assertEquals(1080, socket.getPort());
        assertEquals("[TO2001 tcp.music-app.example:" + TlvServer.configPort() + "]",
                server.getOrderServer().getSocksServer().relayed().toString());
        socket.close();

        // the order no longer usable: its proxy refuses it, the listener hears why, and the socket goes direct
        order.status = 1;
        server.getOrderServer().setTrafficOrder(DeviceUtils.getUuid(RuntimeEnvironment.getApplication()), order);
        socket = TrafficLib.getProxySocket("tcp.music-app.example", TlvServer.configPort(), 3000);
        assertEquals(TlvServer.configPort(), socket.getPort());
        socket.close();
        host.settle();
        assertTrue(told.toString(), told.contains(TrafficLib.TRAFFIC_STATUS_ORDER_NOTOK));
        assertEquals(1, server.getOrderServer().getSocksServer().relayed().size());
    }
}
