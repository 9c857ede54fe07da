package com.fenberix.changke.ui.register_login.thrid;

/**
 * The app's registration with the QQ, WeChat and Weibo open platforms.
 */
public class ShareBlock {
    private static final ShareBlock INSTANCE = new ShareBlock();

    public static ShareBlock getInstance() {
        return INSTANCE;
    }

    public String getQQAppId() {
        return "YOUR_QQ_APP_ID";
    }

    public String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public String getWechatAppSecret() {
        return "YOUR_WECHAT_APP_SECRET";
    }

    public String getWeiboAppKey() {
        return "YOUR_WEIBO_APP_KEY";
    }

    public String getWeiboRedirectUrl() {
        return "https://api.weibo.com/oauth2/default.html";
    }

    public String getWeiboScope() {
        return "all";
    }
}
