package com.fenberix.changke.ui.account.register;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.ui.account.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A new user follows the recommended users left flagged. */
@RunWith(RobolectricTestRunner.class)
public class LoginRecommendTest extends AccountTestBase {

    @Test
    public void enterFollowsTheUsersLeftFlagged() throws Exception {
        openMain();
        host.click("iv_main_qupai");
        host.click("QQ");
        waitFor(() -> host.top() instanceof LoginRecommendActivity);
        long me = AccountManager.getInstance().getUserId();
        waitFor(() -> {
            try {
                return host.find("唱客官方") != null;
            } catch (IllegalArgumentException notYet) {
                return false;
            }
        });
        TextView follow = (TextView) ((View) host.find("唱客官方").getParent()).findViewById(R.id.tv_item_person_list_foucus);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        host.settle();
        assertEquals("+关注", follow.getText().toString());
        host.click("tv_enter");
        waitFor(() -> server.getStore().followed(me).size() == 2);
        assertEquals(Arrays.asList(10001L, 10002L), server.getStore().followed(me));
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
