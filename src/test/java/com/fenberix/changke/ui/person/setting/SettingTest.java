package com.fenberix.changke.ui.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenberix.changke.ui.account.register.RegisterSmsActivity;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings hub (log out is B7's LogoutTest): its rows, the recharge entry the server switches, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends PersonTestBase {

    @Test
    public void rowsLeadOnAndCacheClears() throws Exception {
        loggedIn("13800000001", "123456");
        host.click("bottom_tab_mine");
        host.click("rl_person_setting");
        waitFor(() -> host.find("ll_charge_flow").isShown());
        assertEquals("设置", text("tv_toolbar_title"));
        host.click("ll_charge_flow");
        assertEquals(com.fenberix.vpnsdk.activity.WebActivity.class, host.top().getClass());
        host.back();

        host.click("tv_clear_cache");
        host.waitMs(200);
        assertEquals("清除缓存（0M）", text("tv_clear_cache"));
        assertFalse(host.find("tv_clear_cache").isEnabled());

        host.click("ll_set_help");
        assertEquals(WebActivity.class, host.top().getClass());
        assertEquals("https://www.music-app.example/share/help.html", host.top().getIntent().getStringExtra("extra_url"));
        host.back();
        host.click("ll_set_about");
        assertEquals("https://www.music-app.example/share/about.html", host.top().getIntent().getStringExtra("extra_url"));
        host.back();
        host.click("ll_set_password");
        assertEquals(RegisterSmsActivity.class, host.top().getClass());
        assertEquals(3, host.top().getIntent().getIntExtra("type", 0));
        host.back();
        host.click("ll_set_advice");
        assertEquals(AdviceOrFeedbackActivity.class, host.top().getClass());
        assertEquals("意见反馈", text("tv_toolbar_title"));
        host.click("tv_toolbar_back");
        host.click("ll_set_notification");
        assertEquals(NotificationActivity.class, host.top().getClass());
        assertEquals("消息通知", text("tv_toolbar_title"));
        host.click("tv_toolbar_back");
        host.click("ll_revise");
        assertEquals(SettingPersonInfoActivity.class, host.top().getClass());
        assertEquals("个人资料", text("tv_toolbar_title"));
        host.click("tv_toolbar_back");
        assertEquals(SettingActivity.class, host.top().getClass());
    }
}
