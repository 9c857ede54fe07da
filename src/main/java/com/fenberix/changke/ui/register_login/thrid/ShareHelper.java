package com.fenberix.changke.ui.register_login.thrid;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.FindLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.find.QueryShareReq;
import com.fenberix.changke.network.http.find.QueryShareResp;

import okhttp3.Call;

/**
 * The base links of shared pages, fetched from the server (/find/queryShareUrl) ahead of a share.
 * Each stays null until its answer has arrived.
 */
public class ShareHelper {
    public static String sLiveCreateBaseUrl;
    public static String sLiveBaseUrl;
    public static String sLiveEndedBaseUrl;
    public static String sMvBaseUrl;

    /**
     * Fetches all four links.
     */
    public static void getShareUrl() {
        getLiveCreateShareUrl();
        getLiveShareUrl();
        getLiveEndedShareUrl();
        getMvShareUrl();
    }

    public static void getLiveCreateShareUrl() {
        fetch(QueryShareReq.Type.LIVE_CREATE);
    }

    public static void getLiveShareUrl() {
        fetch(QueryShareReq.Type.LIVE);
    }

    public static void getLiveEndedShareUrl() {
        fetch(QueryShareReq.Type.LIVE_ENDED);
    }

    public static void getMvShareUrl() {
        fetch(QueryShareReq.Type.MV);
    }

    private static void fetch(final Integer type) {
        FindLogic.getShareUrl(type, new Base64Callback<QueryShareResp>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(QueryShareResp resp) {
                if (!resp.getResult().equals(ResultCode.SUCCESS)) {
                    return;
                }
                if (QueryShareReq.Type.LIVE_CREATE.equals(type)) {
                    sLiveCreateBaseUrl = resp.getShareUrl();
                } else if (QueryShareReq.Type.LIVE.equals(type)) {
                    sLiveBaseUrl = resp.getShareUrl();
                } else if (QueryShareReq.Type.LIVE_ENDED.equals(type)) {
                    sLiveEndedBaseUrl = resp.getShareUrl();
                } else {
                    sMvBaseUrl = resp.getShareUrl();
                }
            }
        });
    }
}
