/*
 * Runs the in-app update flow as a process-wide singleton. checkUpdate registers on EventBus and,
 * after one second, asks UsualLogic for the latest version. onQueryVersionResp builds an
 * UpdateInfo and shows an UpdateDialog when the server version is above the installed version
 * code. The dialog calls back onStartUpdate, which hands the download to the DownloadStarter set
 * by init. That starter reports back through the DownloadCallback methods here, which forward
 * progress to the dialog and, on completion, install the file only if its package name and
 * signatures match this app. init must be called first, with an Activity, because the context is
 * cast to Activity before the dialog is shown.
 */
package com.fenberix.changke.ui.updater;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.demo.util.MyLog;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.UsualLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.access.QueryVersionResp;
import com.fenberix.changke.ui.dialog.UpdateDialog;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.ApkInstaller;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用升级管理 采用单例的方式管理,在通过UpdateManager checkUpdate()方法 触发
 */

public class UpdateManager implements UpdateListener,DownloadCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static UpdateManager instance = null;
    private UpdateDownloader downloader;
    private Context context;
    private DownloadStarter starter;
    private UpdateDialog dialog;
    private UpdateObserver observer;
    private UpdateInfo info;
    /**
     * Written by SystemDownloadStarter with the expected APK path in the public Downloads
     * directory.
     */
    static String apkPath;
    private   Executor executor= Executors.newCachedThreadPool();

    private UpdateManager() {

    }

    /**
     * 显示跟新对话框
     */
    private void showUpdateDialog(QueryVersionResp queryVersionResp) {
        UpdateInfoBuilder builder = new UpdateInfoBuilder();
        // An isUse of 0 marks a forced update, which the builder flags as new without a version
        // check.
        UpdateInfo updateInfo = builder.createUpdateInfo(context,queryVersionResp.getVersionInfo(), queryVersionResp.getIsUse() == 0 ? true : false);
        if (updateInfo != null && updateInfo.isNewVersion()) {
            // The version is compared again here, so even a forced offer needs a higher number,
            // for example 12 against installed 11. getNewVersion is non-null at this point because
            // the new-version flag is set only when the server sent version info.
            boolean isNewVersion = Integer.parseInt(updateInfo.getNewVersion()) > AppInfoUtil.getVersionCode(App.getContext());
            if (isNewVersion) {
                info = updateInfo;
                dialog = new UpdateDialog(context, updateInfo, this);
                // Skipped when the Activity is finishing; the dialog is still stored in the field.
                if (!((Activity)context).isFinishing())
                    dialog.show();
            }
        }

    }

    public static void deleteApk(String apkPath) {
        if(null != apkPath){
            File file = new File(apkPath);
            if(file.exists()){
                file.delete();
            }
        }
    }
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }



    /**
     * @param context
     * @return 初始化，设置必要的信息
     */
    public UpdateManager init(Context context) {
        this.context = context;
        // Observer and UpdateDownloader are left null, so the dialog alone receives progress and
        // onDownloadStart does nothing.
        return setComponents(null, new SystemDownloadStarter(), null);
    }

    /**
     * 设置更新组件参数
     */
    public UpdateManager setComponents(UpdateObserver observer, DownloadStarter starter, UpdateDownloader downloader) {
        this.observer = observer;
        this.starter = starter;
        this.downloader = downloader;
        return this;
    }


    @Override
    public void onDownloadStart() {
        if (downloader != null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                downloader.startDownload(App.getCurrentContext());
            }else{
                ToastUtil2.showShortToast(context.getString(R.string.network_timeout),context);
            }
        }
    }

    @Override
    public void onDownloadProgress(long total, long current) {
        if (downloader != null)
            downloader.onProgress(total, current);
        if (dialog != null)
            dialog.updateProgress(total, current);

    }

    @Override
    public void onDownloadComplete(String apkPath, int totalSize) {
        // -1 marks an unknown size, so the file is deleted instead of installed. A size of 0 comes
        // from SystemDownloadStarter when the .apk already existed, and that goes straight to
        // install.
        if (totalSize == -1) {
            ToastUtil2.showShortToast(context.getString(R.string.network_timeout),context);
            deleteApk(apkPath);
        } else {
            if (apkPath.endsWith(".apk")){
                installIfSignedByThisApp(apkPath);
            }else {
                // A .ck download is renamed to .apk before installing, so p_12.ck becomes
                // p_12.apk. If the rename fails, the .ck file is deleted.
                if (new File(apkPath).exists()) {
                    String reNamePath = apkPath.replace(".ck", ".apk");
                    if (new File(apkPath).renameTo(new File(reNamePath))) {
                        installIfSignedByThisApp(reNamePath);
                    } else {
                        deleteApk(apkPath);
                    }
                }
            }
        }
        if (downloader != null) {
            downloader.onFinish();
        }

        if (dialog != null)
            dialog.dismiss();
    }

    private void installIfSignedByThisApp(String path) {
        if (isSignedByThisApp(path)) {
            ApkInstaller.install(context, path);
        } else {
            ToastUtil2.showShortToast(context.getString(R.string.updata_error),context);
            deleteApk(path);
        }
    }

    private boolean isSignedByThisApp(String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed or whose package name differs from this
            // app's.
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order, and an empty archive
            // signature list is rejected. Any exception also yields false, which makes the caller
            // delete the file.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onUpdateDismissed(boolean isForce) {
        if (dialog != null)
            dialog.dismiss();
        // Dismissing a forced update closes the whole app.
        if (isForce)
            App.finishAllActivities();
    }

    /**
     * 检查是否有更新
     */
    public void checkUpdate() {
        // The check prevents a second registration on repeated calls, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UsualLogic.queryVersion(context);
            }
        }, 1000);
    }

    @Override
    public void onDownloadFailed(String apkPath) {
        ToastUtil2.showShortToast(context.getString(R.string.updata_error),context);
        deleteApk(apkPath);
        if (downloader != null)
            downloader.onFinish();
        if (dialog != null)
            dialog.dismiss();
        // A failed forced update also closes every activity, the same as dismissing one.
        if(info!=null){
            if(info.isForce()){
                App.finishAllActivities();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryVersionResp(QueryVersionResp queryVersionResp) {
        MyLog.e("Updater", "QueryVersionResp-" + queryVersionResp);
        if (-1 == queryVersionResp.getResultCode()) {
            return;
        }
        if (queryVersionResp.getResult() == 0) {
            showUpdateDialog(queryVersionResp);
        }
        // This Handler is created on the main thread, since the subscriber runs in MAIN mode. It
        // unregisters three seconds later, and a later checkUpdate registers again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                
                if (EventBus.getDefault().isRegistered(UpdateManager.this)) {
                    EventBus.getDefault().unregister(UpdateManager.this);
                }
            }
        }, 3*1000);

    }

    @Override
    public void onStartUpdate(UpdateInfo info) {
        MyLog.e("Updater", " onStartUpdate() called with: info = [" + info + "]");
        if (info != null){
            DownloadCallback listener=this;
            // Uses App.getCurrentContext rather than the context given to init. This manager
            // itself receives the download callbacks.
            starter.download(App.getCurrentContext(), info,listener);
        }
    }
}
