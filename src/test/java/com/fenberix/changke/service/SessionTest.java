package com.fenberix.changke.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.tcp.TcpConnection;
import com.fenberix.changke.ui.account.login.LoginActivity;
import com.fenberix.changke.ui.dialog.UpdateDialog;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.TlvServer;

/**
 * CkService keeps the TLV link: an idle link sends heartbeats that the server answers, and stays up; a request the
 * server never answers gets its timeout reply (AlarmManager → CKReceiver → AccessPresenter), and the link comes back
 * by itself when the server does.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        AccountManager.getInstance().clearUser();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() throws Exception {
        // The app's process ends with the test: its services stop (CkService closes its link), nothing stays queued.
        for (Object service : (java.util.List<?>) field(host, AppLauncher.Host.class, "services")) {
            ((android.app.Service) service).onDestroy();
        }
        server.stop();
        Thread.sleep(100);
        host.settle();
    }

    @Test
    public void unansweredLoginTimesOutThenLinkReconnects() throws Exception {
        host.launch();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof UpdateDialog && d.isShowing(); // the link answered the version query
            }
        });
        host.click("btn_update_no");
        host.click("bottom_tab_mine");
        host.click("rl_header");
        host.click("tv_phone_login");
        assertTrue(host.top() instanceof LoginActivity);

        server.stop();
        host.type("et_phone_number", "13800000001");
        host.type("et_password", "123456");
        loginAndWaitForAnswer();
        assertEquals("登录超时，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        server = TlvServer.start();
        long reconnect = System.currentTimeMillis() + 6000; // the link retries every 5 s
        while (System.currentTimeMillis() < reconnect) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        long deadline = System.currentTimeMillis() + 60000;
        while (!AccountManager.getInstance().isLoggedIn()) {
            assertTrue("no reconnect", System.currentTimeMillis() < deadline);
            loginAndWaitForAnswer();
        }
    }

    @Test
    public void idleLinkSendsHeartbeatsAndStaysUp() throws Exception {
        host.settle(); // App.onCreate started CkService, which opens the link
        waitFor(() -> connector() != null && connector().getManagedSessionCount() == 1);
        IoSession session = connector().getManagedSessions().values().iterator().next();
        // The 40 s idle interval, shortened through the filter's and the session's own API so the test need not wait.
        ((KeepAliveFilter) session.getFilterChain().get("heartbeat")).setRequestInterval(1);
        session.getConfig().setIdleTime(IdleStatus.BOTH_IDLE, 1);
        // A heartbeat with no answer closes the session, so no second one goes out on it unless the first was answered.
        waitFor(() -> server.getHeartbeats() >= 3);
        assertTrue(session.isConnected());
        assertEquals(1, connector().getManagedSessionCount());
    }

    /** The MINA connector of CkService's link (TcpConnection), null before it is made. */
    private SocketConnector connector() throws Exception {
        for (Object service : (java.util.List<?>) field(host, AppLauncher.Host.class, "services")) {
            if (service instanceof CkService) {
                Object link = field(service, CkService.class, "tcpConnection");
                return (SocketConnector) field(link, TcpConnection.class, "connector");
            }
        }
        return null;
    }

    private static Object field(Object owner, Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Taps login and waits until the screen answers: logged in, or a toast (a timeout reply comes in 15-30 s). */
    private void loginAndWaitForAnswer() throws Exception {
        final int toasts = ShadowToast.shownToastCount();
        host.click("tv_account_land");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AccountManager.getInstance().isLoggedIn() || ShadowToast.shownToastCount() > toasts;
            }
        });
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 45000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.waitMs(50); // fires the timeout check's alarm when it is due by the wall clock
            Thread.sleep(20);
        }
    }
}
