/* Stand-in for the Aliyun/Qupai SDK's shared bitmap holder (com.aliyun.common.media): wraps a Bitmap handed out by the
 * thumbnail fetcher; release drops this holder's reference. */
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap {
    private Bitmap mData;

    public ShareableBitmap(Bitmap data) {
        mData = data;
    }

    public Bitmap getData() {
        return mData;
    }

    public void release() {
        mData = null;
    }
}
