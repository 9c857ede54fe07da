package com.fenberix.changke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberix.changke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerStore;

/** All users matching a search, from the users row of the results: pages, follow, and unfollow after a confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonSearchListTest extends HomeTestBase {

    @Test
    public void matchingUsersPageAndAreFollowedThenUnfollowed() throws Exception {
        final ServerStore store = server.getStore();
        final ServerStore.User fan = store.addPhoneUser("13900000003", "654321", "新歌迷");
        final ServerStore.User first = store.addPhoneUser("13900000100", "654321", "歌友1");
        for (int i = 2; i <= 12; i++) store.addPhoneUser("139000001" + (i < 10 ? "0" : "") + i, "654321", "歌友" + i);
        openMain();
        host.click("rl_search_home");
        host.type("et_home_search", "歌友");
        host.click("toolbar_right_iv");
        final RecyclerView results = list("search_recyclerview");
        waitFor(() -> row(results, "歌友1") != null);
        host.click("相关用户");
        assertEquals(PersonSearchListActivity.class, host.top().getClass());

        final RecyclerView users = list("recycle_person_list");
        waitFor(() -> items(users) == 1 + 10 + 1); // refresh row, a page of 10, load-more row
        scrollToEnd(users);
        waitFor(() -> items(users) == 1 + 12 + 1);
        scrollToEnd(users);
        assertNotNull(host.find("没有更多了")); // a short page ends the list

        users.smoothScrollToPosition(0);
        host.waitMs(1000);
        tap(row(users, "歌友1"), "tv_item_person_list_foucus");
        logInFromDialog("13900000003", "654321");
        tap(row(users, "歌友1"), "tv_item_person_list_foucus");
        waitFor(() -> store.follows(fan.userId, first.userId));
        waitFor(() -> "已关注".equals(followButton(users, "歌友1")));

        tap(row(users, "歌友1"), "tv_item_person_list_foucus");
        pick("确定");
        waitFor(() -> !store.follows(fan.userId, first.userId));
        waitFor(() -> "+关注".equals(followButton(users, "歌友1")));
    }

    /** With exactly one page of matches, a pull after reaching the end still lists each user once. */
    @Test
    public void aPullAfterTheEndListsEachUserOnce() throws Exception {
        for (int i = 0; i < 10; i++) server.getStore().addPhoneUser("1390000020" + i, "654321", "歌友" + i);
        openMain();
        host.click("rl_search_home");
        host.type("et_home_search", "歌友");
        host.click("toolbar_right_iv");
        waitFor(() -> row(list("search_recyclerview"), "歌友0") != null);
        host.click("相关用户");
        final RecyclerView users = list("recycle_person_list");
        waitFor(() -> items(users) == 1 + 10 + 1);
        scrollToEnd(users);
        waitFor(() -> shown("没有更多了")); // page 1 came back empty
        host.scroll("recycle_person_list", "up");
        host.waitMs(1000);
        assertEquals(1 + 10 + 1, items(users));
    }

    @Test
    public void followingSomeoneTheUserAlreadyFollowsSaysSo() throws Exception {
        ServerStore.User fan = server.getStore().addPhoneUser("13900000005", "654321", "新歌迷");
        server.getStore().setFollow(fan.userId, 10002L, true);
        openMain();
        host.click("rl_search_home");
        host.type("et_home_search", "歌手");
        host.click("toolbar_right_iv");
        final RecyclerView results = list("search_recyclerview");
        waitFor(() -> row(results, "歌手阿丽") != null);
        host.click("ll_title");
        final RecyclerView users = list("recycle_person_list");
        waitFor(() -> row(users, "歌手阿丽") != null); // as a visitor sees it: not followed
        tap(row(users, "歌手阿丽"), "tv_item_person_list_foucus");
        logInFromDialog("13900000005", "654321");
        tap(row(users, "歌手阿丽"), "tv_item_person_list_foucus");
        waitFor(() -> "请勿重复关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", followButton(users, "歌手阿丽"));
    }

    private static String followButton(RecyclerView users, String name) {
        return ((TextView) row(users, name).findViewById(R.id.tv_item_person_list_foucus)).getText().toString();
    }
}
