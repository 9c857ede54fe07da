package com.fenberix.changke.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import server.ServerStore;
import server.TlvServer;

/** The anchor starts a show, picks and sings a song, publishes the clip, shares and ends the show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveShowTest {
    private TlvServer server;
    private AppLauncher.Host host;

    interface Cond {
        boolean ok();
    }

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(server.getStore().issueToken(10001L));
        UserSession.getInstance().setNickname("小明");
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void until(AppLauncher.Host host, Cond cond) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!cond.ok() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(cond.ok());
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private ServerStore.Room roomOf(long anchorId) {
        for (ServerStore.Room room : server.getStore().rooms()) {
            if (room.anchorId == anchorId) {
                return room;
            }
        }
        return null;
    }

    @Test
    public void startSingPublishShareAndEnd() throws Exception {
        final ServerStore store = server.getStore();
        host.startByName(StartLiveActivity.class.getName(), Collections.<String>emptyList());
        host.type("et_title", "今晚开唱");
        host.click("btn_start");
        until(host, new Cond() { public boolean ok() { return host.top() instanceof Live2Activity; } });
        final Live2Activity show = (Live2Activity) host.top();
        final ServerStore.Room room = roomOf(10001L);
        assertEquals("1", room.state);
        assertEquals("今晚开唱", room.roomNotice);
        // after the 3-2-1 the anchor joins the room's chat: the chat server counts the anchor's link
        until(host, new Cond() { public boolean ok() { return "1".equals(text("tv_people")); } });

        host.click("btn_singe");
        host.click("tvSinger");
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "华语女歌手") != null; } });
        host.click("华语女歌手");
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "邓丽君") != null; } });
        host.click("邓丽君");
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "月亮代表我的心") != null; } });
        host.click("pb_down");
        final File song = new File(AppConfig.getInstance().getDataDir() + "/music/yueliang.wav");
        until(host, new Cond() { public boolean ok() { return song.isFile() && "选择".equals(text("pb_down")); } });
        // Live2Activity is singleTask: its start goes back to the running show, closing the screens above it
        host.click("pb_down");
        until(host, new Cond() { public boolean ok() { return host.top() == show; } });
        until(host, new Cond() { public boolean ok() { return host.find("lrc_layout").getVisibility() == View.VISIBLE; } });
        assertEquals(70001L, store.selectedSongs(10001L).get(0).songId);
        // the lyrics come from the song's lrc file on the file server
        final java.lang.reflect.Field lines = ThreeLineLyricsView.class.getDeclaredField("lyricLines");
        lines.setAccessible(true);
        final View lyrics = host.find("three_line_lyrics");
        until(host, new Cond() { public boolean ok() {
            try {
                return lines.get(lyrics) != null && ((java.util.Map<?, ?>) lines.get(lyrics)).size() == 3;
            } catch (IllegalAccessException e) {
                return false;
            }
        } });

        host.click("btn_close_lrc");
        host.click("btn_confim");
        until(host, new Cond() { public boolean ok() { return host.top() instanceof SingShareActivity; } });
        assertEquals("<月亮代表我的心>", text("tv_name"));
        until(host, new Cond() { public boolean ok() { return ((SingShareActivity) host.top()).mediaSongUrl != null; } });
        host.click("btn_publish");
        host.type("et_content", "第一次在直播间唱歌");
        host.click("btn_confim");
        until(host, new Cond() { public boolean ok() { return host.top() == show; } });
        ServerStore.Media clip = store.mediaOf(10001L).get(0);
        assertEquals("月亮代表我的心", clip.title);
        assertEquals("第一次在直播间唱歌", clip.description);
        assertTrue(clip.mediaUrl.endsWith(room.roomId + "-" + room.transactionId + ".mp4"));

        host.click("btn_share");
        host.click("qq_raido");
        until(host, new Cond() { public boolean ok() { return ShadowToast.showedToast("分享成功"); } });

        host.click("btn_close_live");
        host.click("btn_confim");
        until(host, new Cond() { public boolean ok() { return "0".equals(room.state); } });
        assertNull(host.top());
    }

    @Test
    public void aSongTheServerHasNoRecordingOfIsNotPublished() throws Exception {
        host.startByName(SingShareActivity.class.getName(), Collections.singletonList("ARG_ROOMID=999L"));
        until(host, new Cond() { public boolean ok() { return ShadowToast.showedToast("房间不存在"); } });
        host.click("btn_publish");
        assertTrue(host.top() instanceof SingShareActivity);
    }

    @Test
    public void titleOverSixteenCharactersIsRefused() throws Exception {
        host.startByName(StartLiveActivity.class.getName(), Collections.<String>emptyList());
        host.type("et_title", "一二三四五六七八九十一二三四五六七");
        host.click("btn_start");
        assertEquals("输入已达上限", ShadowToast.getTextOfLatestToast());
        assertNull(roomOf(10001L));
        assertTrue(host.top() instanceof StartLiveActivity);
    }
}
