package com.fenberix.changke.thrid.common;

import android.content.Intent;

/**
 * Sign-in with one third-party platform. The answer goes to the listener given to login;
 * platforms that answer by activity result need onActivityResult.
 */
public interface ThirdLoginManager {
    void login(ThirdLoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
