package com.fenberix.changke.thrid.share;

/**
 * A shared web page: title, text, link and image.
 */
public interface ShareContent {
    String getTitle();

    String getContent();

    String getUrl();

    /** The same link as getUrl. */
    String getLink();

    String getImageUrl();
}
