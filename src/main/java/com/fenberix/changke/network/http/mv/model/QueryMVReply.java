package com.fenberix.changke.network.http.mv.model;

/**
 * 一条MV评论
 */
public class QueryMVReply {

    private Long replyId;

    private Long mvId;

    private Long fenberixId;

    private String fenberixName;

    private String fenberixIconUrl;

    private String replyContent;

    public Long getReplyId() {
        return replyId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public Long getMvId() {
        return mvId;
    }

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public String getFenberixName() {
        return fenberixName;
    }

    public void setFenberixName(String fenberixName) {
        this.fenberixName = fenberixName;
    }

    public String getFenberixIconUrl() {
        return fenberixIconUrl;
    }

    public void setFenberixIconUrl(String fenberixIconUrl) {
        this.fenberixIconUrl = fenberixIconUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
