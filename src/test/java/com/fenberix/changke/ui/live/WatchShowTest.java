package com.fenberix.changke.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.network.http.room.RoomMethods;
import com.fenberix.changke.network.http.room.SetRoomStateReq;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.ui.live.dialog.RoomDialog;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerStore;
import server.TlvServer;

/** A viewer in the live room of 10002 chats, sends a paid barrage, likes, follows, opens the anchor's card, sends a gift,
 * and sees the end when the anchor ends the show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchShowTest {
    private TlvServer server;
    private AppLauncher.Host host;
    private ServerStore store;
    private RoomDialog room;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        store = server.getStore();
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(store.issueToken(10001L));
        UserSession.getInstance().setNickname("小明");
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Enters room 60001 as a room push does (PushDispatchService: a room with its id and anchor only). */
    private void enterRoom() throws Exception {
        QueryRoomInfo info = new QueryRoomInfo();
        info.setRoomId(60001L);
        info.setAnchorId(10002L);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MobleActivity.class)
                .setAction("com.fenberix.changke.push.event.ROOM").putExtra(MobleActivity.EXTRA_ROOM_INFO, info), -1);
        room = ((MobleActivity) host.top()).roomDialog;
        // the chat link logs in to the room; a second later the people count comes from the chat server
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return "1".equals(text(view("tv_people"))); } });
    }

    private View view(String id) {
        return room.findViewById(room.getContext().getResources().getIdentifier(id, "id", room.getContext().getPackageName()));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void click(String id) {
        view(id).performClick();
        host.settle();
    }

    private static boolean shows(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    private void say(String line) {
        click("btn_message");
        ((TextView) view("et_content")).setText(line);
        click("btn_send");
    }

    @Test
    public void chatBarrageLikeFollowCardAndGift() throws Exception {
        store.setFollow(10001L, 10002L, false);
        enterRoom();
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return view("btn_att").getVisibility() == View.VISIBLE; } });

        say("大家好");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return shows(room.getWindow().getDecorView(), "大家好"); } });

        ((android.widget.CheckBox) view("ckb_danmu")).setChecked(true);
        say("主播唱得真好");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return store.balance(10001L, "1") == 299; } });
        assertEquals(12010, store.balance(10002L, "2"));

        click("btn_like");
        click("btn_like");
        host.waitMs(10000);
        final ServerStore.Room show = store.room(60001L);
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return show.praiseCount == 14; } });

        click("btn_att");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return view("btn_att").getVisibility() == View.GONE; } });
        assertTrue(store.follows(10001L, 10002L));

        click("user_layout");
        assertTrue(host.top() instanceof UserLiveActivity);
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return "歌手阿丽".equals(text(host.top().findViewById(com.fenberix.changke.R.id.tv_name))); } });
        host.top().finish();
        host.settle();

        click("btn_gift");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return host.findText(host.root(), "鲜花") != null; } });
        host.click("鲜花");
        host.click("发送");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return store.balance(10001L, "1") == 289; } });
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return "礼物赠送成功".equals(ShadowToast.getTextOfLatestToast()); } });
        assertEquals(10, show.currencyCount);
        assertEquals(12110, store.balance(10002L, "2"));
    }

    @Test
    public void withoutCoinsBarrageAndGiftAreRefused() throws Exception {
        store.setBalance(10001L, "1", 0);
        enterRoom();
        ((android.widget.CheckBox) view("ckb_danmu")).setChecked(true);
        say("主播唱得真好");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return host.findText(host.root(), "余额不足，请先充值") != null; } });
        host.click("btn_cancel");

        click("btn_gift");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return host.findText(host.root(), "鲜花") != null; } });
        host.click("鲜花");
        host.click("发送");
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return host.findText(host.root(), "余额不足，请先充值") != null; } });
        assertEquals(0, store.balance(10001L, "1"));
        assertEquals(12000, store.balance(10002L, "2"));
    }

    @Test
    public void anchorEndsTheShowAndTheViewerSeesTheEnd() throws Exception {
        enterRoom();
        // the anchor 10002 ends the show as Live2Activity does; the server tells the room over the chat link
        SetRoomStateReq stop = new SetRoomStateReq();
        stop.setFenberixId(10002L);
        stop.setToken(store.issueToken(10002L));
        stop.setRoomId(60001L);
        stop.setType(SetRoomStateReq.Type.STOP);
        stop.setTransactionId(store.room(60001L).transactionId);
        String body = java.util.Base64.getEncoder().encodeToString(GsonProvider.gson.toJson(stop).getBytes("UTF-8"));
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(RoomMethods.SET_ROOM_STATE)
                .post(okhttp3.RequestBody.create(null, body)).build()).execute().close();
        LiveShowTest.until(host, new LiveShowTest.Cond() { public boolean ok() { return host.findText(host.root(), "直播已结束") != null; } });
        host.click("确定");
        assertNull(host.top());
    }
}
