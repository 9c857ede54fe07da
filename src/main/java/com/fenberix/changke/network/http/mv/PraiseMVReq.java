package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：点赞MV
 */
public class PraiseMVReq extends HttpBaseReq {

    private Long mvId;

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }
}
