package com.fenberix.changke.ui.person.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.mv.MvActivity;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.ui.person.home.PersonHomeActivity;
import com.fenberix.changke.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre (the mine tab's 消息) lists interactions and system messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterTest extends PersonTestBase {

    @Test
    public void interactionsAndSystemMessagesOpenTheirTargets() throws Exception {
        server.getStore().addInteraction(10002L, 10001L, 5, null, 20002L);
        loggedIn("13800000001", "123456");
        host.click("bottom_tab_mine");
        host.click("tv_person_news");
        host.click("系统消息");
        belowTabs("你的作品《晴天》已通过审核");
        host.click("欢迎来到唱客");
        assertEquals(WebActivity.class, host.top().getClass());
        assertEquals("https://www.music-app.example/share/help.html", host.top().getIntent().getStringExtra("extra_url"));
        host.back();

        host.click("互动消息");
        shows("赞了你的作品");
        belowTabs("歌手阿丽");
        host.click("歌手阿丽");
        assertEquals(PersonHomeActivity.class, host.top().getClass());
        assertEquals(10002L, host.top().getIntent().getLongExtra("user_id", 0));
        host.back();
        host.click("赞了你的作品");
        assertEquals(MvActivity.class, host.top().getClass());
        assertEquals(20002L, host.top().getIntent().getLongExtra("MEDIA_ID", 0));
    }

    /** Tapping the avatar in an interaction opens the sender's page, not the work. */
    @Test
    public void anInteractionsAvatarOpensTheSendersPage() throws Exception {
        server.getStore().addInteraction(10002L, 10001L, 5, null, 20002L);
        loggedIn("13800000001", "123456");
        host.click("bottom_tab_mine");
        host.click("tv_person_news");
        host.click("互动消息");
        rowWith("赞了你的作品").findViewById(R.id.iv_item_inter_avatar).performClick();
        host.settle();
        assertEquals(PersonHomeActivity.class, host.top().getClass());
        assertEquals(10002L, host.top().getIntent().getLongExtra("user_id", 0));
    }

    /** The first row's text shows below the tab strip, not under it. */
    private void belowTabs(String text) throws Exception {
        int[] tabs = new int[2], row = new int[2];
        host.find("pst_news_tab").getLocationOnScreen(tabs);
        shows(text).getLocationOnScreen(row);
        assertTrue(text, row[1] >= tabs[1] + host.find("pst_news_tab").getHeight());
    }
}
