package com.fenberix.changke.ui.fouce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The MV player counts the play and goes to the previous and next MV; the comment screen refreshes, sends a comment
 * and a reply to it, which the server stores. */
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
        // previous plays the MV listed before this one (晴天), next comes back
        ((ViewGroup) host.find("media_controller")).getChildAt(0).performClick();
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "晴天") != null; } });
        ((ViewGroup) host.find("media_controller")).getChildAt(1).performClick();
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "南方") != null; } });
        host.click("iv_mv_comment");
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "太好听了") != null; } });
        // after the first load the list refreshes again on a pull: a comment made meanwhile shows
        store.addComment(20001L, 10003L, null, "来听听");
        pull(host.find("recyclerview"));
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "来听听") != null; } });
        host.waitMs(1000); // what follows is newer
        host.type("et_comment", "真好听");
        host.click("tv_send");
        until(host, new Cond() { public boolean ok() { return store.comments(20001L, 1).size() == 4; } });
        assertEquals("真好听", store.comments(20001L, 1).get(0).content);
        assertEquals(10001L, store.comments(20001L, 1).get(0).userId);
        until(host, new Cond() { public boolean ok() { return ((TextView) host.find("et_comment")).length() == 0; } });
        // a reply to the comment just posted (the first row)
        host.click("tv_comment_reply");
        host.type("et_comment", "谢谢捧场");
        host.click("tv_send");
        until(host, new Cond() { public boolean ok() { return store.comments(20001L, 1).size() == 5; } });
        assertEquals(Long.valueOf(10001L), store.comments(20001L, 1).get(0).toUserId);
    }

    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 600; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
