package com.fenberix.changke.network.http.mv.model;

import com.fenberix.changke.network.http.mv.model.QueryMVReply;
import java.util.List;

/**
 * MV评论列表 (the replyList key of a /mv/queryMVReplys reply).
 */
public class QueryMVReplyReply {

    private List<QueryMVReply> replyList;

    public List<QueryMVReply> getReplyList() {
        return replyList;
    }
}
