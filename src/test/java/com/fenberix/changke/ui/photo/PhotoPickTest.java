package com.fenberix.changke.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.ui.person.information.EditInformationActivity;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import server.ServerStore;
import server.TlvServer;

/**
 * H10: the avatar of the edit-profile screen (EditInformationActivity) is picked from the device's pictures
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
        DeviceImages.install();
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
        DeviceImages.clipAndConfirm(host);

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
        final List<Intent> camera = new ArrayList<>();
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) camera.add(intent);
                return null;
            }
        };
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor);
        String avatarBefore = iconUrl();

        // The user leaves the camera without a shot: the clip screen closes, nothing is sent.
        host.click("rl_setting_icon");
        host.click("拍照");
        assertEquals(1, camera.size());
        Shadows.shadowOf(host.top()).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        host.settle();
        assertTrue(host.top() instanceof EditInformationActivity);
        assertEquals(avatarBefore, iconUrl());

        // The user takes a shot: it is shown for clipping and becomes the avatar.
        host.click("rl_setting_icon");
        host.click("拍照");
        assertEquals(2, camera.size());
        Uri output = camera.get(1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        DeviceImages.picture(DeviceImages.fileOf(output), Color.GREEN);
        Shadows.shadowOf(host.top()).callOnActivityResult(1001, Activity.RESULT_OK, null);
        host.settle();
        assertTrue(host.top() instanceof CropImageActivity);
        DeviceImages.clipAndConfirm(host);

        byte[] avatar = uploadedAvatar();
        Bitmap clipped = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        int centre = clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2);
        assertTrue(Color.green(centre) > 200 && Color.blue(centre) < 60);
        assertTrue(host.top() instanceof EditInformationActivity);
        InstrumentationRegistry.getInstrumentation().removeMonitor(monitor);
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
