/*
 * Sends the phone account requests: asking for a verification code, registering with a phone
 * number, binding a phone to an account, checking a code, and checking a phone number. Each builds
 * a request object, serializes it with a new Gson, Base64-encodes the UTF-8 JSON without line
 * breaks and posts it to AppConfig's base URL, reporting only through the Callback. The code,
 * registration and bind requests also attach device details read through AppInfoUtil and
 * NetworkUtil from the given Context. Only the bind request goes under /auth, and only it passes
 * the password through CryptoUtil before sending.
 */
package com.fenberix.changke.logic;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.phone.BindPhoneReq;
import com.fenberix.changke.network.http.phone.CheckAuthCodeReq;
import com.fenberix.changke.network.http.phone.CheckPhoneReq;
import com.fenberix.changke.network.http.phone.GetAuthCodeReq;
import com.fenberix.changke.network.http.phone.UserPhoneRegisterReq;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CryptoUtil;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

public class PhoneLogic {

	/**
	 * 获取验证码请求
	 * 
	 * @param phone 手机号码
	 * @param authCodeType 验证码类型
	 */
	public static void getAuthCodeReq(Context context, String phone, String authCodeType,
			Long fenberixId, String token, Callback callback) {

		String reqUrl = AppConfig.getInstance().getBaseUrl() + "/phone/getAuthCode";
		GetAuthCodeReq req = new GetAuthCodeReq();
		req.setPhone(phone);
		req.setImei(AppInfoUtil.getImei(context));
		req.setImsi(AppInfoUtil.getImsi(context));
		// The network type from NetworkUtil is turned into its string form with String.valueOf
		// before it is stored.
		req.setNetworkType(String.valueOf((NetworkUtil.getNetworkType(context))));
		req.setOsType(AppInfoUtil.getOsType());
		req.setMac(AppInfoUtil.getMac(context));
		req.setAuthCodeType(authCodeType);
		// A null fenberixId or token is left out of the JSON by Gson's default settings.
		req.setFenberixId(fenberixId);
		req.setToken(token);

		Gson gson = new Gson();
		String text = gson.toJson(req);

		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 encoding throws, only a stack trace is printed; nothing is posted and the
			// callback never fires, in every method of this class.
			e.printStackTrace();
		}
	}

	/**
	 * 用户手机注册请求
	 * 
	 * @param phone 手机号码
	 * @param authCode 验证码
	 * @param password 密码
	 */
	public static void userPhoneRegisterReq(Context context, String phone, String authCode,String password,Callback callback) {
		String reqUrl = AppConfig.getInstance().getBaseUrl() + "/phone/userPhoneRegister";
		UserPhoneRegisterReq req = new UserPhoneRegisterReq();
		req.setPhone(phone);
		req.setImei(AppInfoUtil.getImei(context));
		req.setImsi(AppInfoUtil.getImsi(context));
		req.setNetworkType(String.valueOf((NetworkUtil.getNetworkType(context))));
		req.setMac(AppInfoUtil.getMac(context));
		req.setOsType(AppInfoUtil.getOsType());
		// The device id sent here is the IMEI again, the same value already set in the imei field.
		req.setDeviceId(AppInfoUtil.getImei(context));
		req.setAuthCode(authCode);
		// The password is sent as passed in, with no CryptoUtil step in this method.
		req.setPassword(password);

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
	 * 绑定手机号码请求
	 * @param phone 手机号码
	 * @param password 密码
	 * @param authCode 验证码
	 * @param bindType 绑定类型
	 */
	public static void bindPhoneReq(Context context, String phone,String password,
			String authCode, Long fenberixId, String token,String bindType, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl() + "/auth/phone/bindPhone";
		BindPhoneReq req = new BindPhoneReq();
		req.setPhone(phone);
		// The password argument is encrypted here with CryptoUtil before serialization, so it goes
		// through encrypt exactly once per call and the JSON carries only the encrypted form.
		req.setPassword(new CryptoUtil(password).encrypt());
		req.setOsType(AppInfoUtil.getOsType());
		// As in registration, the IMEI is used as the device id.
		req.setDeviceId(AppInfoUtil.getImei(context));
		req.setAuthCode(authCode);
		req.setFenberixId(fenberixId);
		req.setToken(token);
		// bindType is sent as given; a null value is left out of the JSON by Gson's defaults.
		req.setBindType(bindType);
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
	 * session must be non-null because its fenberixId and token are read here. The path is outside
	 * /auth even though a token is sent.
	 */
	public static void checkAuthCode(UserSession session,String phone,String authCode,Callback callback){
	    String reqUrl = AppConfig.getInstance().getBaseUrl() + "/phone/checkAuthCode";
	    CheckAuthCodeReq req = new CheckAuthCodeReq();
	    req.setFenberixId(session.getFenberixId());
	    req.setToken(session.getToken());
	    req.setPhone(phone);
	    req.setAuthCode(authCode);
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
	 * Sends only the phone number, with no device details or session values, to the plain
	 * /phone/checkPhone path.
	 */
	public static void checkPhoneReq(String phone,Callback callback){
	    String reqUrl = AppConfig.getInstance().getBaseUrl() + "/phone/checkPhone";
	    CheckPhoneReq req = new CheckPhoneReq();
	    req.setPhone(phone);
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
