/*
 * Groups a theme id and name with a list of RankIngFindInfo entries under TLV tags 1 to 3, where
 * each entry is a media id and a cover URL.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

import java.util.List;

@TlvVoMsg
public class ThemeFind extends TlvSignal {
    /** 主题id */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long themeId;

    /** 主题名称 */
    @TlvSignalField(tag = 2)
    private String themeName;
    
    /** 主题数据 */
    @TlvSignalField(tag = 3)
    private List<RankIngFindInfo> datas ;

    /**
     * Returns the list itself, not a copy, and null when none was set.
     */
    public List<RankIngFindInfo> getDatas() {
        return datas;
    }

    public Long getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setDatas(List<RankIngFindInfo> datas) {
        this.datas = datas;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    @Override
    public String toString() {
        // datas prints through the list's own toString, which for the standard list types calls
        // RankIngFindInfo.toString on each entry.
        return "ThemeFind [themeId=" + themeId + ", themeName=" + themeName + ", datas=" + datas + "]";
    }

    
}
