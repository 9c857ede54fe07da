/*
 * Turns three kinds of broadcasts into numeric messages for the supplied Handler. Connectivity
 * changes become 100, 101 or 102, depending on whether the active network matches the Wi-Fi mode
 * reported by ICGVpnProxyManager. Package installs become 106, with the package name as obj, and
 * closing system dialogs from the recent-apps button becomes 107. A message is sent only when its
 * code differs from the last one sent, so repeated identical network broadcasts are dropped.
 */
package com.cn21.flowcon.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cn21.security.AppLog;

/**
 * 检测本产品的后台网络状态变化，根据网络状态发送消息
 *
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	
	/**
	 * Last code sent to the handler; it starts at 0, so a first broadcast that yields 0 sends
	 * nothing.
	 */
	private int lastState;
	private Handler handler;
	
	/**
	 * 初始化后台网络状态监听
	 * @param handler 发送网络状态变化的消息处理对象
	 */
	public ConnectivityReceiver(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			// Stays 0 for unmatched actions, for network types other than mobile and Wi-Fi, and
			// for dialog reasons other than recentapps.
			int newState = 0;
			String extra = null;
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info == null || !info.isConnected()) {
					newState = 102;
				} else {
					// 100：网络类型与当前模式一致；101：网络类型与当前模式不一致
					switch (info.getType()) {
						case ConnectivityManager.TYPE_MOBILE:
							if (ICGVpnProxyManager.getInstance().isWifiMode()) {
								newState = 101;
							} else {
								newState = 100;
							}
							break;
						case ConnectivityManager.TYPE_WIFI:
							if (ICGVpnProxyManager.getInstance().isWifiMode()) {
								newState = 100;
							} else {
								newState = 101;
							}
							break;
					}
				}
			}else if (Intent.ACTION_PACKAGE_ADDED.equals(action)){
				AppLog.info("监听到应用安装：" + intent.getDataString());
				newState = 106;
				// The data string carries a package: prefix, so stripping it leaves only the
				// package name for msg.obj.
				extra = intent.getDataString().replace("package:", "");
			}else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)){
				String reason = intent.getStringExtra("reason");
				AppLog.info("监听到关闭系统弹窗事件:" + reason);
				if (TextUtils.equals(reason, "recentapps")){
					// 当按下最近应用按钮时关闭系统弹窗
					newState = 107;
				}
			}
			// Install events skip the change check, so every installation is reported, even two in
			// a row.
			if (handler != null && (lastState != newState || newState == 106)) {
				lastState = newState;
				Message msg = handler.obtainMessage(newState);
				msg.obj = extra;
				msg.sendToTarget();
			}
		} catch (Exception e) {
			AppLog.error("后台网络状态监听失败", e);
		}
	}
}
