package com.fenberix.changke.ui.register_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.MainActivity;
import com.fenberix.changke.ui.photo.PhotoPickTest;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import server.ServerStore;
import server.TlvServer;

/** Register, forgotten password, QQ login with phone binding, and the user protocol, from the no-login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterLoginTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void setUp() throws Exception {
        server = TlvServer.start();
        UserSession session = UserSession.getInstance();
        session.setToken(null);
        session.setFenberixId(null);
        session.setAccount(null);
        session.setPassword(null);
        session.setIconUrl(null);
        host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.register_login.NoLoginActivity", Collections.<String>emptyList());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private void awaitTop(final Class<?> screen) throws Exception {
        await(() -> host.top().getClass() == screen);
    }

    /** Types the phone, taps "get code" and returns the code that the server stand-in sent by SMS. */
    private String smsCode(final String phone) throws Exception {
        host.type("et_phone", phone);
        tapAndAwaitToast("btn_get_code");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        return String.valueOf(server.getStore().lastSmsCode(phone).code);
    }

    /** Taps the view and waits until the screen shows a toast (the server's answer came). */
    private void tapAndAwaitToast(String id) throws Exception {
        final int shown = ShadowToast.shownToastCount();
        host.click(id);
        await(() -> ShadowToast.shownToastCount() > shown);
    }

    @Test
    public void registerWithSmsCodeThenSetPersonInfo() throws Exception {
        UserSession.getInstance().setFenberixId(10001L); // the previous account's profile is not the new one's
        UserSession.getInstance().setNickname("小明");
        host.click("btn_register");
        String code = smsCode("13900000011");
        host.type("et_password", "pass123");
        host.type("et_code", code);
        host.click("btn_login");
        awaitTop(SetPersonInfoActivity.class);
        assertEquals("", ((TextView) host.find("et_nickname")).getText().toString());
        ServerStore.User added = server.getStore().userByPhone("13900000011");
        assertEquals(Long.valueOf(added.userId), server.getStore().userOfToken(UserSession.getInstance().getToken()));
        host.click("btn_finish");
        assertEquals("设置头像", ShadowToast.getTextOfLatestToast());
        // the avatar: a picture from the album, clipped and uploaded
        host.click("iv_icon");
        host.click("从相册选择");
        GridView grid = (GridView) host.find("gridview");
        await(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        host.settle();
        PhotoPickTest.clipAndConfirm(host);
        final SetPersonInfoActivity screen = (SetPersonInfoActivity) host.top();
        await(() -> screen.iconUrl != null);
        host.type("et_nickname", "新歌手");
        host.click("tv_sex");
        host.click("确定");
        host.click("btn_finish");
        awaitTop(MainActivity.class);
        ServerStore.User saved = server.getStore().user(added.userId);
        assertEquals("新歌手", saved.nickname);
        assertEquals(1, saved.sex); // 男
        assertEquals(screen.iconUrl, saved.iconUrl);
        assertNotNull(server.getFileServer().file(Uri.parse(saved.iconUrl).getPath()));
    }

    @Test
    public void forgetPasswordResetsItAndNewOneLogsIn() throws Exception {
        UserSession.getInstance().setFenberixId(10001L); // another account is still signed in
        UserSession.getInstance().setToken(server.getStore().issueToken(10001L));
        host.click("btn_login");
        host.click("tv_forget_pwd");
        String code = smsCode("13800000002");
        host.type("et_code", code);
        host.click("btn_next");
        awaitTop(ResetPasswordActivity.class);
        host.type("et_password", "newpw99");
        host.click("btn_finish");
        awaitTop(MainActivity.class);
        host.startByName("com.fenberix.changke.ui.register_login.NoLoginActivity", Collections.<String>emptyList());
        host.click("btn_login");
        host.type("et_phone", "13800000002");
        host.type("et_password", "newpw99");
        host.click("btn_login");
        awaitTop(MainActivity.class);
        assertEquals(Long.valueOf(10002L), server.getStore().userOfToken(UserSession.getInstance().getToken()));
    }

    @Test
    public void qqLoginWithoutPhoneBindsOne() throws Exception {
        UserSession.getInstance().setFenberixId(10001L); // a lost session: the QQ profile is still the new account's
        host.click("btn_qq");
        awaitTop(BindPhoneActivity.class);
        final Long qqUser = UserSession.getInstance().getFenberixId();
        String code = smsCode("13900000022");
        host.type("et_password", "bind123");
        host.type("et_code", code);
        host.click("btn_finish_bind");
        awaitTop(SetPersonInfoActivity.class);
        ServerStore.User bound = server.getStore().userByPhone("13900000022");
        assertEquals(qqUser.longValue(), bound.userId);
        assertEquals(Byte.valueOf((byte) 1), bound.pipe);
        assertTrue(((TextView) host.find("et_nickname")).getText().toString().startsWith("QQ用户"));
    }

    @Test
    public void userProtocolOpensFromRegister() throws Exception {
        host.click("btn_register");
        host.click("tv_user_protocol");
        assertEquals(UserProtocolActivity.class, host.top().getClass());
        assertEquals("用户协议", ((TextView) host.top().findViewById(R.id.title)).getText().toString());
        WebView web = host.top().findViewById(R.id.webview);
        assertEquals("http://share.example/activity/xieyi.html", Shadows.shadowOf(web).getLastLoadedUrl());
        host.back(); // the page has come: its loading dialog is gone, and one back leaves it
        assertEquals(RegisterActivity.class, host.top().getClass());
    }

    @Test
    public void wrongCodeOrUnknownPhoneIsRefused() throws Exception {
        // register with a code other than the one sent: no account is made
        host.click("btn_register");
        smsCode("13900000033");
        host.type("et_password", "pass123");
        host.type("et_code", "000000");
        tapAndAwaitToast("btn_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.class, host.top().getClass());
        assertNull(server.getStore().userByPhone("13900000033"));
        // forgotten password: a wrong code stays on the screen, an unknown phone is told
        host.back();
        host.click("btn_login");
        // a wrong password is told as such, not as a lost login
        host.type("et_phone", "13800000002");
        host.type("et_password", "abc124");
        tapAndAwaitToast("btn_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        host.click("tv_forget_pwd");
        smsCode("13800000001");
        host.type("et_code", "000000");
        tapAndAwaitToast("btn_next");
        assertEquals(ForgetPasswordActivity.class, host.top().getClass());
        host.type("et_phone", "13900000044");
        tapAndAwaitToast("btn_next");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(ForgetPasswordActivity.class, host.top().getClass());
    }
}
