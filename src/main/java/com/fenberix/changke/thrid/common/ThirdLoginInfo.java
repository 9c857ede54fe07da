package com.fenberix.changke.thrid.common;

/**
 * The signed-in third-party user. accountType is the login pipe: 1 QQ, 2 Weibo, 3 WeChat.
 */
public class ThirdLoginInfo {
    private final Byte accountType;
    private final String userUniqueId;
    private final String nickName;
    private final String headIconUrl;
    private final String token;

    public ThirdLoginInfo(Byte accountType, String userUniqueId, String nickName, String headIconUrl, String token) {
        this.accountType = accountType;
        this.userUniqueId = userUniqueId;
        this.nickName = nickName;
        this.headIconUrl = headIconUrl;
        this.token = token;
    }

    public Byte getAccountType() {
        return accountType;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public String getToken() {
        return token;
    }
}
