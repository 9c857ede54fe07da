package com.fenberix.changke.ui.person.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.ServerStore;
import server.TlvServer;

/** H9: the exchange screen shows the points balance and exchanges 2000 points for 200 coins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExchangeTest {
    private TlvServer server;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void untilText(AppLauncher.Host host, String id, String text) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!text.equals(((TextView) host.find(id)).getText().toString()) && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertEquals(text, ((TextView) host.find(id)).getText().toString());
    }

    @Test
    public void exchangesPointsForCoins() throws Exception {
        ServerStore store = server.getStore();
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(store.issueToken(10001L));
        AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.person.wallet.ExchangeActivity", Collections.<String>emptyList());
        untilText(host, "tv_cd_number", "5000");
        host.click("btn_two_hundred");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(confirm.getContext().getResources().getIdentifier("btn_confirm", "id", "com.fenberix.changke")).performClick();
        host.settle();
        untilText(host, "tv_cd_number", "3000");
        assertEquals(500L, store.balance(10001L, "1"));
    }
}
