/*
 * Shares a ShareContent by a numeric share way, and accepts intents and activity results passed in
 * from the host.
 */
package com.fenberix.changke.ui.register_login.thrid.model;

import android.content.Intent;

public interface IShareManager {
    void share(ShareContent shareContent, int shareWay);

    void onHandleIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
