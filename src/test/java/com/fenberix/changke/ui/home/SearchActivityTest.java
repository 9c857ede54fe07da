package com.fenberix.changke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.fouce.MVPlayerActivity;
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

/** The other version's search (the host starts it): a word finds users and MVs; a found user can be followed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        host = new AppLauncher.Host();
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(server.getStore().issueToken(10001L));
        host.startByName("com.fenberix.changke.ui.home.SearchActivity", Collections.<String>emptyList());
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
    public void wordFindsUsersAndMvsAndAFoundMvPlays() throws Exception {
        search("唱客");
        assertTrue(in("user_recyclerview", "唱客官方"));
        assertFalse(in("user_recyclerview", "歌手阿丽"));
        assertTrue(in("mv_recyclerview", "唱客开唱"));
        assertFalse(in("mv_recyclerview", "晴天"));
        host.click("唱客开唱");
        assertEquals(MVPlayerActivity.class, host.top().getClass());
        assertEquals(20003L, host.top().getIntent().getLongExtra("mvId", 0));
    }

    @Test
    public void followIconOnAFoundUserFollowsThem() throws Exception {
        search("官方");
        assertFalse(server.getStore().follows(10001L, 10003L));
        View row = host.find("唱客官方");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_fouce_state).performClick();
        waitFor(() -> server.getStore().follows(10001L, 10003L));
    }

    /** Types the word into the search box and presses the keyboard's search key; waits for both lists' answers. */
    private void search(String word) throws Exception {
        host.type("search_src_text", word);
        ((TextView) host.find("search_src_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !((SearchActivity) host.top()).dialog.isShowing()); // both answers are in
    }

    /** Whether the list with this id shows this text. */
    private boolean in(String list, String text) {
        return host.findText(host.find(list), text) != null;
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
