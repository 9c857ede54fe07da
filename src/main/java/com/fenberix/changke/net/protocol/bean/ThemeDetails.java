/*
 * Describes one theme as decoded from TLV tags 1 to 8: its id, name, icon and description, plus
 * the creating user's id, nickname, avatar URL and auth type. Each value is stored unchanged and
 * reached through a getter and setter, and toString lists them all.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * themeId and userId are UINT32 values kept in Long, since an unsigned 32-bit number may reach
 * 4294967295, past int's 2147483647. Both are boxed and may be null, while authType starts at 0.
 */
@TlvVoMsg
public class ThemeDetails extends TlvSignal {
    
    /** 主题Id */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long themeId;
    
    /** 主题名称 */
    @TlvSignalField(tag = 2)
    private String themeName;

    /** 创建人昵称 */
    @TlvSignalField(tag = 3)
    private String nickname;

    /** 创建人头像Url */
    @TlvSignalField(tag = 4)
    private String iconUrl;

    /** 主题图标地址 */
    @TlvSignalField(tag = 5)
    private String themeIcon;

    /** 主题图详细描述 */
    @TlvSignalField(tag = 6)
    private String bewrite;

    /** 创建人Id */
    @TlvSignalField(tag = 7, unsigned = Unsigned.UINT32)
    private Long userId;
    
    /** 用户认证类型 */
    @TlvSignalField(tag = 8)
    private Integer authType = 0;

    /**
     * Returns 0 on a fresh instance because of the initializer, but null once setAuthType(null)
     * has been called.
     */
    public Integer getAuthType() {
        return authType;
    }

    public String getBewrite() {
        return bewrite;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThemeIcon() {
        return themeIcon;
    }

    /**
     * Boxed id: unboxing it into a long while it is unset throws NullPointerException.
     */
    public Long getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * The creator's id under tag 7, held apart from nickname and iconUrl, which also describe the
     * creator.
     */
    public Long getUserId() {
        return userId;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setThemeIcon(String themeIcon) {
        this.themeIcon = themeIcon;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Strings are single-quoted and the three numeric fields print bare, all in declaration order.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("ThemeDetails{");
        sBuilder.append("themeId=");
        sBuilder.append(themeId);
        sBuilder.append(", themeName='");
        sBuilder.append(themeName);
        sBuilder.append('\'');
        sBuilder.append(", nickname='");
        sBuilder.append(nickname);
        sBuilder.append('\'');
        sBuilder.append(", iconUrl='");
        sBuilder.append(iconUrl);
        sBuilder.append('\'');
        sBuilder.append(", themeIcon='");
        sBuilder.append(themeIcon);
        sBuilder.append('\'');
        sBuilder.append(", bewrite='");
        sBuilder.append(bewrite);
        sBuilder.append('\'');
        sBuilder.append(", userId=");
        sBuilder.append(userId);
        sBuilder.append(", authType=");
        sBuilder.append(authType);
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
