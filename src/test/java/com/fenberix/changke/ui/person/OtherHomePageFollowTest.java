package com.fenberix.changke.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.information.EditNicknameActivity;
import com.fenberix.changke.ui.person.setting.FansOrAttentionListActivity;
import com.fenberix.changke.ui.person.setting.ResetPwdActivity;
import com.fenberix.changke.ui.widget.WheelView;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

import server.ServerStore;
import server.TlvServer;

/**
 * The other version's person screens against the server stand-in: another user's page (/user/queryUserInfo,
 * works list and grid, follow, fans and attention lists, a further page), the own-profile settings (sex, area,
 * nickname, notify switches, feedback, about) and the password reset by security code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OtherHomePageFollowTest {
    private TlvServer server;
    private ServerStore store;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        store = server.getStore();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void login(long userId) {
        UserSession.getInstance().setFenberixId(userId);
        UserSession.getInstance().setToken(store.issueToken(userId));
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private void open(Class<?> screen) throws Exception {
        host.startByName(screen.getName(), Collections.<String>emptyList());
        waitFor(() -> !((BaseActivity) host.top()).dialog.isShowing());
    }

    @Test
    public void showsUserWorksAndFansAndFollows() throws Exception {
        store.setFollow(10003L, 10001L, true);
        login(10002L);
        host.startByName("com.fenberix.changke.ui.person.OtherHomePageActivity", Collections.singletonList("yunvaid=10001L"));
        waitFor(() -> host.findText(host.root(), "小明") != null && host.findText(host.find("lv_list"), "晴天") != null);
        host.click("rl_right");
        waitFor(() -> host.findText(host.find("grid"), "晴天") != null);
        host.click("rl_attention");
        waitFor(() -> store.follows(10002L, 10001L));

        host.click("ll_fans");
        assertTrue(host.top() instanceof FansOrAttentionListActivity);
        waitFor(() -> host.findText(host.root(), "唱客官方") != null && host.findText(host.root(), "歌手阿丽") != null);
        host.back();
        host.click("ll_att");
        waitFor(() -> host.findText(host.root(), "歌手阿丽") != null); // whom 小明 follows

        // more fans than a page: the rest come when the list is scrolled to its end
        host.back();
        for (int i = 0; i < 20; i++) {
            store.setFollow(store.addPhoneUser("139100000" + (10 + i), "pass12", "歌迷" + i).userId, 10001L, true);
        }
        host.click("ll_fans");
        final ListView list = (ListView) host.find("lv_list");
        waitFor(() -> list.getCount() == 20);
        list.setSelection(19);
        waitFor(() -> list.getCount() == 22);
    }

    @Test
    public void ownProfileSettingsReachTheServer() throws Exception {
        login(10001L);
        open(com.fenberix.changke.ui.person.information.EditInformationActivity.class);
        assertEquals("男", ((TextView) host.find("tv_sex")).getText().toString());
        host.click("rl_sex");
        ((WheelView) host.find("wv_sex")).setSelection(1);
        host.click("确定");
        waitFor(() -> store.user(10001L).sex == 2); // 女
        host.click("rl_area");
        host.click("确定");
        final String area = ((TextView) host.find("tv_area")).getText().toString(); // the province and city picked
        waitFor(() -> area.contains(" ") && area.equals(store.user(10001L).city));
        host.click("rl_setting_nickname");
        assertTrue(host.top() instanceof EditNicknameActivity);
        host.type("et_nickname", "小明同学");
        host.click("btn_save");
        waitFor(() -> "小明同学".equals(store.user(10001L).nickname));
        waitFor(() -> host.findText(host.root(), "小明同学") != null); // the reply reaches the screen after the store

        open(com.fenberix.changke.ui.person.setting.NotityMessageActivity.class);
        host.click("btn_receive_push_message");
        waitFor(() -> "0".equals(store.configs(10001L).get("pushMessage")));

        open(com.fenberix.changke.ui.person.setting.FeedBackActivity.class);
        host.type("et_feedback", "希望加歌词");
        host.click("btn_feedback"); // under the 10 characters the screen counts
        assertEquals("反馈内容不能少于10个字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        host.type("et_feedback", "希望可以增加更多伴奏歌曲");
        host.click("btn_feedback");
        waitFor(() -> host.top().isFinishing() || !(host.top() instanceof com.fenberix.changke.ui.person.setting.FeedBackActivity)); // thanked and closed
        assertEquals("希望可以增加更多伴奏歌曲", store.opinions().get(0).content);

        open(com.fenberix.changke.ui.person.setting.AboutActivity.class);
        assertNotNull(host.findText(host.top().getWindow().getDecorView(), "当前版本：1.0.0"));
    }

    @Test
    public void updateThatCannotBeDownloadedSaysSo() throws Exception {
        ServerStore.Version version = new ServerStore.Version();
        version.osType = 1;
        version.versionName = "2.0.0";
        version.versionNo = 3;
        version.content = "新版本";
        version.url = "http://127.0.0.1:1/u.apk"; // nothing answers there
        version.isUse = 1; // not forced
        store.addVersion(version);
        login(10001L);
        open(com.fenberix.changke.ui.person.setting.AboutActivity.class);
        host.click("btn_check_update");
        waitFor(() -> host.findText(host.root(), "新版本") != null);
        host.click("确定");
        waitFor(() -> "更新失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the download's progress
    }

    @Test
    public void resetsPasswordBySecurityCodeAndLogsInWithIt() throws Exception {
        final ServerStore.User me = store.user(10002L);
        login(me.userId);
        UserSession.getInstance().setAccount(me.phone);
        host.startByName(ResetPwdActivity.class.getName(), Collections.<String>emptyList());
        host.type("et_phone_numbr", me.phone);
        host.click("btn_get_code");
        waitFor(() -> store.lastSmsCode(me.phone) != null);
        host.type("et_code", String.valueOf(store.lastSmsCode(me.phone).code));
        host.click("btn_next");
        waitFor(() -> host.top().findViewById(R.id.et_new_pwd) != null && host.top().findViewById(R.id.et_new_pwd).isShown());
        host.type("et_new_pwd", "newpass8");
        host.type("et_new_pwd_again", "newpass8");
        host.click("btn_next");
        waitFor(() -> host.findText(host.root(), "登录") != null);
        host.click("登录");
        waitFor(() -> !(host.top() instanceof ResetPwdActivity));
        assertEquals("newpass8", UserSession.getInstance().getPassword());
    }
}
