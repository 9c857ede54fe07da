package com.fenberix.changke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.mv.MvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home feed pages, refreshes, loads more and opens a work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest extends HomeTestBase {

    @Test
    public void feedShowsNewestPageRefreshesLoadsMoreAndOpensAWork() throws Exception {
        for (int i = 1; i <= 8; i++) {
            server.getStore().addMedia(10001, "http://files.music-app.example:8081/file/w" + i + ".mp4", null, "作品" + i, 720, 1280, 20, null);
        }
        openMain();
        final RecyclerView feed = list("xrecycler_view");
        waitFor(() -> items(feed) == 1 + 10 + 1); // the refresh header, a page of 10, the load-more footer
        assertEquals("作品8", firstTitle(feed));

        server.getStore().addMedia(10002, "http://files.music-app.example:8081/file/w9.mp4", null, "新歌上线", 720, 1280, 20, null);
        pull(feed);
        waitFor(() -> "新歌上线".equals(firstTitle(feed)));
        assertEquals(1 + 10 + 1, items(feed));

        scrollToEnd(feed);
        waitFor(() -> items(feed) == 1 + 13 + 1);
        scrollToEnd(feed);
        assertNotNull(row(feed, "欢迎来到唱客")); // the next page's three works are all shown
        assertNotNull(row(feed, "#翻唱# 第一次翻唱"));
        row(feed, "#民谣# 午后的吉他弹唱").performClick();
        host.settle();
        assertEquals(MvActivity.class, host.top().getClass());
        assertEquals(20001L, host.top().getIntent().getLongExtra("MEDIA_ID", 0));
        playScreenShows("歌手阿丽");
    }

    private static String firstTitle(RecyclerView feed) {
        RecyclerView.ViewHolder first = feed.findViewHolderForAdapterPosition(1);
        return first == null ? null : ((TextView) first.itemView.findViewById(R.id.title_tv)).getText().toString();
    }
}
