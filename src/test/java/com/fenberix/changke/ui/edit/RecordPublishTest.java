package com.fenberix.changke.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.demo.editor.NewEditorActivity;
import com.aliyun.demo.recorder.RecorderDemo;
import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.dialog.UpdateDialog;
import com.fenberix.changke.ui.edit.publish.CropMediaCoverActivity;
import com.fenberix.changke.ui.edit.publish.MediaThemeTagActivity;
import com.fenberix.changke.ui.edit.publish.PublishActivity;
import com.fenberix.changke.ui.person.list.DraftListActivity;
import com.fenberix.changke.utils.upload.FileUploader;
import com.fenberix.changke.utils.upload2.FileUploadPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import server.ServerStore;
import server.TlvServer;

/** Record, edit, cover, publish (video in parts + cover), drafts, and the cover and video uploads' failures. */
@RunWith(RobolectricTestRunner.class)
public class RecordPublishTest {
    private TlvServer server;
    private AppLauncher.Host host;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        host = new AppLauncher.Host();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Thread.sleep(100);
        host.settle();
    }

    @Test
    public void recordTabRecordsAClipAndOpensTheEditor() throws Exception {
        recordToEditor();
        assertTrue(host.top() instanceof NewEditorActivity);
    }

    @Test
    public void editorAppliesEffectsPlaysPausesAndComposesIntoPublish() throws Exception {
        recordToEditor();
        assertEquals(View.GONE, host.find("copy_res_tip").getVisibility()); // the resources are ready
        RecyclerView filters = (RecyclerView) host.find("recycle_editor_filter");
        TextView second = (TextView) filters.getChildAt(1);
        second.performClick();
        host.settle();
        assertEquals(Color.parseColor("#ff3000"), ((TextView) filters.getChildAt(1)).getCurrentTextColor());

        host.click("tv_editor_indicator_music");
        assertEquals(View.VISIBLE, host.find("ll_editor_music").getVisibility());
        SeekBar weight = (SeekBar) host.find("seekbar_editor_music");
        weight.setProgress(30);
        host.click("ib_editor_voice");
        assertTrue(host.find("ib_editor_voice").isSelected());

        host.click("surface_editor");
        assertEquals(View.VISIBLE, host.find("ib_editor_pause").getVisibility());
        NewEditorActivity editor = (NewEditorActivity) host.top();
        assertFalse(editor.getPlayer().isPlaying());
        host.click("ib_editor_pause");
        assertTrue(editor.getPlayer().isPlaying());
        editor.getPlayer().seek(500000);
        host.settle();
        assertTrue(editor.getPlayer().getCurrentPosition() >= 500000);

        PublishActivity publish = composeToPublish();
        File video = new File(publish.getIntent().getStringExtra(PublishActivity.VIDEO_PATH));
        assertTrue(video.length() > 0);
        assertTrue(new File(publish.getIntent().getStringExtra(PublishActivity.COVER_PATH)).length() > 0);
    }

    @Test
    public void chosenFrameBecomesTheCover() throws Exception {
        PublishActivity publish = reachPublish();
        host.click("rl_crop_cover");
        assertTrue(host.top() instanceof CropMediaCoverActivity);
        assertEquals(fieldOf(publish, "mPicPath"), host.top().getIntent().getStringExtra(PublishActivity.COVER_PATH));
        final RecyclerView frames = (RecyclerView) host.find("ry_cover_botton");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return frames.getChildCount() > 2;
            }
        });
        frames.getChildAt(2).findViewById(com.fenberix.changke.R.id.iv_thumbnail).performClick();
        host.click("tv_toolbar_tight");
        host.waitMs(1200);
        assertEquals(publish, host.top());
        String cover = fieldOf(publish, "mPicPath");
        assertFalse(cover.equals(publish.getIntent().getStringExtra(PublishActivity.COVER_PATH)));
        assertTrue(new File(cover).length() > 0);
    }

    @Test
    public void publishUploadsVideoAndCoverAndTheWorkIsOnTheServer() throws Exception {
        final int before = server.getStore().mediaNewestFirst().size();
        PublishActivity publish = reachPublish();
        final ViewGroup tags = (ViewGroup) host.find("media_publish_flowlayout");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tags.getChildCount() > 1;
            }
        });
        tags.getChildAt(1).performClick();
        host.settle();
        String tag = ((TextView) tags.getChildAt(1)).getText().toString();
        tags.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.top() instanceof MediaThemeTagActivity);
        final RecyclerView themes = (RecyclerView) host.find("recyclerview_tag");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return themes.getAdapter().getItemCount() > 0;
            }
        });
        host.waitMs(100);
        assertEquals(3, themes.getChildCount()); // each of the seed's themes in a row of its own
        themes.getChildAt(0).findViewById(com.fenberix.changke.R.id.tv_item_theme).performClick();
        host.settle();
        assertEquals(publish, host.top());
        EditText des = (EditText) host.find("et_publish_des");
        des.append("今天的歌");
        String text = des.getText().toString();
        assertTrue(text, text.contains("#" + tag + "#"));

        File video = new File(publish.getIntent().getStringExtra(PublishActivity.VIDEO_PATH));
        Files.write(video.toPath(), new byte[2 * 131072]); // a longer take: exactly two parts
        host.click("tv_final_publish");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().mediaNewestFirst().size() > before;
            }
        });
        View feed = host.top().findViewById(com.fenberix.changke.R.id.pst_home);
        assertTrue(host.top() instanceof MainActivity && feed != null && feed.isShown()); // back on the home feed
        ServerStore.Media work = server.getStore().mediaNewestFirst().get(0);
        assertEquals(10001L, work.userId);
        assertEquals(text, work.description);
        assertEquals(2 * 131072, server.getFileServer().file(path(work.mediaUrl)).length);
        File cover = new File(publish.getIntent().getStringExtra(PublishActivity.COVER_PATH));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(cover.toPath()), server.getFileServer().file(path(work.coverUrl))));
    }

    @Test
    public void cancelledPermissionDialogLeavesTheRecorderClosed() throws Exception {
        reachMain();
        MainActivity main = (MainActivity) host.top();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        host.click("iv_main_qupai");
        assertEquals(main, host.top()); // the permission dialog is up instead
        Fragment edit = main.getSupportFragmentManager().findFragmentByTag("tag_edit");
        edit.onRequestPermissionsResult(1001, new String[0], new int[0]);
        host.settle();
        assertEquals(main, host.top());
        assertEquals("tag_home", main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void missingCoverFailsThePublishAndHidesTheProgress() throws Exception {
        PublishActivity publish = reachPublish();
        String cover = fieldOf(publish, "mPicPath");
        assertTrue(new File(cover).delete());
        ((EditText) host.find("et_publish_des")).append("今天唱的歌");
        host.click("tv_final_publish");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(publish, host.top());
    }

    @Test
    public void videoUploadThatCannotReachTheServerFails() throws Exception {
        File video = File.createTempFile("take", ".mp4");
        Files.write(video.toPath(), new byte[131072]);
        server.getFileServer().stop();
        final boolean[] failed = new boolean[1];
        FileUploader.getInstance().upload(video.getPath(), new FileUploadPool.UploadListener() {
            public void onProgress(int progress) {
            }

            public void onFailure() {
                failed[0] = true;
            }

            public void onSuccess(int code, String uploadFilename, String filePath, String fileName1) {
            }

            public void onError2(String errorMsg) {
            }

            public void onComplete() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return failed[0];
            }
        });
    }

    @Test
    public void draftIsSavedListedOpenedAndDeleted() throws Exception {
        PublishActivity publish = reachPublish();
        host.click("tv_toolbar_tight");
        host.click("btn_cancel");
        ((EditText) host.find("et_publish_des")).append("先存草稿");
        host.click("tv_toolbar_tight");
        host.click("btn_confim");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Activity list = host.start(new Intent(publish, DraftListActivity.class), -1);
        assertEquals(list, host.top());
        RecyclerView drafts = (RecyclerView) host.find("xrv_draft_list");
        View item = firstItem(drafts);
        assertNotNull(item);
        assertEquals(0, item.getLeft()); // the left column: the refresh row above spans the grid
        assertTrue(item.getHeight() < drafts.getHeight());
        assertNotNull(((android.widget.ImageView) item.findViewById(com.fenberix.changke.R.id.iv_home_delete)).getDrawable());
        item.performClick();
        host.settle();
        assertTrue(host.top() instanceof PublishActivity);
        assertTrue(((EditText) host.find("et_publish_des")).getText().toString().contains("先存草稿"));
        host.top().finish();
        host.settle();

        firstItem(drafts).findViewById(com.fenberix.changke.R.id.iv_home_delete).performClick();
        host.click("btn_confim");
        assertEquals(View.VISIBLE, host.find("tv_draft_empty").getVisibility());
    }

    // ---- the path as the program joins it ----

    private void recordToEditor() throws Exception {
        reachMain();
        host.click("iv_main_qupai");
        assertTrue(host.top() instanceof RecorderDemo);
        host.click("tv_recorder_record");
        host.waitMs(2000);
        host.click("tv_recorder_record");
        assertEquals("00:02", ((TextView) host.find("tv_recorder_time")).getText().toString());
        host.click("tv_recorder_next");
        host.settle();
        host.waitMs(500);
    }

    private void reachMain() throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserId(10001L);
        stored.setNickname("小明");
        stored.setPhone("13800000001");
        stored.setPassword("123456");
        stored.setAccountType((byte) 0);
        AccountManager.getInstance().saveUserInfo(stored);
        host.launch();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof UpdateDialog && d.isShowing() && AccountManager.getInstance().isLoggedIn();
            }
        });
        host.click("btn_update_no");
        assertTrue(host.top() instanceof MainActivity);
    }

    private PublishActivity composeToPublish() throws Exception {
        host.click("tv_toolbar_tight");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return host.top() instanceof PublishActivity;
            }
        });
        return (PublishActivity) host.top();
    }

    private PublishActivity reachPublish() throws Exception {
        recordToEditor();
        return composeToPublish();
    }

    private View firstItem(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(com.fenberix.changke.R.id.frame_image) != null) {
                return child;
            }
        }
        return null;
    }

    private static String path(String url) {
        return url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    @SuppressWarnings("unchecked")
    private static <T> T fieldOf(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
    }
}
