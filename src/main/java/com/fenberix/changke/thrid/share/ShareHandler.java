package com.fenberix.changke.thrid.share;

import android.content.Intent;

/**
 * Shares to one platform. shareWay picks the target within it; the platform's answer comes back
 * through handleActivityResult, onHandleIntent or (WeChat) WXEntryActivity and is posted as a
 * ShareCallbackEvent.
 */
public interface ShareHandler {
    void share(ShareContent shareContent, int shareWay);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void onHandleIntent(Intent intent);
}
