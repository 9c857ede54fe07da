/*
 * Download lifecycle callbacks; SystemDownloadStarter calls them and UpdateManager implements
 * them.
 */
package com.fenberix.changke.ui.updater;

public interface DownloadCallback {
    void onDownloadStart();
    void onDownloadProgress(long total, long current);
    void onDownloadComplete(String apkPath, int totalSize);
    void onDownloadFailed(String apkPath);
}
