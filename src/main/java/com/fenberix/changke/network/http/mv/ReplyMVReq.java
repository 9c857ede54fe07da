package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：评论MV或回复评论 (replyToId / replyToFenberixId set when answering a reply)
 */
public class ReplyMVReq extends HttpBaseReq {

    private Long mvId;

    private Long replyToId;

    private Long replyToFenberixId;

    private String content;

    private String nickname;

    private String iconUrl;

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }

    public void setReplyToId(Long replyToId) {
        this.replyToId = replyToId;
    }

    public void setReplyToFenberixId(Long replyToFenberixId) {
        this.replyToFenberixId = replyToFenberixId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
