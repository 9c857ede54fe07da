/*
 * Turns the JSON payload of a clicked push notification into a screen to open. The payload arrives
 * with the DISPATCH action and the extra key that PushReceiver sets. onHandleIntent picks the
 * target activity and its extras. dispatchPushEvent then either opens it at once or queues the
 * event and launches the app. A local-broadcast receiver listens for the app-started action while
 * events wait.
 */
package com.fenberix.changke.push;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.main.App;
import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.network.http.msg.model.CustomInfo;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.push.model.PushEvent;
import com.fenberix.changke.ui.fouce.MVPlayerActivity;
import com.fenberix.changke.ui.live.MobleActivity;
import com.fenberix.changke.util.NotificationHelper;
import com.google.gson.JsonParseException;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 转发并处理推送通知点击后的消息
 *
 */
public class PushDispatchService extends IntentService {

	// 等待消息
	Queue<PushEvent> pendingEvents = null;
	/**
	 * Given this service instance; registered in onCreate and unregistered in onDestroy only when
	 * no events are queued.
	 */
	private BroadcastReceiver appStartedReceiver = new AppStartedReceiver(this) ;

	public PushDispatchService() {
		super("PushDispatchService");
		if (pendingEvents == null) {
			// A thread-safe queue, since onHandleIntent runs on a worker thread while broadcasts
			// arrive on the main thread.
			pendingEvents = new ConcurrentLinkedQueue<PushEvent>();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.d("Dispatch_onCreate");
		IntentFilter intentFilter = new IntentFilter() ;
		intentFilter.addAction("com.fenberix.changke.app.STARTED");
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(appStartedReceiver, intentFilter);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String action = intent.getAction() ;
		LogUtils.d("Dispatch_onHandleIntent: " + action);
		if ("com.fenberix.changke.push.DISPATCH".equals(action)) {
			String pushData = intent.getStringExtra("extra_dispatch_content");
			CustomInfo customInfo = null ;
			// Malformed JSON is logged and leaves customInfo null, so the intent is dropped; a
			// missing extra also makes Gson return null.
			try {
				customInfo = GsonProvider.gson.fromJson(pushData, CustomInfo.class) ;
			} catch (JsonParseException e) {
				LogUtils.e(e);
			}
			if(customInfo != null && customInfo.getType() != null) {
				Bundle params = new Bundle() ;
				// Type 1 opens a live room by room and anchor id, type 2 plays an MV with flag 0,
				// and any other type is ignored.
				switch (customInfo.getType()) {
					case 1:
						QueryRoomInfo queryRoomInfo = new QueryRoomInfo() ;
						queryRoomInfo.setRoomId(customInfo.getRoomId());
						queryRoomInfo.setAnchorId(customInfo.getAnchorId());
						params.putParcelable("roomInfo", queryRoomInfo);
						dispatchPushEvent(MobleActivity.class, params, "com.fenberix.changke.push.event.ROOM");
						break;
					case 2:
						params.putLong("mvId", customInfo.getMvId());
						params.putInt("flag", 0);
						dispatchPushEvent(MVPlayerActivity.class, params, "com.fenberix.changke.push.event.MV");
						break;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Queued events keep the receiver until the app has started.
		if (pendingEvents.isEmpty()) {
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(appStartedReceiver);
		}
		super.onDestroy();
		LogUtils.d("Dispatch_onDestroy");
	}

	// 应用已启动时直接打开页面，否则先缓存事件再启动应用
	final void dispatchPushEvent(Class cls, Bundle params, String action) {
		LogUtils.d("dispatchPushEvent: action=%s, data:%s", cls, params);
		if (App.isStarted()) {
			Intent intent = new Intent(getApplicationContext(), cls);
			intent.setPackage(getPackageName());
			intent.setAction(action);
			intent.putExtras(params);
			// NEW_TASK is needed because the activity is started from a service context rather
			// than an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			// The event waits in the queue while the app is launched by its package name.
			pendingEvents.add(new PushEvent(cls, params, action));
			NotificationHelper.launchPackage(getApplicationContext(), getApplicationContext().getPackageName());
		}
	}

}
