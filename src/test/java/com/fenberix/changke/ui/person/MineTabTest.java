package com.fenberix.changke.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.ui.person.home.PersonHomeActivity;
import com.fenberix.changke.ui.person.list.DraftListActivity;
import com.fenberix.changke.ui.person.list.MediaWorkLikeListActivity;
import com.fenberix.changke.ui.person.list.PersonListActivity;
import com.fenberix.changke.ui.person.news.NewsActivity;
import com.fenberix.changke.ui.person.setting.SettingActivity;
import com.fenberix.changke.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" tab asks a logged-out user to log in, then shows the user and counts and leads to the user's pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends PersonTestBase {

    @Test
    public void loginPromptThenUserAndEntries() throws Exception {
        openMain();
        host.click("bottom_tab_mine");
        host.click("rl_header");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        host.click("tv_phone_login");
        host.type("et_phone_number", "13800000001");
        host.find("et_password").requestFocus();
        host.type("et_password", "123456");
        host.click("tv_account_land");
        waitFor(() -> host.top() instanceof MainActivity && "小明".equals(text("tv_person_name")));
        assertEquals("1 1 1 0", text("tv_person_works_accout") + " " + text("tv_person_forward_accout") + " "
                + text("tv_person_follow_accout") + " " + text("tv_person_fans_accout")); // the seed's counts

        host.click("rl_header");
        assertEquals(PersonHomeActivity.class, host.top().getClass());
        assertEquals(10001L, host.top().getIntent().getLongExtra("user_id", 0));
        host.back();
        host.click("tv_person_fans");
        assertEquals(PersonListActivity.class, host.top().getClass());
        assertEquals(1000, host.top().getIntent().getIntExtra("LIST_TYPE", 0));
        host.back();
        host.click("rl_person_like_works");
        assertEquals(MediaWorkLikeListActivity.class, host.top().getClass());
        host.back();
        host.click("tv_person_news");
        assertEquals(NewsActivity.class, host.top().getClass());
        host.back();
        host.click("ib_person_drafts_right");
        assertEquals(DraftListActivity.class, host.top().getClass());
        host.back();
        host.click("tv_person_settings");
        assertEquals(SettingActivity.class, host.top().getClass());
    }
}
