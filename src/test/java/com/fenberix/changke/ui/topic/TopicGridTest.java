package com.fenberix.changke.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberix.changke.ui.home.HomeTestBase;
import com.fenberix.changke.ui.mv.MvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A topic's grid, reached from a topic of the search results: header, pages of works, a work opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicGridTest extends HomeTestBase {

    @Test
    public void searchTopicOpensItsGridThatPagesAndOpensAWork() throws Exception {
        for (int i = 1; i <= 10; i++) {
            server.getStore().addMedia(10002, "http://files.music-app.example:8081/file/c" + i + ".mp4", null, "翻唱" + i, 720, 1280, 20,
                    Collections.singletonList("翻唱"));
        }
        openMain();
        host.click("rl_search_home");
        waitFor(() -> shown("摇滚")); // the tag cloud
        host.click("翻唱");
        waitFor(() -> shown("#翻唱#"));
        host.click("#翻唱#");
        assertEquals(TopicDetailsAndListActivity.class, host.top().getClass());
        assertEquals("#翻唱#", ((TextView) host.find("toolbar_title_tv")).getText().toString());
        final RecyclerView grid = list("xrecycler_view");
        waitFor(() -> row(grid, "翻唱你喜欢的歌") != null && row(grid, "翻唱10") != null); // header, newest work first
        assertEquals(1 + 1 + 10 + 1, items(grid)); // refresh row, header, a page of 10, load-more row

        scrollToEnd(grid);
        waitFor(() -> items(grid) == 1 + 1 + 11 + 1);
        scrollToEnd(grid);
        assertNotNull(row(grid, "#翻唱# 第一次翻唱"));
        row(grid, "#翻唱# 第一次翻唱").performClick();
        host.settle();
        assertEquals(MvActivity.class, host.top().getClass());
        assertEquals(20002L, host.top().getIntent().getLongExtra("MEDIA_ID", 0));
        playScreenShows("小明");
    }
}
