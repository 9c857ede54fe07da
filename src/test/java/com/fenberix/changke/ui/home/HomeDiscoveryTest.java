package com.fenberix.changke.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.mv.MvActivity;
import com.fenberix.changke.ui.topic.TopicListActivity;
import com.fenberix.changke.ui.view.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The discover tab turns its advert banner and lists the topics with their covers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeDiscoveryTest extends HomeTestBase {

    @Test
    public void bannerTurnsAndOpensItsWorkAndATopicCoverOpensTheTopic() throws Exception {
        final android.app.Activity main = openMain();
        host.click("发现");
        final ConvenientBanner banner = (ConvenientBanner) host.find("home_bl_banner");
        final ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter().getCount() > 1); // the two banner adverts, turning in a loop
        final RecyclerView topics = (RecyclerView) banner.getParent().getParent(); // the banner heads the topic list
        waitFor(() -> row(topics, "#原创#") != null);
        View original = row(topics, "#原创#");
        assertEquals(View.VISIBLE, original.findViewById(R.id.imag2).getVisibility()); // its two works
        assertEquals(View.GONE, original.findViewById(R.id.imag3).getVisibility());

        final int shown = pages.getCurrentItem();
        waitFor(() -> pages.getCurrentItem() > shown && pages.getCurrentItem() % 2 == 1); // turns (every 4 s) to the 2nd advert
        // Robolectric renders no frames: draw the screen as the display would, until the slide is over.
        Canvas canvas = new Canvas(Bitmap.createBitmap(host.root().getWidth(), host.root().getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 10; frame++) {
            host.root().draw(canvas);
            host.waitMs(100);
        }
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) pages.getChildAt(i).performClick(); // the page shown
        }
        host.settle(); // the second advert opens its work
        assertEquals(MvActivity.class, host.top().getClass());
        assertEquals(20001L, host.top().getIntent().getLongExtra("MEDIA_ID", 0));
        playScreenShows("歌手阿丽");

        while (host.top() != main) host.back(); // (the play screen first offers to play on mobile data)
        tap(row(topics, "#原创#"), "imag2");
        assertEquals(TopicListActivity.class, host.top().getClass());
        assertEquals(2L, host.top().getIntent().getLongExtra("themeid", 0));
        assertEquals("原创", host.top().getIntent().getStringExtra("topicname"));
    }
}
