/*
 * Sends the MV requests: playing, praising, paged listing, keyword search, detail, paged comments,
 * posting a comment, recording, and finding the previous or next MV. Each method fills a request
 * object, serializes it with a new Gson, encodes the UTF-8 JSON as single-line Base64 and posts it
 * as the body to a path under AppConfig's base URL, passing the Callback through. Playing,
 * listing, searching, detail, comments and previous/next use plain paths, while praising,
 * commenting and recording go under /auth. The comment methods also read the nickname and icon URL
 * from the UserSession singleton, so they send whatever the session holds at call time.
 */
package com.fenberix.changke.logic;

import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.mv.PlayMVReq;
import com.fenberix.changke.network.http.mv.PraiseMVReq;
import com.fenberix.changke.network.http.mv.QueryMVDetailReq;
import com.fenberix.changke.network.http.mv.QueryMVReplysReq;
import com.fenberix.changke.network.http.mv.QueryMVsReq;
import com.fenberix.changke.network.http.mv.QueryUpAndDownMVsReq;
import com.fenberix.changke.network.http.mv.RecordMVReq;
import com.fenberix.changke.network.http.mv.ReplyMVReq;
import com.fenberix.changke.network.http.mv.SearchMVsReq;
import com.fenberix.changke.uimodel.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

public class MVLogic {

	/**
	 * 播放MV
	 * @param mvId MV编号
	 */
	public static void playMVReq(Long mvId, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/mv/playMV";
		PlayMVReq req = new PlayMVReq();
	    // A null mvId is omitted from the JSON by Gson's default settings, so the server then
	    // receives no mvId field at all.
	    req.setMvId(mvId);
	    
		Gson gson = new Gson();
	    String text = gson.toJson(req);
	    
		try {
			String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			// If UTF-8 encoding throws, the stack trace is printed and nothing is posted, so the
			// callback never fires; the same holds for every method in this class.
			OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 对MV点赞
	 * @param mvId MV编号
	 */
	public static void praiseMVReq(Long mvId,  Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/mv/praiseMV";
		PraiseMVReq req = new PraiseMVReq();
	    req.setMvId(mvId);
	    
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
	 * 分页查询MV
	 * @param queryMVType 查询类型
	 */
	public static void queryMVsReq(Long fenberixId, String queryMVType,Integer page,Integer pageSize, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/mv/queryMVs";
		QueryMVsReq req = new QueryMVsReq();
		req.setQueryMVType(queryMVType);
		// The fenberixId argument is sent as toFenberixId, the user whose MVs are queried.
		req.setToFenberixId(fenberixId);
	    // page and pageSize are Integer, so a null value is left out of the JSON instead of being
	    // sent as zero.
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
	 * 评论
	 * @param mvId 要评论的mv编号
	 * @param replyId 回复某人id
	 * @param replyToFenberixId 回复对象的用户号
	 * @param content 评论内容
	 */
	public static void replyMVReq(Long mvId,Long replyId,Long replyToFenberixId, String content,Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/mv/replyMV";
		ReplyMVReq req = new ReplyMVReq();
		req.setMvId(mvId);
	    // The replyId argument is sent as the replyToId field of the request.
	    req.setReplyToId(replyId);
	    req.setReplyToFenberixId(replyToFenberixId);
	    req.setContent(content);
	    
	    
	    // The sender's nickname and icon URL come from the UserSession singleton at call time
	    // rather than from the arguments.
	    req.setNickname(UserSession.getInstance().getNickname());
		req.setIconUrl(UserSession.getInstance().getIconUrl());
	    
	    
		Gson gson = new Gson();
	    String text = gson.toJson(req);
	    
		try {
			String mContent = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
			OkHttpUtils.postString().url(reqUrl).content(mContent).build().execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes a prepared request and overwrites its nickname and iconUrl with the UserSession values
	 * before sending, so the caller's object is changed and any name or icon it held is replaced;
	 * all other fields are sent as the caller set them.
	 */
	public static void replyMVReq(ReplyMVReq req, Callback callback) {
        String reqUrl = AppConfig.getInstance().getBaseUrl() + "/auth/mv/replyMV";
        req.setNickname(UserSession.getInstance().getNickname());
        req.setIconUrl(UserSession.getInstance().getIconUrl());
        Gson gson = new Gson();
        String text = gson.toJson(req);
        try {
            String mContent = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(reqUrl).content(mContent).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * 查询MV详情
	 * @param mvId 系统mv编号
	 */
	public static void queryMVDetailReq(Long mvId, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/mv/queryMVDetail";
		QueryMVDetailReq req = new QueryMVDetailReq();
		req.setMvId(mvId);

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
	 * 分页查询mv评论信息
	 */
	public static void queryMVReplysReq(Long mvId, Integer page, Integer pageSize, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/mv/queryMVReplys";
		QueryMVReplysReq req = new QueryMVReplysReq();
		req.setMvId(mvId);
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
	 * 按关键字搜索MV
	 * @param key 搜索关键字
	 */
	public static void searchMVsReq(String key, Integer page, Integer pageSize, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/mv/searchMVs";
		SearchMVsReq req = new SearchMVsReq();
		// The key argument goes into the keyword field; an empty or null key is passed on
		// unchanged, with no check here.
		req.setKeyword(key);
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
	 * 上传录制的MV信息
	 * @param roomId 房间编号
	 * @param type 类型
	 */
	public static void recordMVReq(long roomId, String type, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/auth/mv/recordMV";
		RecordMVReq req = new RecordMVReq();
		// The mount field is always the fixed text "changke"; only roomId and type come from the
		// caller.
		req.setMount("changke");
		// roomId is a primitive long, so unlike the Long ids in the other methods it can't be null
		// and is always written to the JSON.
		req.setRoomId(roomId);
		req.setType(type);
	    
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
	 * 查询某个mv的上一首下一首
	 * @param mvId MV编号
	 * @param type 方向
	 */
	public static void queryUpAndDownMVsReq(Long mvId, Integer type, Callback callback) {
		
		String reqUrl = AppConfig.getInstance().getBaseUrl()+ "/mv/queryUpAndDownMv";
		QueryUpAndDownMVsReq req = new QueryUpAndDownMVsReq();
		req.setMvId(mvId);
	    // type picks the direction, as the parameter docs say; its value is not checked here and
	    // goes to the server as given.
	    req.setType(type);
	    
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
