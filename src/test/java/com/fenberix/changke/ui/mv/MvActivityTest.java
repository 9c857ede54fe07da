package com.fenberix.changke.ui.mv;

import static com.fenberix.changke.ui.mv.Watching.close;
import static com.fenberix.changke.ui.mv.Watching.clickMenu;
import static com.fenberix.changke.ui.mv.Watching.showing;
import static com.fenberix.changke.ui.mv.Watching.text;
import static com.fenberix.changke.ui.mv.Watching.until;
import static com.fenberix.changke.ui.mv.Watching.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.ui.view.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerStore;
import server.TlvServer;

/** Watching a work (MvActivity with its MediaView) and what a viewer does there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi") // a screen tall enough for the video, its details and a comment
public class MvActivityTest {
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
    public void viewerPlaysCommentsLikesFollowsAndReports() throws Exception {
        watch(host, 10001L, "13800000001", "123456", 20003L); // 唱客官方's work, nobody has commented
        assertEquals("还没有评论，快来抢沙发", text(host, "tv_item_comment_empty"));
        assertEquals(View.VISIBLE, host.find("ib_big_pause").getVisibility());
        host.click("立即开启"); // play over mobile data
        host.waitMs(2000);
        assertEquals(View.GONE, host.find("ib_big_pause").getVisibility());
        assertFalse("00:00".equals(text(host, "tv_media_time_start")));

        host.type("et_comment", "好听");
        host.click("tv_send");
        until(host, () -> "好听".equals(text(host, "tv_comment_des")));
        host.click("ib_comment_thumbs");
        until(host, () -> "1".equals(text(host, "tv_comment_count")));
        host.click("ib_mv_head_like");
        until(host, () -> "1".equals(text(host, "tv_mv_head_like")));
        host.click("tv_mv_head_follow");
        until(host, () -> "已关注".equals(text(host, "tv_mv_head_follow")));
        host.click("ib_mv_head_more");
        clickMenu(host, "举报作品");
        host.click("btn_confim");
        until(host, () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        ServerStore store = server.getStore();
        ServerStore.Comment comment = store.comments(20003L, 1).get(0);
        assertEquals("好听", comment.content);
        assertTrue(comment.likes.contains(10001L));
        assertTrue(store.media(20003L).likes.contains(10001L));
        assertTrue(store.follows(10001L, 10003L));
        ServerStore.Report report = store.reports().get(store.reports().size() - 1);
        assertEquals(Long.valueOf(20003L), report.mediaId);
        assertEquals(10001L, report.userId);
    }

    @Test
    public void ownWorkCanBeDeletedButNotForwarded() throws Exception {
        watch(host, 10001L, "13800000001", "123456", 20002L); // 小明's own work
        host.click("ib_mv_head_share");
        assertEquals(View.INVISIBLE, host.find("foward_home").getVisibility());
        host.click("btn_cancel");

        host.click("ib_mv_head_more");
        clickMenu(host, "删除作品");
        host.click("btn_confim");
        until(host, () -> !(host.top() instanceof MvActivity));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.getStore().media(20002L));

        ActivityUtil.startPlayView(host.top(), 20002L); // opened again from a stale link: the server says it is gone
        host.settle();
        until(host, () -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void visitorIsAskedToLogInBeforeLikingOrCommenting() throws Exception {
        watch(host, 0L, null, null, 20001L);
        host.click("ib_mv_head_like");
        assertTrue(showing() instanceof LoginDialog);
        host.click("rl_cancel");
        host.type("et_comment", "好听");
        host.click("tv_send");
        assertTrue(showing() instanceof LoginDialog);
        host.waitMs(500);
        assertEquals(2, server.getStore().media(20001L).likes.size());
        assertEquals(2, server.getStore().comments(20001L, 1).size());
    }

    @Test
    public void newestCommentsShowAgainAfterLeavingAPagedList() throws Exception {
        for (int i = 0; i < 25; i++) { // one page and five more
            server.getStore().addComment(20003L, 10003L, null, "c" + i).timeMillis = 1000L * i;
        }
        watch(host, 10001L, "13800000001", "123456", 20003L);
        host.click("暂不开启");
        until(host, () -> host.findText(host.root(), "c24") != null);
        RecyclerView list = (RecyclerView) host.find("recyclerview_mv");
        host.scroll("recyclerview_mv", "down");
        until(host, () -> host.findText(host.root(), "c4") != null); // the next page came
        int rows = list.getAdapter().getItemCount();
        host.click("tv_comment_name"); // the commenter's page
        until(host, () -> !(host.top() instanceof MvActivity));
        host.back();
        until(host, () -> showing() != null); // the work's details came again, and with them the question
        host.click("暂不开启");
        until(host, () -> list.getAdapter().getItemCount() != rows); // the comments came again
        list.scrollToPosition(0); // the list's top, without a pull
        host.settle();
        assertNotNull("the newest comment", host.findText(host.root(), "c24"));
    }
}
