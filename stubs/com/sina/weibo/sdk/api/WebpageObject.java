/* Stand-in for the Weibo SDK: the web page part of a WeiboMultiMessage. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String title;
    public String description;
    public String actionUrl;
}
