/*
 * Bridges the EventBus and the TCP connection while CkService runs. Outgoing TlvReqSignal events
 * are written to the connection, and response events from the server update login state in
 * AccountManager or show a toast with the server message. A heartbeat check event drives expiry of
 * pending request timeouts, and each expired entry's default object is posted so its subscribers
 * still receive a result. Subscriptions exist only between onShow and onHide, so CkService calls
 * onShow before requests can be delivered.
 */
package com.fenberix.changke.service;

import com.aliyun.demo.util.MyLog;
import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.CheckReqTimeoutEvent;
import com.fenberix.changke.net.event.TimeoutEvent;
import com.fenberix.changke.net.protocol.account.ThirdLoginResp;
import com.fenberix.changke.net.protocol.account.UserLoginResp;
import com.fenberix.changke.net.protocol.account.UserRgisterResp;
import com.fenberix.changke.net.protocol.account.VisitorLoginResp;
import com.fenberix.changke.net.tcp.TcpConnection;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.util.TimeoutUtil;
import com.fenberix.changke.thrid.ShareCallbackEvent;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessPresenter implements StateListener {

  private static final String TAG = AccessPresenter.class.getSimpleName();

  /**
   * The connection is owned by CkService and used here only by onReq to write signals.
   */
  private TcpConnection connection;

  AccessPresenter(TcpConnection connection) {
    this.connection = connection;
  }

  @Override
  public void onShow() {
    EventBus.getDefault().register(this);
  }

  @Override
  public void onHide() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on an EventBus background thread, so scanning timeouts never blocks the broadcast
   * receiver that posted the event.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onCheckReqTimeoutEvent(CheckReqTimeoutEvent checkReqTimeoutEvent) {
    Set<Map.Entry<Byte, TimeoutEvent>> timeouts = TimeoutUtil.getAllTimeout();

    if (timeouts != null && timeouts.size() > 0) {
      long now = System.currentTimeMillis();

      for (Map.Entry<Byte, TimeoutEvent> entry : timeouts) {

        TimeoutEvent timeout = entry.getValue();
        // Example: with now at 1000, an entry expiring at 1000 is removed and reported, while one
        // expiring at 1500 waits for a later check.
        if (now >= timeout.getExpireTime()) {
          TimeoutUtil.removeTimeoutEvent(timeout.getMsgId());
          EventBus.getDefault().post(timeout.getDefaultObject());
        }
      }
    }
    // finish is called even when nothing was pending or expired.
    TimeoutUtil.finish();
  }

  /**
   * 登录结果
   *
   * @param resp resp
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onLoginResp(final UserLoginResp resp) {
    LogUtils.e(TAG + " onLoginResp() called with: resp = [" + resp + "]");
    // A result code of -1 marks a failed exchange and forces logged-out state; otherwise a result
    // of 0 means success, and any other result shows the server message.
    if (-1 == resp.getResultCode()) {
      LogUtils.e("OnAccessPresenter   : false");
      AccountManager.getInstance().setLoggedIn(false);
    } else {
      if (resp.getResult() == 0) {
        resp.getUserInfo();
        AccountManager.getInstance().setLoggedIn(true);
        LogUtils.e("OnAccessPresenter   : true");
        // Records an analytics event named login only on a successful login.
        com.umeng.analytics.MobclickAgent.onEvent(App.getContext(), "login");
      } else {
        ToastUtil2.showLongToast(resp.getMsg(), App.getContext());
      }
    }
  }

  /**
   * 接收统一的请求信息去发送
   *
   * @param signal 信令
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onReq(final TlvReqSignal signal) {
    MyLog.e(TAG, "AccessPresenter-onReq:" + signal.toString());
    // Every TlvReqSignal posted anywhere ends up here, and the write happens on an EventBus
    // background thread, not on the poster's thread.
    connection.write(signal);
  }

  /**
   * 分享成功后，标记客户端回到前台
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onShareCallbackEvent(ShareCallbackEvent event) {
    // Only code 0 sets the flag; other codes leave App.isInForeground unchanged.
    if (event.getCode() == 0)
      App.isInForeground = true;
  }

  /**
   * 第三方登录结果
   *
   * @param resp 第三方登录应答信令
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onThirdLoginResp(final ThirdLoginResp resp) {
    LogUtils.d(TAG + " onThirdLoginResp() called with: resp = [" + resp + "]");

    // Unlike onLoginResp, a result code of -1 here leaves login state untouched.
    if (-1 != resp.getResultCode()) {
      if (resp.getResult() == 0) {
        resp.getUserInfo();
        AccountManager.getInstance().setLoggedIn(true);
      } else {
        ToastUtil2.showLongToast(resp.getMsg(), App.getContext());
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserRgisterResp(final UserRgisterResp resp) {
    MyLog.e(TAG, resp.toString());
    if (resp.getResultCode() == -1) {
      return;
    }
    if (resp.getResult() == 0) {
    }
  }

  /**
   * 访客登录结果
   *
   * @param resp 访客登录应答信令
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVisitorLoginResp(final VisitorLoginResp resp) {
    LogUtils.e(TAG + " onVisitorLoginResp() called with: resp = [" + resp + "]");
    Logger.logInfo(TAG," onVisitorLoginResp() called with: " + "resp = [" + resp + "]");
    // Saves the visitor id only when the exchange did not fail and the result is 0; login state is
    // not changed here.
    if (-1 != resp.getResultCode()) {
      if (resp.getResult() == 0) {
        AccountManager.getInstance().saveVisitorId(resp.getUserId());
      }
    }
  }
}
