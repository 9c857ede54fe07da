/*
 * Background service that owns the TCP connection and the objects that listen to it. onCreate
 * builds the TLV store before starting the connection, then registers the heartbeat timeout
 * receiver and puts both presenters on the EventBus. onDestroy closes the connection, removes the
 * presenters and the receiver, and stops the heartbeat polling.
 */
package com.fenberix.changke.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.net.tcp.TcpConnection;
import com.fenberix.changke.net.tlv.DefaultTlvStore;
import com.fenberix.changke.net.tlv.TlvStore;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.SecheduleUtil;
import com.fenberix.changke.receiver.CKReceiver;

public class CkService extends Service {

  private static final String TAG = CkService.class.getSimpleName();

  /**
   * Static so other code can reach the store; it stays null if initialization throws.
   */
  public static TlvStore tlvStore;
  private TcpConnection tcpConnection = null;

  private AccessPresenter accessPresenter;
  private PushPresenter pushPresenter;
  private CKReceiver checkReceiver;


  /**
   * 初始化消息转换适配器
   */
  private void initTlvStore() {
    // Failures are logged and swallowed, so the service keeps starting even without a store.
    try {
      tlvStore = new DefaultTlvStore();
      TlvUtil.initialTlvStore((DefaultTlvStore) tlvStore);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "initial tlv store failure.exception:" + e.getStackTrace());
    }
  }

  /**
   * 停止轮询
   */
  public void stopHeartbeatPolling() {
    SecheduleUtil.stopPollingBroadcast(this, CKReceiver.class, "yaya.check.timeout.heartbeat");
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    LogUtils.d("CKService");
    // 初始化消息转换适配器
    initTlvStore();
    tcpConnection = new TcpConnection();
    tcpConnection.start();

    IntentFilter intentFilter = new IntentFilter();
    // The highest priority means this receiver is offered an ordered broadcast first.
    intentFilter.setPriority(Integer.MAX_VALUE);
    intentFilter.addAction("yaya.check.timeout.heartbeat");
    intentFilter.addDataScheme("package");
    checkReceiver = new CKReceiver();
    registerReceiver(checkReceiver, intentFilter);

    // The access presenter gets the connection so that request signals posted on the EventBus are
    // written to it.
    accessPresenter = new AccessPresenter(tcpConnection);
    accessPresenter.onShow();

    pushPresenter = new PushPresenter(this);
    pushPresenter.onShow();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (tcpConnection != null) {
      tcpConnection.close(false);
      tcpConnection = null;
    }
    accessPresenter.onHide();
    pushPresenter.onHide();
    unregisterReceiver(checkReceiver);
    stopHeartbeatPolling();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Not sticky: if the process is killed, the system does not recreate the service until it is
    // started again.
    return START_NOT_STICKY;
  }

}
