package com.fenberix.changke.ui.person.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two notice switches start on, and what the user turns off stays off (the push handler reads it). */
@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchTest extends PersonTestBase {

    @Test
    public void switchedOffKindsStayOff() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startNotifiSettingActivity(top));
        assertTrue(((CompoundButton) host.find("btn_set_interact")).isChecked());
        assertTrue(((CompoundButton) host.find("btn_set_system")).isChecked());
        host.find("btn_set_system").performClick();
        host.back();

        open(top -> ActivityUtil.startNotifiSettingActivity(top));
        assertTrue(((CompoundButton) host.find("btn_set_interact")).isChecked());
        assertFalse(((CompoundButton) host.find("btn_set_system")).isChecked());
        assertFalse(PreferenceUtil.getBoolean2(host.top(), "NOTI_TYPE_SYS", true));
    }
}
