/*
 * Connects the person home view to the logic layer. Each request method passes its arguments
 * straight to a static call on PersonLogic or MediaLogic and returns at once, and the results
 * arrive later as EventBus events. The handlers run on a background thread, sort each response
 * into a result-code error, success or a server error, and post the matching view callback through
 * a main-looper Handler. Events reach this object only between onShow and onHide, which register
 * and unregister it.
 */
package com.fenberix.changke.ui.person.home;

import android.os.Handler;
import android.os.Looper;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.logic.PersonLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ProOrRelayEvent;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.person.GetUserInfoResp;
import com.fenberix.changke.net.protocol.person.ReportUserResp;
import com.fenberix.changke.net.protocol.person.SetUserInfoResp;
import com.fenberix.changke.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonHomePresenterImpl implements PersonHomeContract.PersonHomePresenter {

    private final PersonHomeContract.PersonHomeView view;
    /**
     * Bound to the main looper explicitly, so posted callbacks always run on the UI thread,
     * whatever thread builds the presenter.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onShow() {
        // The check keeps repeated onShow calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public PersonHomePresenterImpl(PersonHomeContract.PersonHomeView view) {
        this.view = view;
        // view is assigned before accept, so the presenter is fully set up by the time the view
        // receives it.
        view.accept(this);

    }
private void runOnMainThread(Runnable runnable){
    mainHandler.post(runnable);
}
    @Override
    public void concernUser(int type, long userId) {
        MediaLogic.concernUser(type, userId);
    }
    @Override
    public void reportUser(long userId) {
        PersonLogic.reportUser(userId);
    }

    @Override
    public void queryUserInfo(Long userId) {
        PersonLogic.qeryUserInfo(userId);
    }

    @Override
    public void updateUserInfo(String str) {
        PersonLogic.updataUserBack(str);
    }

    @Override
    public void onHide() {
        // Once unregistered, the async handlers below no longer post callbacks to the hidden view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernResp(final ConcernResp resp) {
        LogUtil.logDebug("", "ConcernResp-" + resp);
        // A result code of -1 is checked first and reports resultMsg. Only otherwise is result
        // inspected: 0 means success and any other value is an error that reports msg.
        if (-1 == resp.getResultCode()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showErrorMsg(resp.getResultMsg());
                }
            });
        } else if (resp.getResult() != null && resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onConcernSuccess(resp.getType());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A result of 80005 shows the localized re_opr_concern text instead of the
                    // server's msg. A null result also reaches this branch and shows msg.
                    if (resp.getResult() != null && resp.getResult() == 80005){
                        view.showConcernError(App.getContext().getString(R.string.re_opr_concern));
                    }else {
                        view.showConcernError(resp.getMsg());
                    }
                }
            });
        }
    }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetUserInfoResp(final GetUserInfoResp getUserInfoResp) {
        LogUtil.logDebug("", "GetUserInfoResp-" + getUserInfoResp);
        // Same three-way split as onConcernResp; on success the returned UserInfo is handed to the
        // view.
        if (-1 == getUserInfoResp.getResultCode()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showErrorMsg(getUserInfoResp.getResultMsg());
                }
            });
        } else if (getUserInfoResp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showUserInfo(getUserInfoResp.getUserInfo());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showGetUserInfoError(getUserInfoResp.getMsg());
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so unlike the other handlers it calls the view directly,
     * without the Handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProOrRelaySucess(final ProOrRelayEvent event) {
        LogUtil.logDebug("", "ReportUserResp-" + event);
            view.onProOrRelaySucess(event.getType());
        }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReportUserResp(final ReportUserResp reportUserResp) {
        LogUtil.logDebug("", "ReportUserResp-" + reportUserResp);
        // Same split again; on success onReportSuccess is called with no data.
        if (-1 == reportUserResp.getResultCode()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showErrorMsg(reportUserResp.getResultMsg());
                }
            });
        } else if (reportUserResp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onReportSuccess();
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showReportError(reportUserResp.getMsg());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSetUserInfoResp(final SetUserInfoResp setUserInfoResp) {
        LogUtil.logDebug("", "SetUserInfoResp-" + setUserInfoResp);
        // Same split for profile updates, routed to the set-user-info success and error callbacks.
        if (-1 == setUserInfoResp.getResultCode()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showErrorMsg(setUserInfoResp.getResultMsg());
                }
            });
        } else if (setUserInfoResp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onSetUserInfoSuccess("");
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showSetUserInfoError(setUserInfoResp.getMsg());
                }
            });
        }
    }

}
