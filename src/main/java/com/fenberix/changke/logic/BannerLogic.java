/*
 * Builds the banner query, turns it into JSON with Gson, encodes the UTF-8 bytes as single-line
 * Base64 and posts that text to the banner endpoint under AppConfig's base URL, with the reply
 * delivered only through the caller's Callback.
 */
package com.fenberix.changke.logic;

import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.banner.QueryBannersReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

public class BannerLogic {

	/**
	 * 获取广告图片和URL请求
	 * @param bannerType 广告类型
	 */
	public static void queryBannersReq(String bannerType, int page, int pageSize, Callback callback) {
		String reqUrl = AppConfig.getInstance().getBaseUrl() + "/banner/queryBanners";
		QueryBannersReq req = new QueryBannersReq();
		req.setBannerType(bannerType);
		req.setPageSize(pageSize);
		req.setPage(page);
		Gson gson = new Gson();
		String text = gson.toJson(req);
		try {
			// NO_WRAP keeps the Base64 on one line, and each three bytes become four characters,
			// so a 30-byte JSON body is sent as 40 characters.
			String encodeToString = Base64.encodeToString(text.getBytes("UTF-8"),Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(encodeToString).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
