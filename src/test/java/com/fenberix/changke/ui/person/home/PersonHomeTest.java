package com.fenberix.changke.ui.person.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.ui.person.list.PersonListActivity;
import com.fenberix.changke.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerStore;

/** A user's home page: info, works and forwards, follow and unfollow, report, and one's own cover. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest extends PersonTestBase {

    @Test
    public void otherUsersPageShowsInfoWorksAndFollows() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonPage(top, 10002L, 0));
        shows("手阿丽");
        assertEquals("歌", text("tv_person_home_nick_first"));
        assertEquals("认证歌手", text("tv_certification"));
        assertEquals("2", text("tv_person_home_fans_count"));
        assertEquals("已关注", text("tv_person_home_follow_btn"));
        shows("2作品");
        shows("#原创# 新歌试听");
        shows("#民谣# 午后的吉他弹唱");

        host.click("tv_person_home_follow_btn");
        host.click("btn_confim");
        waitFor(() -> "+关注".equals(text("tv_person_home_follow_btn")));
        assertFalse(server.getStore().follows(10001L, 10002L));
        host.click("tv_person_home_follow_btn");
        waitFor(() -> "已关注".equals(text("tv_person_home_follow_btn")));
        assertTrue(server.getStore().follows(10001L, 10002L));

        host.click("tv_person_home_fans_count");
        assertEquals(PersonListActivity.class, host.top().getClass());
        assertEquals(10002L, host.top().getIntent().getLongExtra("USER_ID", 0));
    }

    /** A page opened from a link shows that user's works, and its back arrow closes it. */
    @Test
    public void aPageOpenedFromALinkShowsThatUsersWorks() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> top.startActivity(new Intent(top, PersonHomeActivity.class).setData(Uri.parse("changke://person?data=10002"))));
        shows("手阿丽");
        shows("#原创# 新歌试听");
        host.click("ib_person_home_back");
        assertFalse(host.top() instanceof PersonHomeActivity);
    }

    @Test
    public void eachTabKeepsItsOwnList() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonPage(top, 10001L, 0));
        waitFor(() -> page(0, "#翻唱# 第一次翻唱"));
        host.click("1转发");
        waitFor(() -> page(1, "#原创# 新歌试听"));
        host.click("1作品");
        host.waitMs(500);
        assertTrue(page(0, "#翻唱# 第一次翻唱"));
        assertFalse(page(0, "#原创# 新歌试听"));
    }

    /** Whether the tab's page lists this work. */
    private boolean page(int tab, String work) {
        FragmentActivity screen = (FragmentActivity) host.top();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_person_home_content + ":" + tab);
        return page != null && page.getView() != null && visibleText(page.getView(), work) != null;
    }

    @Test
    public void reportGoesToTheServer() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonPage(top, 10003L, 0));
        shows("客官方");
        host.click("rl_person_more");
        pick("举报此人");
        host.click("btn_confim");
        waitFor(() -> server.getStore().reports().size() == 1);
        ServerStore.Report report = server.getStore().reports().get(0);
        assertEquals(10001L, report.userId);
        assertEquals(Long.valueOf(10003L), report.reportUid);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownPageShowsForwardsAndChangesCover() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonPage(top, 10001L, 1));
        shows("1转发");
        shows("#原创# 新歌试听");
        assertFalse(host.find("tv_person_home_follow_btn").isShown());
        final String seedCover = server.getStore().user(10001L).coverImage;

        host.click("tv_person_home_back");
        pick("从相册选择");
        waitFor(() -> !seedCover.equals(server.getStore().user(10001L).coverImage));
        String cover = server.getStore().user(10001L).coverImage;
        assertTrue(cover, cover.startsWith("http://files.music-app.example:8081/"));
    }
}
