/* Stand-in for the Aliyun/Qupai SDK's resource downloader (com.aliyun.downloader): only init is called; it keeps the
 * application context. */
package com.aliyun.downloader;

import android.content.Context;

public class DownloaderManager {
    private static DownloaderManager sInstance;
    private Context mContext;

    public static synchronized DownloaderManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloaderManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
