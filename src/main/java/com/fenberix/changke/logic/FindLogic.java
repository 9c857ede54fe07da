/*
 * Requests a share URL of the given type: the request is serialized with the shared GsonProvider
 * instance, Base64-encoded without line breaks and posted to the fixed FindMethods.QUERY_SHARE
 * address rather than a path built from AppConfig.
 */
package com.fenberix.changke.logic;

import android.util.Base64;

import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.network.http.find.FindMethods;
import com.fenberix.changke.network.http.find.QueryShareReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

public class FindLogic {
    public static void getShareUrl(Integer type,Callback cb){
        QueryShareReq req = new QueryShareReq();
        req.setType(type);
        try {
            // Charset names are case-insensitive, so "utf-8" gives the same bytes as "UTF-8" in
            // the other logic classes.
            String content = Base64.encodeToString(GsonProvider.gson.toJson(req).getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(FindMethods.QUERY_SHARE).content(content).build().execute(cb);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
