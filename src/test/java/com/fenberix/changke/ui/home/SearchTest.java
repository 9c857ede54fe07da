package com.fenberix.changke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search from home: the tag cloud, suggestions while typing, then users, topics and works for the word. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest extends HomeTestBase {

    @Test
    public void tagCloudThenSuggestionsThenUsersTopicsAndWorks() throws Exception {
        server.getStore().addPhoneUser("13900000002", "654321", "原创达人");
        openMain();
        host.click("rl_search_home");
        waitFor(() -> shown("摇滚")); // the tag cloud

        host.type("et_home_search", "原创");
        final RecyclerView suggestions = list("home_search_hot_ry");
        waitFor(() -> row(suggestions, "原创达人") != null);
        assertEquals(View.GONE, host.find("ll_home_search").getVisibility());
        row(suggestions, "原创").performClick();
        host.settle();

        final RecyclerView results = list("search_recyclerview");
        waitFor(() -> row(results, "原创达人") != null); // the users row
        assertNotNull(row(results, "#原创#")); // the topics row
        assertNotNull(row(results, "#原创# 新歌试听")); // a work's card
        assertNull(row(results, "#翻唱# 第一次翻唱"));
    }

    @Test
    public void searchKeyRefusesAnEmptyOrOverlongWord() throws Exception {
        openMain();
        host.click("rl_search_home");
        host.click("toolbar_right_iv");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        host.type("et_home_search", "一二三四五六七八九十一二三"); // 26 bytes, 24 allowed
        host.click("toolbar_right_iv");
        assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list("search_recyclerview").getVisibility());
    }

    @Test
    public void aTagSearchsUsersRowListsAllUsersOfTheTag() throws Exception {
        server.getStore().addPhoneUser("13900000002", "654321", "原创达人");
        openMain();
        host.click("rl_search_home");
        waitFor(() -> shown("摇滚"));
        host.click("原创");
        final RecyclerView results = list("search_recyclerview");
        waitFor(() -> row(results, "原创达人") != null);
        assertEquals(View.GONE, host.find("home_search_hot_ry").getVisibility());
        host.click("ll_title");
        final RecyclerView users = list("recycle_person_list");
        waitFor(() -> row(users, "原创达人") != null);
    }

    @Test
    public void forwardOfAWorkTheServerNoLongerHasShowsTheServersWord() throws Exception {
        server.getStore().addPhoneUser("13900000004", "654321", "新歌迷");
        openMain();
        host.click("rl_search_home");
        host.type("et_home_search", "新歌试听");
        host.click("toolbar_right_iv");
        final RecyclerView results = list("search_recyclerview");
        waitFor(() -> row(results, "#原创# 新歌试听") != null);
        tap(row(results, "#原创# 新歌试听"), "ib_mv_head_share");
        logInFromDialog("13900000004", "654321");
        server.getStore().deleteMedia(20004L);
        tap(row(results, "#原创# 新歌试听"), "ib_mv_head_share");
        host.click("foward_home");
        waitFor(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
