/*
 * Receives push library callbacks and routes them into the app. A successful bind stores the
 * binding identifiers and passes the channel id to MsgLogic.refreshDeviceIdReq. Pass-through
 * messages are parsed as JSON and saved to the chat-message or attention-notify store according to
 * push type. A clicked notification's custom content is forwarded to the push dispatch service.
 * Unbind and the tag callbacks do nothing, and notification arrival is only logged.
 */
package com.fenberix.changke.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.JsonSyntaxException;
import com.fenberix.changke.main.App;
import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.logic.MsgLogic;
import com.fenberix.changke.network.http.msg.model.PushMsgResponse;
import com.fenberix.changke.network.http.msg.model.QueryMsgInfo;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;
import com.fenberix.changke.provider.store.AttentionNotifyStore;
import com.fenberix.changke.provider.store.ChatMessageStore;
import com.fenberix.changke.uimodel.BindInfo;

import java.util.List;

public class PushReceiver extends PushMessageReceiver {
	static final String tag = PushReceiver.class.getSimpleName() ;
	/**
	 * 绑定请求完成后的回调
	 * 
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
							String userId, String channelId, String requestId) {
		Log.d(tag, "errorCode:"+errorCode+"--appId:"+appid+"--userId:"+userId+"--channelId:"+channelId+"--requestId:"+requestId);
		// Error code 0 means the bind succeeded; on any other code nothing is stored or sent.
		if(errorCode == 0){
			App.setBindInfo(new BindInfo(appid, userId, channelId, requestId)) ;
			MsgLogic.refreshDeviceIdReq(channelId, new DeviceIdCallback(this));
		}
	}

	@Override
	public void onUnbind(Context context, int i, String s) {

	}

	@Override
	public void onSetTags(Context context, int i, List<String> list, List<String> list1, String s) {

	}

	@Override
	public void onDelTags(Context context, int i, List<String> list, List<String> list1, String s) {

	}

	@Override
	public void onListTags(Context context, int i, List<String> list, String s) {

	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		Log.d(tag, "message:"+message+"--customContentMessage:"+customContentString);

		try {
			// Only JsonSyntaxException is caught; a null message makes Gson return null, which the
			// check below skips.
			PushMsgResponse pushMsgInfo = GsonProvider.gson.fromJson(message, PushMsgResponse.class) ;

			if(pushMsgInfo != null && pushMsgInfo.getPushType() != null) {
				String type = pushMsgInfo.getPushType() ;
				// Type 1 carries a chat message saved with the receiver's context; 201, 202 and
				// 203 carry notifications saved through the attention-notify store; other types
				// are dropped.
				switch (type) {
					case "1":
						QueryMsgInfo msgInfo = pushMsgInfo.getObject(QueryMsgInfo.class) ;
						ChatMessageStore.save(context, msgInfo);
						break ;
					case "201":
					case "202":
					case "203":
						QueryNotifyInfo notifyInfo = pushMsgInfo.getObject(QueryNotifyInfo.class) ;
						AttentionNotifyStore.save(notifyInfo);
						break ;
				}
			}
		}catch (JsonSyntaxException e) {
			Log.d(tag, "e:" + e.getMessage());
		}

	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		LogUtils.d("onNotificationClicked: title=%s, desc=%s, content=%s", title, description, customContentString);
		// Empty custom content means there is nothing to dispatch, so no service is started.
		if (!TextUtils.isEmpty(customContentString)) {
			// The action string and extra key match those PushDispatchService reads, and
			// setPackage keeps the intent inside this app.
			Intent intent = new Intent("com.fenberix.changke.push.DISPATCH");
			intent.putExtra("extra_dispatch_content", customContentString);
			intent.setPackage(context.getPackageName());
			context.startService(intent);
		}
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		LogUtils.d("onNotificationArrived: title=%s, desc=%s, content=%s", title, description, customContentString);
	}

}
