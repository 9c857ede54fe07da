package com.fenberix.changke.ui.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerStore;

/** Feedback with a contact goes to the server and the screen closes; an empty form asks for text first. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends PersonTestBase {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startAdviceSettingActivity(top));
        host.type("et_person_text", "希望能显示歌词");
        host.type("et_contact", "qq 10001");
        host.click("tv_account_land");
        waitFor(() -> !(host.top() instanceof AdviceOrFeedbackActivity));
        ServerStore.Opinion opinion = server.getStore().opinions().get(0);
        assertEquals(10001L, opinion.userId);
        assertEquals("希望能显示歌词", opinion.content);
        assertEquals("qq 10001", opinion.contact);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFormIsNotSent() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startAdviceSettingActivity(top));
        host.click("tv_account_land");
        assertEquals(host.top().getString(R.string.setting_contact_remind), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof AdviceOrFeedbackActivity);
        assertTrue(server.getStore().opinions().isEmpty());
    }
}
