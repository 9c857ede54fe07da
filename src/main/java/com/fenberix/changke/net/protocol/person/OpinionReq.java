/*
 * Carries a feedback submission from a user as a TLV request; 8192/37 in @TlvMsg is 0x2000/0x0025,
 * and the user id, nickname, content and contact map to tags 1 to 4 in that order.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/****
 * 意见反馈  uid + 0x0025 = 0x2025
 */


@TlvMsg(moduleId = 8192, msgCode = 37)
public class OpinionReq extends TlvReqSignal{

    //用户ID
    @TlvSignalField(tag = 1, unsigned= Unsigned.UINT32)
    private Long userId;
    //昵称
    @TlvSignalField(tag = 2)
    private String nickname;
    //反馈内容
    @TlvSignalField(tag = 3)
    private String content;
    //联系方式
    @TlvSignalField(tag = 4)
    private String contact;



    public OpinionReq() {
        super();
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * userId is tagged Unsigned.UINT32, so although the field is a Long only values from 0 to
     * 4294967295 fit its wire field.
     */
    public Long getUserId() {
        return userId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        // Prints all four fields; a null string shows as 'null' inside the quotes, e.g.
        // contact='null', and a null userId prints as userId=null.
        return "OpinionReq{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
