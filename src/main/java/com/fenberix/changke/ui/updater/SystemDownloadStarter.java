/*
 * Starts an APK download through the system DownloadManager, then polls its status and reports to
 * a DownloadCallback. download queues the request, stores the id and listener in fields, and
 * schedules the first poll. The Handler then runs checkDownloadStatus, which reads progress and
 * status from the manager and reposts itself every second until the download succeeds or fails. If
 * the target APK already exists, no request is made and completion is reported at once with size
 * 0. Because downloadId and listener are overwritten on each call, one instance tracks one
 * download at a time.
 */
package com.fenberix.changke.ui.updater;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.io.File;

public class SystemDownloadStarter implements DownloadStarter {
    private DownloadManager downloadManager;
    private DownloadCallback listener;
    private long downloadId;
    private Context context;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds this
     * object. Any message, whatever its content, triggers one poll of the field downloadId.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            checkDownloadStatus(downloadId);
        }
    };

    private void checkDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if(cursor!=null && cursor.moveToFirst()) {
            String localUri= cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String apkPath = null;
            // Above API 23 the path is taken from the local URI, and it stays null while the
            // manager has no URI yet.
            if(Build.VERSION.SDK_INT>23) {
                if (localUri != null)
                    apkPath = Uri.parse(localUri).getPath();
            }else{
                apkPath= cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            int totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int totalSize = cursor.getInt(totalBytesIndex);
            int bytesSoFar = cursor.getInt(bytesSoFarIndex);
            if (listener != null) {
                listener.onDownloadProgress(totalSize, bytesSoFar);
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status != DownloadManager.STATUS_FAILED) {
                //下载完成
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    handler.removeMessages(0);
                    if (listener != null) {
                        // The total size column holds -1 while the size is unknown, so a success
                        // without a known size is reported as a failure.
                        if (totalSize != -1) {
                            listener.onDownloadComplete(apkPath, totalSize);
                        } else {
                            listener.onDownloadFailed(apkPath);
                        }
                    }
                } else {
                    // The download is still pending or running, so poll again in one second.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }else{
                handler.removeMessages(0);
                listener.onDownloadFailed(apkPath);

            }
            cursor.close();
        }
    }

    @Override
    public long download(Context context, @NonNull UpdateInfo updateInfo,DownloadCallback listener ) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.listener=listener;
        this.context=context;
        Uri uri = null;
        try {
            uri = Uri.parse(updateInfo.getDownloadUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(updateInfo.getTitle());
        request.setDescription(updateInfo.getDescription());
        request.setMimeType("application/vnd.android.package-archive");
        // For example, a package name p and version 12 give p_12.apk.
        String apkFileName = String.format("%s_%s.apk",context.getPackageName(), updateInfo.getNewVersion());
        String directory =Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+Environment.DIRECTORY_DOWNLOADS + File.separator;
        // Shared with UpdateManager as the finished APK path. It is checked next so that an APK
        // already on disk is not downloaded again.
        UpdateManager.apkPath=directory+apkFileName;
        request.setDestinationInExternalFilesDir(context.getApplicationContext(),Environment.DIRECTORY_DOWNLOADS,apkFileName);
        if (!new File(UpdateManager.apkPath).exists()){
            request.setDestinationInExternalFilesDir(context.getApplicationContext(),Environment.DIRECTORY_DOWNLOADS,UpdateManager.apkPath);
            // The last destination call places the file in the public Downloads directory under a
            // .ck name. UpdateManager renames it to .apk on completion, so an unfinished download
            // does not match the existence check above. Any leftover .ck file is deleted first.
            String ckFileName=apkFileName.replace(".apk", ".ck");
            if (new File(directory + ckFileName).exists()) {
                UpdateManager.deleteApk(directory + ckFileName);
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ckFileName);
            downloadId =downloadManager.enqueue(request);
            listener.onDownloadStart();
            // The first poll runs after 2 seconds; later polls follow every second from
            // checkDownloadStatus.
            handler.sendEmptyMessageDelayed(0, 2000);
        }else{
            listener.onDownloadComplete(UpdateManager.apkPath,0);
        }
        return downloadId;
    }
}
