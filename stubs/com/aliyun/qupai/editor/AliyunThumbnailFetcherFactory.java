/* Stand-in for the Aliyun/Qupai editor SDK's thumbnail fetcher factory (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

public class AliyunThumbnailFetcherFactory {
    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new ThumbnailFetcher();
    }
}
