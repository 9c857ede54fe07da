/*
 * Holds a search reply under module 0x2100, code 0x06. It carries a result code and description,
 * plus three separate result lists: SimpleUser entries on tag 0x3, MediaInfo on 0x4 and ThemeInfo
 * on 0x05. Any list that was not set stays null, so a reader must handle each list being null on
 * its own. The getters return the stored list objects themselves.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2100, msgCode = 0x06)
public class SearchResp extends TlvSignal {
    /**
     * 结果
     */
    @TlvSignalField(tag = 0x1)
    private int result;

    /**
     * 描述
     */
    @TlvSignalField(tag = 0x2)
    private String msg;

    /**
     * User信息
     */
    @TlvSignalField(tag = 0x3)
    private List<SimpleUser> simpleUsers;

    /**
     * 媒体信息
     */
    @TlvSignalField(tag = 0x4)
    private List<MediaInfo> mediaInfos;

    /**
     * 搜索的标签信息
     */
    @TlvSignalField(tag = 0x05)
    private List<ThemeInfo> themeInfo;

    public List<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * result is a primitive int, so it reads 0 when never set.
     */
    public int getResult() {
        return result;
    }

    public List<SimpleUser> getSimpleUsers() {
        return simpleUsers;
    }

    public List<ThemeInfo> getThemeInfo() {
        return themeInfo;
    }

    public void setMediaInfos(List<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSimpleUsers(List<SimpleUser> simpleUsers) {
        this.simpleUsers = simpleUsers;
    }

    public void setThemeInfo(List<ThemeInfo> themeInfo) {
        this.themeInfo = themeInfo;
    }

    @Override
    public String toString() {
        // Prints every field and quotes msg. Each list prints through its own toString, so large
        // result lists produce long output.
        return "SearchResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", simpleUsers=" + simpleUsers +
                ", mediaInfos=" + mediaInfos +
                ", themeInfo=" + themeInfo +
                '}';
    }
}
