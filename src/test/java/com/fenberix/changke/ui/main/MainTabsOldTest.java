package com.fenberix.changke.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.ui.fouce.FouceFragment;
import com.fenberix.changke.ui.home.HomeFragment;
import com.fenberix.changke.ui.im.fragment.MessageFragment;
import com.fenberix.changke.ui.live.StartLiveActivity;
import com.fenberix.changke.ui.person.PersonFragment;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

import server.TlvServer;

/** The other version's main screen, reached from its splash; home, message, KTV, follow and person tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabsOldTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        AccountManager.getInstance().clearUser();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() {
        while (host.top() != null) {
            host.top().finish();
            host.settle();
        }
        server.stop();
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        final MainActivity main = reachMain();
        waitFor(() -> shown("#民谣# 午后的吉他弹唱")); // home: the feed from the server
        assertTrue(showing(main, HomeFragment.class));

        tab(main, 1);
        assertTrue(showing(main, MessageFragment.class));
        assertTrue(shown("消息免打扰")); // no notice yet

        tab(main, 3);
        assertTrue(showing(main, FouceFragment.class));
        waitFor(() -> shown("今晚唱新歌") && shown("小城故事")); // the followed singer's room, then her MVs

        tab(main, 4);
        assertTrue(showing(main, PersonFragment.class));

        host.click("iv_main_qupai"); // KTV
        assertEquals(StartLiveActivity.class, host.top().getClass());
    }

    /** Splash with the stored session of 小明 (who follows 歌手阿丽) logs in and opens the main screen. */
    private MainActivity reachMain() throws Exception {
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(server.getStore().issueToken(10001L));
        UserSession.getInstance().setPassword("123456");
        host.startByName("com.fenberix.changke.ui.main.SplashActivity", Collections.<String>emptyList());
        waitFor(() -> host.top() instanceof MainActivity);
        return (MainActivity) host.top();
    }

    /** Taps the tab at this place of the bar. */
    private void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(index).performClick();
        host.settle();
    }

    private static boolean showing(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    private boolean shown(String text) {
        View r = host.top().getWindow().getDecorView();
        return host.findText(r, text) != null;
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
