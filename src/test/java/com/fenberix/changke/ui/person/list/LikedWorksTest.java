package com.fenberix.changke.ui.person.list;

import static org.junit.Assert.assertEquals;

import com.fenberix.changke.ui.mv.MvActivity;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The works the user liked; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class LikedWorksTest extends PersonTestBase {

    @Test
    public void likedWorksAreListedAndPlay() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startLikeList(top));
        shows("#民谣# 午后的吉他弹唱");
        rowWith("#原创# 新歌试听").performClick();
        host.settle();
        assertEquals(MvActivity.class, host.top().getClass());
        assertEquals(20004L, host.top().getIntent().getLongExtra("MEDIA_ID", 0));
    }
}
