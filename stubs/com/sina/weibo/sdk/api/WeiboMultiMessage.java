/* Stand-in for the Weibo SDK: the message a share sends (text and web page). */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
