package com.fenberix.changke.thrid.share;

public class ShareDataImpl implements ShareContent {
    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    public ShareDataImpl(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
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
    public String getUrl() {
        return url;
    }

    @Override
    public String getLink() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
