/*
 * Receives a sign-in's outcome: completion with a phone-binding state string, an error, or a
 * cancel.
 */
package com.fenberix.changke.ui.register_login.thrid.model;

public   interface PlatformActionListener {
    public abstract   void onComplete(String phoneBindState);

    public abstract   void onError();

    public abstract   void onCancel();
}
