package com.fenberix.changke.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.dao.DaoManager;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.notification.PushUserInfoResp;
import com.fenberix.changke.push.PushInfo;
import com.fenberix.changke.ui.account.login.LoginActivity;
import com.fenberix.changke.ui.dialog.UpdateDialog;
import com.fenberix.changke.ui.mv.MvActivity;
import com.fenberix.changke.ui.person.home.PersonHomeActivity;
import com.fenberix.changke.ui.web.WebActivity;
import com.fenberix.changke.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import server.TlvServer;

/** A notice the server pushes is stored and notified; tapping it opens its target; a ban notice logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startAsLoggedInUser() throws Exception {
        server = TlvServer.start();
        UserInfo stored = new UserInfo();
        stored.setUserId(10001L);
        stored.setNickname("小明");
        stored.setPhone("13800000001");
        stored.setPassword("123456");
        stored.setAccountType((byte) 0);
        AccountManager.getInstance().clearUser();
        AccountManager.getInstance().saveUserInfo(stored);
        host = new AppLauncher.Host();
        host.launch();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return showing() instanceof UpdateDialog;
            }
        });
        host.click("btn_update_no");
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @After
    public void stopServer() throws Exception {
        // The app's process ends with the test: its services stop (CkService closes its link), nothing stays queued.
        java.lang.reflect.Field services = AppLauncher.Host.class.getDeclaredField("services");
        services.setAccessible(true);
        for (Object service : (java.util.List<?>) services.get(host)) {
            ((android.app.Service) service).onDestroy();
        }
        server.stop();
        Thread.sleep(100);
        host.settle();
    }

    @Test
    public void noticeIsStoredNotifiedAndTapOpensItsTarget() throws Exception {
        tapAndExpect(push(101, "新的粉丝", "歌手阿丽关注了你", "10002"), PersonHomeActivity.class);
        assertEquals(10002L, host.top().getIntent().getLongExtra("user_id", 0));
        assertTrue(stored("新的粉丝"));
        tapAndExpect(push(102, "作品已通过审核", "快去看看吧", "20002"), MvActivity.class);
        assertEquals(20002L, host.top().getIntent().getLongExtra("MEDIA_ID", 0));
        tapAndExpect(push(103, "活动", "https://www.music-app.example/share/help.html", "1"), WebActivity.class);
        assertEquals("https://www.music-app.example/share/help.html", host.top().getIntent().getStringExtra("extra_url"));
    }

    @Test
    public void noticeTappedAfterTheAppClosedOpensOnceTheAppIsBack() throws Exception {
        Notification notice = push(101, "新的粉丝", "歌手阿丽关注了你", "10002");
        host.top().getWindow().getDecorView().requestFocusFromTouch(); // a phone's screen is in touch mode
        host.back();
        host.back();
        assertEquals(null, host.top());
        tapAndExpect(notice, PersonHomeActivity.class);
        assertEquals(10002L, host.top().getIntent().getLongExtra("user_id", 0));
    }

    @Test
    public void switchedOffKindIsStoredButNotNotified() throws Exception {
        PreferenceUtil.putBoolean2(RuntimeEnvironment.getApplication(), "NOTI_TYPE_INTERRACT", false);
        assertTrue(push(104, "新评论", "歌手阿丽评论了你的作品", "20002") == null);
        assertTrue(push(101, "新的粉丝", "唱客官方关注了你", "10003") != null);
    }

    @Test
    public void banNoticeLogsTheUserOut() throws Exception {
        server.push(10001, notice(110, "账号冻结", "你的账号已被冻结", "0"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return showing() != null && !(showing() instanceof UpdateDialog);
            }
        });
        host.click("确定");
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(null, AccountManager.getInstance().getUserInfo().getPassword());
    }

    private static PushUserInfoResp notice(int type, String title, String content, String resourceId) {
        PushUserInfoResp notice = new PushUserInfoResp();
        notice.setType(type);
        notice.setFenberixId(type == 101 ? Long.valueOf(resourceId) : 10002L);
        notice.setNickname("歌手阿丽");
        notice.setTitle(title);
        notice.setContent(content);
        notice.setResourceId(resourceId);
        notice.setDate(System.currentTimeMillis() / 1000);
        return notice;
    }

    /** The server pushes a notice; returns its notification once shown (null for a kind that is switched off). */
    private Notification push(int type, final String title, String content, String resourceId) throws Exception {
        assertTrue(server.push(10001, notice(type, title, content, resourceId)) > 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stored(title);
            }
        });
        for (int i = 0; i < 20 && notification(title) == null; i++) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        return notification(title);
    }

    private void tapAndExpect(Notification notification, final Class<?> target) throws Exception {
        notification.contentIntent.send();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return target.isInstance(host.top());
            }
        });
    }

    private static boolean stored(String title) {
        List<PushInfo> rows = DaoManager.getInstance().getDaoSession().getPushInfoDao().queryBuilder().list();
        for (PushInfo row : rows) {
            if (title.equals(row.getTitle()) && Long.valueOf(10001L).equals(row.getCurrentUserId())) {
                return true;
            }
        }
        return false;
    }

    private static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
