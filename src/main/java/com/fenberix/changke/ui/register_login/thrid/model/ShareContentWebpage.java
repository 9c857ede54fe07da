package com.fenberix.changke.ui.register_login.thrid.model;

/**
 * A shared web page: title, text, link and image.
 */
public class ShareContentWebpage extends ShareContent {
    /** The share way of a web page, the only kind shared here. */
    public static final int SHARE_WAY_WEBPAGE = 0;

    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    public ShareContentWebpage(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getShareWay() {
        return SHARE_WAY_WEBPAGE;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getMusicUrl() {
        return null;
    }
}
