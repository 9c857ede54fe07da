package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;

/**
 * 精华评论实体类
 */
@TlvVoMsg
public class EssenceComment extends TlvSignal {

    /**
     * 评论用户昵称
     */
    @TlvSignalField(tag = 1)
    private String nickname;

    /**
     * 评论内容
     */
    @TlvSignalField(tag = 2)
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "EssenceComment{" +
                "nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
