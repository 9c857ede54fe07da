package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 主题信息实体类
 */
@TlvVoMsg
public class ThemeInfo extends TlvSignal {

    /**
     * 主题id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long themeId;

    /**
     * 主题名
     */
    @TlvSignalField(tag = 2)
    private String themeName;

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    @Override
    public String toString() {
        return "ThemeInfo{" +
                "themeId=" + themeId +
                ", themeName='" + themeName + '\'' +
                '}';
    }
}
