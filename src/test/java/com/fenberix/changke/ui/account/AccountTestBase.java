package com.fenberix.changke.ui.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.service.CkService;
import com.fenberix.changke.ui.dialog.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.TlvServer;

/** Set-up shared by the account tests: the server stand-in, a logged-out app, the host, waiting for replies. */
public abstract class AccountTestBase {
    protected TlvServer server;
    protected AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        dropSubscribers();
        AccountManager.getInstance().clearUser();
        AccountManager.getInstance().saveVisitorId(0);
        server = TlvServer.start();
        host = new AppLauncher.Host();
    }

    @After
    @SuppressWarnings("unchecked")
    public void stopServer() throws Exception {
        // The host leaves the app's service running: end its TCP link, which would otherwise reconnect to later
        // tests' servers (and can hold up their stop).
        Field services = AppLauncher.Host.class.getDeclaredField("services");
        services.setAccessible(true);
        for (Service service : (List<Service>) services.get(host)) {
            if (service instanceof CkService) {
                service.onDestroy();
            }
        }
        dropSubscribers();
        server.stop();
    }

    /**
     * The app's statics outlive a test (Robolectric keeps them): drop what earlier tests left on the bus (the
     * senders of their TCP links, screens, presenters), so that no request goes out twice and no old screen takes
     * a reply. A main-thread delivery still pending when a test ended lost its looper message with the test, and
     * left the bus's main-thread poster marked busy, so that it would deliver nothing more: mark it idle.
     */
    private static void dropSubscribers() throws Exception {
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<Object>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(s);
        }
        Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        Field busy = HandlerPoster.class.getDeclaredField("handlerActive");
        busy.setAccessible(true);
        busy.setBoolean(poster.get(bus), false);
    }

    /** Starts the app from its launcher: splash (visitor login), then the main screen. */
    protected Activity openMain() throws Exception {
        host.launch();
        waitFor(() -> AccountManager.getInstance().getVisitorId() > 0);
        waitFor(() -> host.top() instanceof MainActivity);
        // the seed holds a newer version: the user declines the update prompt
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        host.click("btn_update_no");
        return host.top();
    }

    /** From the main screen: the record button asks for login, then phone login with this phone and password. */
    protected void logIn(String phone, String password) throws Exception {
        host.click("iv_main_qupai");
        host.click("tv_phone_login");
        host.type("et_phone_number", phone);
        host.find("et_password").requestFocus();
        host.type("et_password", password);
        host.click("tv_account_land");
        waitFor(() -> host.top() instanceof MainActivity);
    }

    /** Waits in real time, running the main looper, until the condition holds (replies come on network threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out on " + host.top(), System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
