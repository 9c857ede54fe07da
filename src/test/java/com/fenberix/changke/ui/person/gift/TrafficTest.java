package com.fenberix.changke.ui.person.gift;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The traffic balance (host-started: no entry in the app), its records, and extraction from 1 GB up. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest extends PersonTestBase {

    @Test
    public void balanceRecordsAndExtraction() throws Exception {
        loggedIn("13800000001", "123456");
        host.start(new Intent(host.top(), PersonTrafficPraiseActivity.class), -1);
        waitFor(() -> "1.49".equals(text("tv_add_amount")));
        assertEquals("GB", text("tv_add_unit"));
        shows("1G流量");
        shows("歌手阿丽");
        host.click("tv_click_tophone");
        assertEquals(WebActivity.class, host.top().getClass());
        assertEquals("https://www.music-app.example/dxflow/extract.html?userid=10001", host.top().getIntent().getStringExtra("extra_url"));
    }

    @Test
    public void lessThanOneGigabyteCannotBeExtracted() throws Exception {
        loggedIn("13800000002", "abc123");
        host.start(new Intent(host.top(), PersonTrafficPraiseActivity.class), -1);
        waitFor(() -> "100".equals(text("tv_add_amount")));
        assertEquals("MB", text("tv_add_unit"));
        host.click("tv_click_tophone");
        assertEquals(PersonTrafficPraiseActivity.class, host.top().getClass());
        assertEquals("流量余额需大于1GB才能提取到手机哦", ShadowToast.getTextOfLatestToast());
    }
}
