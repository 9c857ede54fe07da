package com.fenberix.changke.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.provider.table.ChatMessageTable;
import com.fenberix.changke.push.PushDispatchService;
import com.fenberix.changke.ui.fouce.MVPlayerActivity;
import com.fenberix.changke.ui.im.ImChatActivity;
import com.fenberix.changke.ui.im.fragment.MessageFragment;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ServerStore;
import server.TlvServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measure as drawn
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImJobsTest {
    private TlvServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    interface Cond { boolean ok(); }

    static void until(AppLauncher.Host host, Cond c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.ok() && System.currentTimeMillis() < end) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(c.ok());
    }

    @Test
    public void pushedMessageListChatSendAndDispatch() throws Exception {
        UserSession.getInstance().setFenberixId(1001L);
        UserSession.getInstance().setNickname("我");
        final Application app = RuntimeEnvironment.getApplication();
        String inner = "{\"msgId\":\"m1\",\"fenberixId\":2002,\"toFenberixId\":1001,\"nickname\":\"小红\",\"iconUrl\":\"\","
                + "\"msgContentType\":\"1\",\"msgContent\":\"你好呀\",\"unique\":\"u1\",\"timestamp\":" + System.currentTimeMillis() + "}";
        String outer = "{\"pushType\":\"1\",\"content\":" + new com.google.gson.Gson().toJson(inner) + "}";
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, outer));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Cursor c = app.getContentResolver().query(ChatMessageTable.CONTENT_URI, null, "fenberix_id=?", new String[]{"1001"}, null);
        assertEquals(1, c.getCount());
        c.close();

        final AppLauncher.Host host = new AppLauncher.Host();
        final FragmentActivity act = (FragmentActivity) host.start(new Intent(app, FragmentActivity.class), -1);
        act.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "小红") != null; } });
        host.click("小红");
        until(host, new Cond() { public boolean ok() { return host.top() instanceof ImChatActivity && host.findText(host.root(), "你好呀") != null; } });
        host.type("edit_message", "在吗");
        host.click("tv_send");
        until(host, new Cond() { public boolean ok() { View v = host.find("iv_resend"); return v.getVisibility() == View.VISIBLE; } });
        Cursor c2 = app.getContentResolver().query(ChatMessageTable.CONTENT_URI, null, "msg_content=?", new String[]{"在吗"}, null);
        assertTrue(c2.moveToFirst());
        assertEquals(2, c2.getInt(c2.getColumnIndex("send_state")));
        c2.close();
        host.click("action_more");
        pick(host, 3);
        Cursor c3 = app.getContentResolver().query(ChatMessageTable.CONTENT_URI, null, "user_id=?", new String[]{"2002"}, null);
        assertEquals(0, c3.getCount());
        c3.close();

        // notification click -> PushDispatchService -> MV player
        app.sendBroadcast(new Intent(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_EXTRA, "{\"type\":2,\"mvId\":7}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent s = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(s);
        assertEquals("com.fenberix.changke.push.DISPATCH", s.getAction());
        PushDispatchService svc = Robolectric.buildService(PushDispatchService.class, s).create().get();
        java.lang.reflect.Method m = PushDispatchService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(svc, s);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MVPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7L, started.getLongExtra("mvId", 0));
    }

    /** The text shows whole: one line, nothing cut off. */
    static void assertWhole(TextView text) {
        assertTrue(text.getText() + " is cut", text.getLayout().getLineCount() == 1 && text.getLayout().getEllipsisCount(0) == 0);
    }

    static void pick(AppLauncher.Host host, int pos) {
        android.widget.ListView lv = (android.widget.ListView) host.find("listview_menu");
        lv.performItemClick(lv.getChildAt(pos), pos, pos);
        host.settle();
    }

    @Test
    public void noticesHeaderPinDeleteAndQueuedDispatch() throws Exception {
        server = TlvServer.start();
        ServerStore store = server.getStore();
        UserSession.getInstance().setFenberixId(10002L);
        UserSession.getInstance().setToken(store.issueToken(10002L));
        store.addNotify(10002L, store.user(10001L), "202", "赞了你的作品", "20001");
        store.addNotify(10002L, store.user(10003L), "201", "关注了你", null);
        final Application app = RuntimeEnvironment.getApplication();
        // no screen yet: the push target waits for the app to start
        Intent click = new Intent("com.fenberix.changke.push.DISPATCH").setPackage(app.getPackageName())
                .putExtra("extra_dispatch_content", "{\"type\":1,\"roomId\":5,\"anchorId\":9}");
        PushDispatchService svc = Robolectric.buildService(PushDispatchService.class, click).create().get();
        java.lang.reflect.Method m = PushDispatchService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(svc, click);
        assertEquals("com.fenberix.changke.ui.splash.SplashActivity", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.fenberix.changke.app.STARTED"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent room = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.fenberix.changke.ui.live.MobleActivity", room.getComponent().getClassName());
        assertEquals("com.fenberix.changke.push.event.ROOM", room.getAction());
        org.robolectric.shadows.ShadowActivity drain = Shadows.shadowOf(Robolectric.buildActivity(android.app.Activity.class).get());
        while (drain.getNextStartedActivityForResult() != null) { }

        String notice = "{\"fenberixId\":3003,\"nickname\":\"小明\",\"notifyContent\":\"关注了你\",\"notifyType\":\"201\",\"timestamp\":" + System.currentTimeMillis() + "}";
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, "{\"pushType\":\"201\",\"content\":" + new com.google.gson.Gson().toJson(notice) + "}"));
        String msg = "{\"fenberixId\":2002,\"toFenberixId\":10002,\"nickname\":\"小红\",\"msgContent\":\"你好呀\",\"unique\":\"u9\",\"timestamp\":" + System.currentTimeMillis() + "}";
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, "{\"pushType\":\"1\",\"content\":" + new com.google.gson.Gson().toJson(msg) + "}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        final AppLauncher.Host host = new AppLauncher.Host();
        final FragmentActivity act = (FragmentActivity) host.start(new Intent(app, FragmentActivity.class), -1);
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "小红") != null; } });
        assertNotNull(host.findText(host.root(), "小明关注了你"));
        ((View) host.findText(host.root(), "小红").getParent().getParent()).performLongClick();
        host.settle();
        pick(host, 0);
        until(host, new Cond() { public boolean ok() { return host.find("view_parent") != null; } });
        Cursor c = app.getContentResolver().query(ChatMessageTable.CONTENT_URI, null, "top_time>0", null, null);
        assertEquals(1, c.getCount());
        c.close();
        host.waitMs(500);
        ((View) host.findText(host.root(), "小红").getParent().getParent()).performLongClick();
        host.settle();
        assertNotNull(host.findText(host.root(), "取消置顶"));
        pick(host, 1);
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "小红") == null; } });

        assertWhole((TextView) host.findText(host.root(), "小明关注了你"));
        host.click("小明关注了你");
        until(host, new Cond() { public boolean ok() { return host.top() instanceof com.fenberix.changke.ui.im.AttentionNotifyActivity; } });
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "暂无评论通知") != null; } });
        until(host, new Cond() { public boolean ok() { return host.findText(host.root(), "小明赞了你的作品") != null && host.findText(host.root(), "唱客官方") != null; } });
        assertWhole((TextView) host.findText(host.root(), "小明赞了你的作品"));
        assertWhole((TextView) host.findText(host.root(), "唱客官方"));
        Cursor n = app.getContentResolver().query(com.fenberix.changke.provider.table.AttentionNotifyTable.CONTENT_URI, null, "is_read=1", null, null);
        assertEquals(1, n.getCount());
        n.close();
    }
}
