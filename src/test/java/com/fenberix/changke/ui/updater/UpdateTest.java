package com.fenberix.changke.ui.updater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.ServerStore;
import server.TlvServer;

/** The version query at main start offers the update; accepting downloads the APK and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final byte[] APK = "changke 1.1.0 apk".getBytes();

    private TlvServer server;
    private AppLauncher.Host host;
    private Intent installer;
    /** Sees the intent the app starts for the system installer (which the host does not run). */
    private final Instrumentation.ActivityMonitor installerWatch = new Instrumentation.ActivityMonitor() {
        @Override
        public Instrumentation.ActivityResult onStartActivity(Intent intent) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                installer = intent;
            }
            return null;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
        server.getFileServer().put("/file/apk/changke-1.1.0.apk", APK);
        AccountManager.getInstance().clearUser();
        host = new AppLauncher.Host();
        InstrumentationRegistry.getInstrumentation().addMonitor(installerWatch);
    }

    @After
    public void stopServer() throws Exception {
        // The app's process ends with the test: its services stop (CkService closes its link), nothing stays queued.
        java.lang.reflect.Field services = AppLauncher.Host.class.getDeclaredField("services");
        services.setAccessible(true);
        for (Object service : (java.util.List<?>) services.get(host)) {
            ((android.app.Service) service).onDestroy();
        }
        InstrumentationRegistry.getInstrumentation().removeMonitor(installerWatch);
        server.stop();
        Thread.sleep(100);
        host.settle();
    }

    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        Dialog dialog = launchUntilOffered();
        assertEquals("修复已知问题，优化播放体验", ((TextView) host.find("tv_update_des")).getText().toString());
        host.click("立即更新");
        assertEquals(View.VISIBLE, dialog.findViewById(com.fenberix.changke.R.id.rl_update_progress).getVisibility());
        signedByThisApp(UpdateManager.apkPath);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return installer != null;
            }
        });
        assertEquals(Uri.fromFile(new File(UpdateManager.apkPath)), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertArrayEquals(APK, Files.readAllBytes(new File(UpdateManager.apkPath).toPath()));
    }

    @Test
    public void archiveNotSignedByThisAppIsDeletedNotInstalled() throws Exception {
        launchUntilOffered();
        host.click("立即更新");
        host.waitMs(3000);
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
        assertNull(installer);
        assertFalse(new File(UpdateManager.apkPath).exists());
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() throws Exception {
        ServerStore.Version forced = new ServerStore.Version();
        forced.osType = 1;
        forced.versionName = "2.0.0";
        forced.versionNo = 3;
        forced.content = "重要安全更新，请升级后使用";
        forced.url = "http://files.music-app.example:8081/file/apk/changke-2.0.0.apk";
        forced.isUse = 0;
        server.getStore().addVersion(forced);
        launchUntilOffered();
        assertEquals(View.GONE, host.find("btn_update_no").getVisibility());
        host.back();
        assertNull(host.top());
    }

    private Dialog launchUntilOffered() throws Exception {
        host.launch();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shownUpdateDialog() != null;
            }
        });
        return shownUpdateDialog();
    }

    private static Dialog shownUpdateDialog() {
        Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof UpdateDialog && d.isShowing() ? d : null;
    }

    /** The host's package manager reads the archive as this app's package, signed with the installed app's key. */
    private static void signedByThisApp(String path) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Signature[] key = {new Signature(new byte[]{1, 2, 3, 4})};
        Shadows.shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = key;
        Shadows.shadowOf(pm).setPackageArchiveInfo(path, archive);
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
