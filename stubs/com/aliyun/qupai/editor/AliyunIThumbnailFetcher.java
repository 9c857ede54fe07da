/* Stand-in for the Aliyun/Qupai editor SDK's thumbnail fetcher interface (com.aliyun.qupai.editor); times in ms. */
package com.aliyun.qupai.editor;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode {
        Mediate
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableBitmap bitmap, long time);

        void onError(int errorCode);
    }

    void fromConfigJson(String projectJsonPath);

    void addVideoSource(String path);

    void setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize);

    void requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    long getTotalDuration();

    void release();
}
