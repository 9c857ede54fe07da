/*
 * Opens the screen for a stored push message whose id arrives in an intent extra. If an activity
 * is in the foreground, the message goes to JumpManager at once. If the app has activities but
 * none is in front, the top activity is brought back first and the jump runs 500 ms later. If
 * there are no activities, the app is restarted and the id is re-sent to this service once a local
 * START_APP broadcast arrives; pushId and waitingForApp carry that state across the restart.
 */
package com.fenberix.changke.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.dao.DaoManager;
import com.fenberix.changke.dao.PushInfoDao;
import com.fenberix.changke.jump.JumpManager;
import com.fenberix.changke.main.App;
import com.fenberix.changke.push.PushInfo;
import com.fenberix.changke.utils.ApkInstaller;
import com.fenberix.changke.utils.Logger;

/**
 * 处理推送跳转的服务
 */
public class PushService extends IntentService {

  /**
   * -1 means no push is pending; it is reset to -1 after each jump.
   */
  private Long pushId = -1L;
  private boolean waitingForApp = false;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Acts once per restart: it unregisters itself and re-sends the saved id, so the next
   * onHandleIntent loads the message again.
   */
  private BroadcastReceiver startAppReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      LogUtils.d("PushService onReceive() called with: " + "context = ["
              + context + "], intent = [" + intent + "]");
      if ("com.fenberix.changke.receiver.START_APP".equals(intent.getAction())) {
        // Ignored unless a restart is pending and an id is saved, so an unrelated START_APP does
        // nothing.
        if (waitingForApp && pushId != -1L) {
          waitingForApp = false;
          LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
          sendPushIdIntent(pushId);
        }
      }
    }
  };

  public PushService() {
    super("PushService");
  }

  private void registerStartAppReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.fenberix.changke.receiver.START_APP");
    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
    bm.registerReceiver(startAppReceiver, filter);
  }

  private void handlePush(final PushInfo pushInfo) {
    Logger.logDebug("","onHandleIntent-2-"+pushInfo.toString());
    // Three cases: an activity in the foreground, activities only in the background, or no
    // activities at all.
    if (App.hasActivities()) {
      if (ApkInstaller.getForegroundActivity(getApplicationContext()) != null) {
        Logger.logDebug("","onHandleIntent-3-"+pushInfo.toString());
        JumpManager.getInstance().handle(pushInfo);
        pushId = -1L;
      } else {
        // find top activity and resume it
        Activity currentActivity = App.getCurrentActivity();
        if (currentActivity != null) {
          Intent resumeTopIntent = new Intent();
          // Targets the current activity's own class so that this activity comes back to the
          // front; NEW_TASK is required because the start comes from a service context.
          resumeTopIntent.setClass(currentActivity, currentActivity.getClass());
          resumeTopIntent.setPackage(getPackageName());
          resumeTopIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
          resumeTopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          resumeTopIntent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
          startActivity(resumeTopIntent);

          Logger.logDebug("","onHandleIntent-4-"+currentActivity.getComponentName());
          // The 500 ms delay lets the resumed activity come to the front before the jump runs on
          // the main thread.
          mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if(App.isSameActivityOnTop()){
                Activity currentActivity = App.getCurrentActivity();
                if (currentActivity != null) {
                  currentActivity.finish();
                }
              }
              Logger.logDebug("","onHandleIntent-5-"+pushInfo.toString());
              JumpManager.getInstance().handle(pushInfo);
              pushId = -1L;
            }
          }, 500);
        }
      }
    } else {
      // no activity, restart the app and wait for it
      waitingForApp = true;
      // waitingForApp makes onDestroy keep the receiver registered, so the START_APP broadcast
      // from the restarted app can still reach it.
      App.restartApp();
    }
  }

  private void sendPushIdIntent(Long pushId) {
    // The explicit package keeps the re-sent intent inside this app.
    Intent pushIdIntent = new Intent("com.fenberix.changke.PUSH_SERVICE");
    pushIdIntent.setPackage(getPackageName());
    pushIdIntent.putExtra("extra_push_id", pushId);
    startService(pushIdIntent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    registerStartAppReceiver();
  }

  @Override
  public void onDestroy() {
    // A push waiting for the restarted app keeps the receiver until START_APP comes.
    if (!waitingForApp) {
      // When a restart is pending, the receiver is left registered; it unregisters itself when
      // START_APP arrives.
      LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(startAppReceiver);
    }
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    LogUtils.d("PushService onHandleIntent() called with: " + "intent = [" + intent + "]");
    // A missing extra or the -1 default is ignored, and an id with no stored row is dropped after
    // logging.
    if (intent.hasExtra("extra_push_id")) {
      Long id = intent.getLongExtra("extra_push_id", -1L);
      if (id != -1L) {
        pushId = id;
        PushInfo pushInfo = DaoManager.getInstance().getDaoSession().getPushInfoDao().queryBuilder()
                .where(PushInfoDao.Properties.id.eq(id)).build().unique();
        Logger.logDebug("","onHandleIntent-1-"+pushInfo);
        if (pushInfo != null) {
          handlePush(pushInfo);
        }
      }
    }
  }
}
