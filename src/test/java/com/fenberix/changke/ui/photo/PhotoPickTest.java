package com.fenberix.changke.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.ui.person.information.EditInformationActivity;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.concurrent.Callable;

import server.ServerStore;
import server.TlvServer;

/**
 * The avatar of the edit-profile screen (EditInformationActivity) is picked from the device's pictures
 * (ImageChooseActivity over MediaStore) or shot with the camera, clipped (CropImageActivity) and uploaded
 * (HttpReqUtil.uploadPic → upload_ali), and the new avatar url is saved (/auth/user/modifyUserInfo).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoPickTest {

    private TlvServer server;
    private AppLauncher.Host host;
    private ServerStore.User me;

    @Before
    public void setUp() throws Exception {
        server = TlvServer.start();
        me = server.getStore().user(10001L);
        UserSession.getInstance().setFenberixId(me.userId);
        UserSession.getInstance().setToken(server.getStore().issueToken(me.userId));
        host = new AppLauncher.Host();
        host.startByName(EditInformationActivity.class.getName(), Collections.<String>emptyList());
        waitFor(() -> host.findText(host.root(), me.nickname) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedPhotoIsClippedAndBecomesTheAvatar() throws Exception {
        host.click("rl_setting_icon");
        host.click("从相册选择");
        Activity chooser = host.top();
        assertTrue(chooser instanceof ImageChooseActivity);
        GridView grid = (GridView) host.find("gridview");
        waitFor(() -> grid.getCount() == 3 && grid.getChildCount() == 3);
        // The camera tile first, then the pictures newest first: the older, blue one is the third cell.
        View cell = grid.getChildAt(2);
        grid.performItemClick(cell, 2, grid.getItemIdAtPosition(2));
        host.settle();
        Activity crop = host.top();
        assertTrue(crop instanceof CropImageActivity);
        clipAndConfirm(host);

        byte[] avatar = uploadedAvatar();
        Bitmap clipped = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        assertEquals(clipped.getWidth(), clipped.getHeight());
        int centre = clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
        assertTrue(chooser.isFinishing() && crop.isFinishing());
        assertTrue(host.top() instanceof EditInformationActivity);
    }

    @Test
    public void cameraShotIsClippedOnlyWhenTaken() throws Exception {
        String avatarBefore = iconUrl();

        // The user leaves the camera without a shot: the clip screen closes, nothing is sent.
        host.cancelNextCapture = true;
        host.click("rl_setting_icon");
        host.click("拍照");
        assertTrue(host.top() instanceof EditInformationActivity);
        assertEquals(avatarBefore, iconUrl());

        // The user takes a shot (the host's camera shoots green): it is shown for clipping and becomes the avatar.
        host.click("rl_setting_icon");
        host.click("拍照");
        assertTrue(host.top() instanceof CropImageActivity);
        clipAndConfirm(host);

        byte[] avatar = uploadedAvatar();
        Bitmap clipped = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        int centre = clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2);
        assertTrue(Color.green(centre) > 200 && Color.blue(centre) < 60);
        assertTrue(host.top() instanceof EditInformationActivity);
    }

    /** On the crop screen: waits until the picture is shown under the frame, then taps confirm. */
    public static void clipAndConfirm(AppLauncher.Host host) throws Exception {
        CropImageActivity crop = (CropImageActivity) host.top();
        // Shown once the 400x300 picture has replaced the placeholder.
        long deadline = System.currentTimeMillis() + 20000;
        while (crop.iv_clip.getDrawable() == null || crop.iv_clip.getDrawable().getIntrinsicWidth() != 400) {
            assertTrue("timed out on " + host.top(), System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
        // Robolectric renders no frames: draw the screen as the display would, across Glide's cross-fade.
        View screen = host.root();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        screen.draw(canvas);
        host.waitMs(1000);
        screen.draw(canvas);
        host.click("btn_confim");
    }

    /** The file the saved avatar url names on the upload server. */
    private byte[] uploadedAvatar() throws Exception {
        waitFor(() -> iconUrl().startsWith("http://upload.service.example:9010/upload/"));
        byte[] avatar = server.getFileServer().file(Uri.parse(iconUrl()).getPath());
        assertNotNull(avatar);
        return avatar;
    }

    private String iconUrl() {
        return String.valueOf(server.getStore().user(me.userId).iconUrl);
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out on " + host.top(), System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
