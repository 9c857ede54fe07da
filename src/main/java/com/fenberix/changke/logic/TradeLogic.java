/*
 * Fetches pages of the user's exchange, cash-out and recharge history from endpoints under the
 * base URL's /auth path. Each method builds a request object, turns it into JSON with a fresh
 * Gson, Base64-encodes the UTF-8 bytes with NO_WRAP, and posts the text through OkHttpUtils with
 * the caller's Callback. The exchange and cash-out requests copy the fenberixId and token out of a
 * UserSession; the recharge request takes only paging values. The class keeps no state, so the
 * calls can come in any order.
 */
package com.fenberix.changke.logic;

import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.pay.QueryPayDetailsReq;
import com.fenberix.changke.network.http.trade.QueryCashOutDetailReq;
import com.fenberix.changke.network.http.trade.QueryExchangeDetailReq;
import com.fenberix.changke.uimodel.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

/**
 * Description: 交易相关的所有逻辑Model层 <br>
 */
public class TradeLogic {

    /**
     * 兑换明细的接口
     */
    public static void queryExchangeDetail(UserSession us, Integer page, Integer pageSize, Callback callback) {
        // The base URL is read on each call, so a change in AppConfig applies to the next request.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/queryExchangeDetail";
        QueryExchangeDetailReq req = new QueryExchangeDetailReq();
        // us is dereferenced before anything is sent, so a null session throws a
        // NullPointerException and no request goes out.
        req.setFenberixId(us.getFenberixId());
        // The token is read at call time, so the body carries whatever token the session holds at
        // that moment.
        req.setToken(us.getToken());
        req.setPage(page);
        req.setPageSize(pageSize);
        // page and pageSize are Integer; under Gson's default settings a null value drops the
        // field from the JSON.
        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            // The call returns at once, and the page of results arrives only through the callback.
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 提现明细的接口
     */
    public static void queryCashOutDetail(UserSession us, Integer page, Integer pageSize, Callback callback) {
        // Same shape as queryExchangeDetail; only the endpoint path and the request class differ.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/queryCashOutDetail";
        QueryCashOutDetailReq req = new QueryCashOutDetailReq();
        // As above, a null us fails here before any network call.
        req.setFenberixId(us.getFenberixId());
        req.setToken(us.getToken());
        req.setPage(page);
        req.setPageSize(pageSize);
        String bodyJson = new Gson().toJson(req);
        try {
            // Worked example: a 12-byte UTF-8 JSON body becomes 16 Base64 characters, all on one
            // line because of NO_WRAP.
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the stack trace is printed, and the callback never fires.
            e.printStackTrace();
        }
    }

    /**
     * 充值明细的接口
     */
    public static void queryRechargeDetail(Integer page, Integer pageSize, Callback callback) {
        // Unlike the two methods above, this body carries only paging, with no fenberixId or token.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/pay/queryPayDetails";
        QueryPayDetailsReq req = new QueryPayDetailsReq();
        req.setPage(page);
        req.setPageSize(pageSize);
        // The JSON holds at most page and pageSize, so any sign of who is asking has to come from
        // outside the body.
        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // As in the other methods, this catch only prints the stack trace; the caller gets no
            // callback if encoding fails.
            e.printStackTrace();
        }
    }
}
