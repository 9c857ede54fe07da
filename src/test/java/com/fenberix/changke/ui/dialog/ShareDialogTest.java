package com.fenberix.changke.ui.dialog;

import static com.fenberix.changke.ui.mv.Watching.close;
import static com.fenberix.changke.ui.mv.Watching.showing;
import static com.fenberix.changke.ui.mv.Watching.until;
import static com.fenberix.changke.ui.mv.Watching.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.thrid.ShareCallbackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.TlvServer;

/** Sharing a work from its screen: the five platforms (stand-ins that answer "done"), copy link, forward home. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private TlvServer server;
    private AppLauncher.Host host;
    /** The platforms' answers as the share managers hand them on (0 done). */
    private final List<Integer> answers = new ArrayList<>();

    @Subscribe
    public void onShareCallbackEvent(ShareCallbackEvent event) {
        answers.add(event.getCode());
    }

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        host = new AppLauncher.Host();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() throws Exception {
        close(host);
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void workIsSharedToEachPlatformCopiedAndForwardedHome() throws Exception {
        watch(host, 10001L, "13800000001", "123456", 20001L); // 歌手阿丽's work
        host.click("立即开启"); // play over mobile data
        for (String platform : new String[] {"QQ", "QQ空间", "微信", "朋友圈", "微博"}) {
            host.click("ib_mv_head_share");
            host.click(platform);
            assertNull(showing());
        }
        assertEquals(Arrays.asList(0, 0, 0, 0, 0), answers);

        host.click("ib_mv_head_share");
        host.click("复制链接");
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.music-app.example/share/ThirdShare.html?mvid=20001", clipboard.getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        host.click("ib_mv_head_share");
        host.click("转发到主页");
        until(host, () -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20001L, server.getStore().forwardsBy(10001L).get(0).mediaId);
    }
}
