/*
 * Starts a third-party sign-in that reports to a listener, and takes the activity results it
 * needs.
 */
package com.fenberix.changke.ui.register_login.thrid.model;

import android.content.Intent;

public interface ILoginManager {
     void login(PlatformActionListener  mPlatformActionListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
 }
