package com.fenberix.changke.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.demo.recorder.RecorderDemo;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.home.HomeTestBase;
import com.fenberix.changke.ui.view.MediaSearchViewTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerStore;

/** A topic's feed from discover: its header and works, inline play, like, follow, forward home, record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicFeedTest extends HomeTestBase {

    @Test
    public void topicFeedPlaysLikesFollowsForwardsAndRecords() throws Exception {
        final ServerStore.User fan = server.getStore().addPhoneUser("13900000001", "654321", "新歌迷");
        openMain();
        host.click("发现");
        waitFor(() -> host.root().findViewById(R.id.tv_topic_name) != null);
        host.click("#原创#");
        assertEquals("#原创#", ((TextView) host.find("toolbar_title_tv")).getText().toString());
        final RecyclerView feed = list("xrecycler_view_topic");
        waitFor(() -> row(feed, "原创音乐人") != null && row(feed, "#民谣# 午后的吉他弹唱") != null); // header, most liked work first
        View card = row(feed, "#民谣# 午后的吉他弹唱");

        tap(card, "iv_item_media_pause");
        host.click("btn_confim"); // play on mobile data
        ViewGroup frame = (ViewGroup) card.findViewById(R.id.fl_item_media_root);
        assertTrue(frame.getChildAt(0) instanceof MediaSearchViewTo);
        waitFor(() -> frame.findViewById(R.id.iv_media_background).getVisibility() == View.GONE); // prepared and playing

        tap(card, "ib_mv_head_like");
        logInFromDialog("13900000001", "654321");
        tap(card, "ib_mv_head_like");
        waitFor(() -> server.getStore().media(20001L).likes.contains(fan.userId));
        waitFor(() -> "3".contentEquals(((TextView) card.findViewById(R.id.tv_mv_head_like)).getText()));

        tap(card, "item_media_follow");
        waitFor(() -> server.getStore().follows(fan.userId, 10002L));
        waitFor(() -> card.findViewById(R.id.item_media_follow).getVisibility() == View.GONE);

        tap(card, "ib_mv_head_share");
        host.click("foward_home");
        waitFor(() -> !server.getStore().forwardsBy(fan.userId).isEmpty());
        assertEquals(20001L, server.getStore().forwardsBy(fan.userId).get(0).mediaId);

        host.click("iv_record");
        assertEquals("#原创#", App.channelId);
        assertEquals(RecorderDemo.class, host.top().getClass());
    }
}
