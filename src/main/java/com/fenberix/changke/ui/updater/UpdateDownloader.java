package com.fenberix.changke.ui.updater;

import android.content.Context;

/**
 * Optional hooks for download start, progress and end; init leaves them null.
 */
public interface UpdateDownloader {

    /**
     * 启动下载
     * @param context 上下文对象
     */
    void startDownload(Context context);

    /**
     * 下载进度
     * @param total         总进度
     * @param loadedBytes   已经下载
     */
    void onProgress(long total, long loadedBytes);

    /**
     * 下载完成
     */
    void onFinish();
}
