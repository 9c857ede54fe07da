package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：播放MV (counts one play)
 */
public class PlayMVReq extends HttpBaseReq {

    private Long mvId;

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }
}
