package com.fenberix.changke.ui.view;

import static com.fenberix.changke.ui.mv.Watching.close;
import static com.fenberix.changke.ui.mv.Watching.text;
import static com.fenberix.changke.ui.mv.Watching.until;
import static com.fenberix.changke.ui.mv.Watching.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.PopupWindow;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.mv.MvActivity;
import com.fenberix.changke.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.OrderServer;
import server.TlvServer;

/** Buying a data-traffic package for a work's author: the order goes to the order server, its pay page opens. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() throws Exception {
        close(host);
        server.stop();
    }

    @Test
    public void packageOrderOpensItsUnpaidPayPageAndAnUnreachableServerIsReported() throws Exception {
        watch(host, 10001L, "13800000001", "123456", 20001L); // 歌手阿丽's work
        choosePackage(R.id.ll_net_traffic_500m);
        assertEquals("25元", text(host, "tv_pay_price"));
        host.click("tv_type_wx");
        until(host, () -> host.top() instanceof WebActivity);
        assertEquals("充值", text(host, "tv_toolbar_title"));
        String url = Shadows.shadowOf((WebView) host.find("webview_container")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://order.music-app.example/order/pay?orderId="));
        OrderServer.Order order = server.getOrderServer().order(url.substring(url.indexOf('=') + 1));
        assertEquals(Long.valueOf(10001L), order.userId);
        assertEquals(Long.valueOf(10002L), order.uids);
        assertEquals(Long.valueOf(20001L), order.mediaId);
        assertEquals("500", order.goodsId);
        assertEquals(Integer.valueOf(2500), order.payAmt);
        assertEquals("30", order.payType);
        assertFalse(order.paid);

        host.back();
        assertTrue(host.top() instanceof MvActivity);
        server.getOrderServer().stop();
        choosePackage(R.id.ll_net_traffic_100m);
        host.click("tv_type_zfb");
        until(host, () -> "获取支付链接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof MvActivity);
    }

    /** The gift icon's popup of packages, then one of them. */
    private void choosePackage(int id) {
        host.click("iv_gift");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        host.settle();
    }
}
