package com.fenberix.changke.ui.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bumptech.glide.request.Request;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.ui.person.PersonTestBase;
import com.fenberix.changke.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import server.ServerStore;

/** Editing one's profile: sex, city (picker over assets/country.json), nickname and signature screens, avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest extends PersonTestBase {

    @Test
    public void sexCityNicknameAndSignatureReachTheServer() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonSettingActivity(top));
        waitFor(() -> "北京".equals(text("tv_person_city")));
        final ServerStore.User me = server.getStore().user(10001L);

        host.click("ll_person_sex");
        pick("女");
        waitFor(() -> "女".equals(text("tv_person_sex")));
        assertEquals(2, me.sex);

        host.click("ll_person_city");
        List<NumberPicker> wheels = wheels(host.root(), new ArrayList<NumberPicker>());
        spinTo(wheels.get(0), 2);
        spinTo(wheels.get(1), 1);
        host.click("确定");
        assertEquals("广东深圳", text("tv_person_city"));
        waitFor(() -> "广东,深圳".equals(me.city));

        host.click("ll_set_person_nickname");
        assertEquals("昵称", text("tv_toolbar_title"));
        host.type("et_person_text", "小明同学");
        host.click("tv_account_land");
        waitFor(() -> host.top() instanceof SettingPersonInfoActivity);
        assertEquals("小明同学", text("tv_person_nickname"));
        assertEquals("小明同学", me.nickname);
        assertEquals("小明同学", AccountManager.getInstance().getUserInfo().getNickname());

        host.click("rl_person_signature");
        assertEquals("个性签名", text("tv_toolbar_title"));
        host.type("et_person_text", "周末去唱歌");
        host.click("tv_account_land");
        assertTrue(host.top() instanceof SettingPersonInfoActivity);
        assertEquals("周末去唱歌", text("tv_person_signature"));
        waitFor(() -> "周末去唱歌".equals(me.signature));
    }

    @Test
    public void newAvatarIsUploadedAndSaved() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonSettingActivity(top));
        final String seedIcon = server.getStore().user(10001L).iconUrl;
        host.click("rl_person_updata_avatar");
        pick("从相册选择");
        waitFor(() -> !seedIcon.equals(server.getStore().user(10001L).iconUrl));
        String icon = server.getStore().user(10001L).iconUrl;
        assertTrue(icon, icon.startsWith("http://files.music-app.example:8081/"));
        assertEquals(icon, AccountManager.getInstance().getUserInfo().getIconUrl());
        // the row shows the picked (red) picture, not its placeholder
        final View avatar = host.find("civ_person_header");
        waitFor(() -> ((Request) avatar.getTag()).isComplete());
        Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(shown));
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60);
    }

    @Test
    public void blankNicknameIsRefusedByTheServer() throws Exception {
        loggedIn("13800000001", "123456");
        open(top -> ActivityUtil.startPersonSettingActivity(top));
        host.click("ll_set_person_nickname");
        host.type("et_person_text", "  ");
        host.click("tv_account_land");
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof SettingNicknameActivity);
        assertEquals("小明", server.getStore().user(10001L).nickname);
        host.click("tv_toolbar_back");
        assertTrue(host.top() instanceof SettingPersonInfoActivity);
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** The user spins a wheel until it rests on this row (the wheel tells its listener, as a fling does). */
    private void spinTo(NumberPicker wheel, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
        host.settle();
    }
}
