package com.fenberix.changke.ui.fouce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import server.ServerStore;
import server.TlvServer;

/** H6: the MV player counts the play; the comment screen sends a comment that the server stores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MVCommentTest {
    private TlvServer server;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    interface Cond {
        boolean ok();
    }

    private static void until(AppLauncher.Host host, Cond cond) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!cond.ok() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(cond.ok());
    }

    @Test
    public void playThenComment() throws Exception {
        final ServerStore store = server.getStore();
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(store.issueToken(10001L));
        final int plays = store.media(20001L).playCount;
        final AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.fouce.MVPlayerActivity", Collections.singletonList("mvId=20001L"));
        until(host, new Cond() { public boolean ok() { return store.media(20001L).playCount == plays + 1; } });
        host.click("iv_mv_comment");
        host.type("et_comment", "真好听");
        host.click("tv_send");
        until(host, new Cond() { public boolean ok() { return store.comments(20001L, 1).size() == 3; } });
        assertEquals("真好听", store.comments(20001L, 1).get(0).content);
        assertEquals(10001L, store.comments(20001L, 1).get(0).userId);
    }
}
