/*
 * Handles push messages from the server. Each PushUserInfoResp received while logged in is
 * converted to a PushInfo, stored through the DAO and announced with a HomeReadEvent. Depending on
 * its type, the message may also show a ban dialog on the current activity and a system
 * notification; both are posted to the main thread because the EventBus handler runs on a
 * background thread. The constructor registers a converter and a jump handler per type with
 * JumpManager, which PushService later uses to open the screen for a stored message. Events arrive
 * only between onShow and onHide.
 */
package com.fenberix.changke.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.dao.DaoManager;
import com.fenberix.changke.dao.PushInfoDao;
import com.fenberix.changke.jump.JumpConstants;
import com.fenberix.changke.jump.JumpManager;
import com.fenberix.changke.jump.convert.PushMessageConverter;
import com.fenberix.changke.jump.handler.PersonJumpHandler;
import com.fenberix.changke.jump.handler.PlayJumpHandler;
import com.fenberix.changke.jump.handler.WebJumpHandler;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.HomeReadEvent;
import com.fenberix.changke.net.protocol.notification.PushUserInfoResp;
import com.fenberix.changke.push.Notifications;
import com.fenberix.changke.push.PushInfo;
import com.fenberix.changke.push.PushState;
import com.fenberix.changke.push.event.PushEvent2;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.ApkInstaller;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.PreferenceUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理推送消息的逻辑。主要是跳转。
 */
public class PushPresenter implements StateListener {

    private PushInfoDao pushInfoDao = DaoManager.getInstance().getDaoSession().getPushInfoDao();
    /**
     * Notifications and dialogs must run on the UI thread, while the subscriber runs on a
     * background thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HashMap<Class, Object> handlers = new HashMap<>();
    /**
     * Created with the application context rather than the context passed in.
     */
    private Notifications notifications;

    public PushPresenter(Context context) {
        notifications = new Notifications(context.getApplicationContext());
        registerPushTypes();
    }

    /**
     * Copies the response into an unread PushInfo, replacing null strings with empty ones and a
     * null date with the current time, and tags it with the current user id.
     */
    private PushInfo buildPushMessage(PushUserInfoResp resp) {
        PushInfo pushInfo = new PushInfo();
        pushInfo.setContent(resp.getContent() == null ? "" : resp.getContent());
        pushInfo.setDate(resp.getDate() == null ? System.currentTimeMillis() : resp.getDate());
        pushInfo.setFenberixId(resp.getFenberixId());
        pushInfo.setNickName(resp.getNickname() == null ? "" : resp.getNickname());
        pushInfo.setType(Integer.valueOf((int) resp.getType()));
        pushInfo.setCurrentUserId(AccountManager.getInstance().getUserId());
        pushInfo.setResourceId(resp.getResourceId());
        pushInfo.setOptionTag(resp.getOptionTag() == null ? "" : resp.getOptionTag());
        pushInfo.setReadState(PushState.ReadState.UNREAD);
        pushInfo.setTitle(resp.getTitle() == null ? "" : resp.getTitle());

        // The category stays 0 unless the type is mapped below. For example, type 104 gives
        // category 1002, and type 110 keeps category 0 but is stored as already read.
        int type = 0;
        switch ((int) resp.getType()) {
            case 102:
                type = 1003;
                break;
            case 104:
                type = 1002;
                break;
            case 105:
                type = 1004;
                break;
            case 110:
                pushInfo.setReadState(PushState.ReadState.READ);
                break;
            default:
        }
        pushInfo.setCategory(type);
        return pushInfo;
    }

    private void showNotification(PushInfo pushInfo) {
        final PushEvent2 event = new PushEvent2();
        // onPushUserInfoResp inserts the message before calling this method, so the key read here
        // can already be set; a null key leaves the event without an id.
        Long id = pushInfoDao.getPrimaryKey(pushInfo);
        Logger.logDebug("","showNotifi-0-"+pushInfo.toString());
        if (id != null)
            event.setId(id);

        if (pushInfo.getType() != null)
            event.setType(pushInfo.getType());

        // An empty title or content leaves the event's default in place rather than setting an
        // empty string.
        if (!TextUtils.isEmpty(pushInfo.getTitle()))
            event.setTitle(pushInfo.getTitle());

        if (!TextUtils.isEmpty(pushInfo.getContent()))
            event.setContent(pushInfo.getContent());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifications.show(event);
            }
        });
    }

    /**
     * Types 101 to 103 and 110 to 112 follow the system notification preference, and types 104 to
     * 109 follow the interaction preference; both preferences default to true when unset. Any
     * other type never notifies.
     */
    private boolean shouldNotify(PushUserInfoResp resp) {
        long type = resp.getType();
        if (type == 101
                || type == 102
                || type == 103
                || type == 110
                || type == 111
                || type == 112) {
            return PreferenceUtil.getBoolean2(App.getContext(), "NOTI_TYPE_SYS", true);
        } else if (type == 104
                || type == 105
                || type == 106
                || type == 107
                || type == 108
                || type == 109) {
            return PreferenceUtil.getBoolean2(App.getContext(), "NOTI_TYPE_INTERRACT", true);
        } else {
            return false;
        }
    }

    /**
     * Maps each push type to the handler class JumpManager uses; types 110 and 111 get no handler
     * here.
     */
    private void registerPushTypes() {
        JumpManager.getInstance().registerConverter(PushInfo.class, new PushMessageConverter());
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 109, PlayJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 101, PersonJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 102, PlayJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 103, WebJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 104, PersonJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 105, PersonJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 106, PlayJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 107, PersonJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 108, PersonJumpHandler.class);
        JumpManager.getInstance().registerHandler(JumpConstants.DEFAULT_CATEGORY, 112, PlayJumpHandler.class);
    }

    @Override
    public void onShow() {
        // The guard keeps a second onShow from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPushUserInfoResp(PushUserInfoResp resp) {
        Logger.logInfo("PushPresenter"," PushUserInfoResp() called with: " + "resp = [" + resp + "]");
        if (resp == null) {
            Logger.logInfo("PushPresenter", "onPushNotifyResp==null");
            return;
        }
        // Messages that arrive while logged out are dropped without being stored.
        if(!AccountManager.getInstance().isLoggedIn()){
            Logger.logInfo("PushPresenter", "onPushNotifyResp==not isLogin");
            return;
        }
        PushInfo pushInfo = buildPushMessage(resp);
        // The message is stored before the notification so that showNotification can read the new
        // row's key.
        pushInfoDao.insert(pushInfo);

        // A HomeReadEvent is posted for every stored message, whatever its type.
        EventBus.getDefault().post(new HomeReadEvent());
        // Type 110 shows the ban dialog only when a current activity is known and the app is not
        // in the background.
        if (resp.getType() == 110
                && App.getCurrentActivity() != null
                && !ApkInstaller.isBackground(App.getContext())) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActivityUtil.showBanDialog(App.getCurrentActivity());
                }
            });
        }
        // A message that should not notify is still stored and announced above.
        if (shouldNotify(resp)) {
            showNotification(pushInfo);
            switch ((int) resp.getType()) {
                default:
                    break;
            }
        }
    }
}
