/*
 * Sends the account currency requests: listing the user's currencies, converting an amount between
 * currency types, applying to withdraw at an extract point, and paging through exchange,
 * extract-point, extract and payment records. Every method follows the same steps: build a request
 * object from the arguments, serialize it with a fresh Gson, Base64-encode its UTF-8 bytes without
 * line breaks, and post the result as the string body to a path under AppConfig's base URL.
 * Nothing is returned or kept, and the outcome reaches the caller only through the Callback, so
 * the methods share no state and can be called in any order.
 */
package com.fenberix.changke.logic;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.currency.ApplyExtractReq;
import com.fenberix.changke.network.http.currency.ExchangeCurrencyReq;
import com.fenberix.changke.network.http.currency.QueryExchangeDetailsReq;
import com.fenberix.changke.network.http.currency.QueryExtractDetailsReq;
import com.fenberix.changke.network.http.currency.QueryExtractPointsReq;
import com.fenberix.changke.network.http.currency.QueryUserCurrencysReq;
import com.fenberix.changke.network.http.pay.QueryPayDetailsReq;
import com.fenberix.changke.utils.AppInfoUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

public class CurrencyLogic {

	/**
	 * 查询用户游戏币列表
	 */
	public static void queryUserCurrencysReq(Callback callback) {
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/currency/queryUserCurrencys";
		// No setter is called, so the body holds only what a new request object carries by
		// default; if all its fields are null, Gson writes just an empty JSON object.
		QueryUserCurrencysReq req = new QueryUserCurrencysReq();

		Gson gson = new Gson();
        String text = gson.toJson(req);
        
		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 encoding throws, only a stack trace is printed: no request is posted and
			// the callback is never invoked, here and in every method below.
			e.printStackTrace();
		}
	}

	/**
	 * 币种转换接口
	 * @param currencyType 要进行兑换的币种
	 * @param amount 兑换的数量
	 * @param toCurrencyType 要兑换成哪个币种
	 */
	public static void exchangeCurrencyReq(String currencyType, int amount,String toCurrencyType ,Callback callback) {
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/currency/exchangeCurrency";
		ExchangeCurrencyReq req = new ExchangeCurrencyReq();
		req.setCurrencyType(currencyType);
		// amount is an int, so the quantity to convert is a whole number; it is sent as passed,
		// with no range check here.
		req.setAmount(amount);
		req.setToCurrencyType(toCurrencyType);
		Gson gson = new Gson();
	    String text = gson.toJson(req);

		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询兑换记录
	 */
	public static void queryExchangeDetailsReq(int page,int pageSize,Callback callback) {
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/currency/queryExchangeDetails";
		QueryExchangeDetailsReq req = new QueryExchangeDetailsReq();
		req.setPage(page);
		req.setPageSize(pageSize);
		Gson gson = new Gson();
	    String text = gson.toJson(req);

		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 查询提现点接口
	 */
	public static void queryExtractPointsReq(int page,int pageSize, Callback callback) {
		// This is the only path in this class without the /auth prefix, unlike the exchange and
		// extract record queries.
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/currency/queryExtractPoints";
		QueryExtractPointsReq req = new QueryExtractPointsReq();
		req.setPage(page);
		req.setPageSize(pageSize);
		Gson gson = new Gson();
	    String text = gson.toJson(req);

		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 申请提现
	 * @param extractPointId 提现点编号
	 */
	public static void applyExtractReq(Context context , Long extractPointId, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/currency/applyExtract";
		ApplyExtractReq req = new ApplyExtractReq();
	    // A null extractPointId is dropped from the JSON by Gson's default settings rather than
	    // sent as null.
	    req.setExtractPointId(extractPointId);
	    // The IMSI, IMEI, MAC address and model are read through AppInfoUtil on each call, which
	    // is why this method needs a Context for all but the model.
	    req.setImsi(AppInfoUtil.getImsi(context));
	    req.setImei(AppInfoUtil.getImei(context));
	    req.setMac(AppInfoUtil.getMac(context));
	    req.setModel(AppInfoUtil.getModel());
	    
		Gson gson = new Gson();
	    String text = gson.toJson(req);
	    
		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 查询提现记录
	 */
	public static void queryExtractDetailsReq(int page,int pageSize, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/currency/queryExtractDetails";
		QueryExtractDetailsReq req = new QueryExtractDetailsReq();
	    req.setPage(page);
	    req.setPageSize(pageSize);
	    
		Gson gson = new Gson();
	    String text = gson.toJson(req);
	    
		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询用户支付记录
	 */
	public static void queryPayDetailsReq(int page,int pageSize, Callback callback) {
		// This request goes to the pay endpoint group, and its request type comes from the pay
		// package rather than the currency one.
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/pay/queryPayDetails";
		QueryPayDetailsReq req = new QueryPayDetailsReq();
	    req.setPage(page);
	    req.setPageSize(pageSize);
		Gson gson = new Gson();
	    String text = gson.toJson(req);
		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
