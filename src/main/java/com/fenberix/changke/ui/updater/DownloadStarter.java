package com.fenberix.changke.ui.updater;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Starts fetching the APK and returns the download id.
 */
public interface DownloadStarter {


    /**
     * 下载操作
     * @param context       Context
     * @param updateInfo    更新信息
     */
    long download(Context context, @NonNull UpdateInfo updateInfo,DownloadCallback listener);
}
