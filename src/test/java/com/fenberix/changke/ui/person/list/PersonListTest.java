package com.fenberix.changke.ui.person.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.ui.person.home.PersonHomeActivity;
import com.fenberix.changke.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's fans and follow lists, with follow and unfollow on a row. */
@RunWith(RobolectricTestRunner.class)
public class PersonListTest extends PersonTestBase {

    @Test
    public void fansListFollowsARowAndOpensItsPage() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonList(top, 1000, 10002L));
        shows("小明");
        final TextView follow = (TextView) rowWith("唱客官方").findViewById(R.id.tv_item_person_list_foucus);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(server.getStore().follows(10001L, 10003L));

        follow.performClick();
        pick("确定");
        waitFor(() -> "+关注".contentEquals(follow.getText()));
        assertFalse(server.getStore().follows(10001L, 10003L));

        host.click("唱客官方");
        assertEquals(PersonHomeActivity.class, host.top().getClass());
        assertEquals(10003L, host.top().getIntent().getLongExtra("user_id", 0));
    }

    @Test
    public void userWithoutFansGetsTheEmptyText() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonList(top, 1000, 10001L));
        View empty = shows(host.top().getString(R.string.empty_fans_show));
        assertEquals(R.id.tv_empty_show, empty.getId());
    }
}
