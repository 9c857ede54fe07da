/*
 * Describes what to share: share way, target URL, title, text, image URL and music URL, each
 * supplied by a subclass.
 */
package com.fenberix.changke.ui.register_login.thrid.model;

public abstract class ShareContent {

    public abstract int getShareWay();

    public abstract String getURL();

    public abstract String getTitle();

    public abstract String getContent();

    public abstract String getImageUrl();

    public abstract String getMusicUrl();
}
