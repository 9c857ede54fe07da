package com.fenberix.changke.ui.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Service;
import android.widget.ListView;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.dialog.UpdateDialog;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.utils.ActivityUtil;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/** For the tests of the video screen's jobs (D1-D3): a user, logged in at start or a visitor, watching a work. */
public final class Watching {
    private Watching() {
    }

    /**
     * Starts the app with the user's phone and password stored (the splash logs in with them; a null phone leaves a
     * visitor), puts the update prompt away, then opens the work as ActivityUtil.startPlayView does.
     */
    public static void watch(final AppLauncher.Host host, long userId, String phone, String password, long mediaId)
            throws Exception {
        AccountManager.getInstance().clearUser();
        if (phone != null) {
            UserInfo stored = new UserInfo();
            stored.setUserId(userId);
            stored.setNickname(phone);
            stored.setPhone(phone);
            stored.setPassword(password);
            stored.setAccountType((byte) 0);
            AccountManager.getInstance().saveUserInfo(stored);
        }
        host.launch();
        until(host, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        host.click("btn_update_dismiss");
        assertEquals(phone != null, AccountManager.getInstance().isLoggedIn());
        ActivityUtil.startPlayView(host.top(), mediaId);
        host.settle();
        until(host, () -> text(host, "tv_mv_head_auth").length() > 0);
    }

    /**
     * Leaves the app: closes its screens, then the services the host started (the TLV link), so that nothing of this
     * test answers in the next one (the host keeps its services to itself, hence the reflection).
     */
    public static void close(AppLauncher.Host host) throws Exception {
        while (host.top() != null) {
            host.top().finish();
            host.settle();
        }
        Field services = AppLauncher.Host.class.getDeclaredField("services");
        services.setAccessible(true);
        for (Object service : (List<?>) services.get(host)) {
            ((Service) service).onDestroy();
        }
    }

    public static String text(AppLauncher.Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    /** Picks the item of this title in the showing bottom menu. */
    public static void clickMenu(AppLauncher.Host host, String title) {
        ListView list = (ListView) host.find("listview_menu");
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((MenuItem2) list.getItemAtPosition(i)).getTitle())) {
                list.performItemClick(list.getChildAt(i), i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    public static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Waits in real time, in small steps of the app's clock, for a reply from the server stand-in. */
    public static void until(AppLauncher.Host host, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
