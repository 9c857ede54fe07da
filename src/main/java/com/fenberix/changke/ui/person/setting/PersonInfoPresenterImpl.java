/*
 * Sends profile edits and the profile load through PersonLogic and handles their replies, which
 * arrive as EventBus events on the main thread while the presenter is registered between onShow
 * and onHide. Each update method records the edited field in the static lastAction and keeps the
 * new value, so onSetUserInfoResp can tell which edit a success reply belongs to. Only city and
 * sex are written back into the stored account UserInfo, and every success ends with showMessage
 * called with an empty string.
 */
package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.logic.PersonLogic;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.person.GetUserInfoResp;
import com.fenberix.changke.net.protocol.person.SetUserInfoResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoPresenterImpl implements PersonInfoContract.PersonInfoPresenter {

    private final PersonInfoContract.PersonInfoView view;
    private static int ACTION_ICON = 1;
    private static int ACTION_SEX = 3;
    private static int ACTION_CITY = 2;
    private static int ACTION_BACKGROUND = 0;
    /**
     * Static, so it is shared by all instances, and the latest update call from any of them
     * decides how the next reply is handled.
     */
    private static int lastAction;
    private String background;
    private Byte sex;
    private String city;
    private String icon;

    public PersonInfoPresenterImpl(PersonInfoContract.PersonInfoView view) {
        this.view = view;
        view.accept(this);
    }

    @Override
    public void onShow() {
        // EventBus refuses a second registration of the same subscriber, so this check lets onShow
        // run repeatedly without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateIcon(String url) {
        lastAction = ACTION_ICON;
        this.icon = url;
        PersonLogic.updataUserIcon(url);
    }

    @Override
    public void updateSex(Byte sex) {
        lastAction = ACTION_SEX;
        this.sex = sex;
        PersonLogic.updateUserSex(sex);
    }

    @Override
    public void updateBackground(String url) {
        lastAction = ACTION_BACKGROUND;
        this.background = url;
        PersonLogic.updataUserBack(url);
    }

    @Override
    public void loadUserInfo() {
        PersonLogic.qeryUserInfo(AccountManager.getInstance().getUserId());
    }

    @Override
    public void updateCity(String city) {
        lastAction = ACTION_CITY;
        this.city = city;
        PersonLogic.updateUserCity(city);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoResp(GetUserInfoResp resp) {
        Logger.logDebug("", "GetUserInfoResp-" + resp);

        // A result code of -1 or a non-zero result leaves the view unchanged.
        if (-1 != resp.getResultCode()) {
            if (resp.getResult() == 0) {
                view.showUserInfo(resp.getUserInfo());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUserInfoResp(SetUserInfoResp resp) {
        Logger.logDebug("", "SetUserInfoResp-" + resp);

        // A result code of -1 goes to showError with getResultMsg, while a non-zero result goes to
        // showFailure with getMsg.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getResultMsg());
        } else {
            if (resp.getResult() == 0) {
                // The account copy is fetched, changed and saved again so that later reads from
                // AccountManager see the new city or sex. Only the sex path also calls
                // showProgressDone.
                if (lastAction == ACTION_CITY) {
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    userInfo.setCity(city);
                    AccountManager.getInstance().saveUserInfo(userInfo);
                } else if (lastAction == ACTION_SEX) {
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    userInfo.setSex(sex);
                    AccountManager.getInstance().saveUserInfo(userInfo);
                    view.showProgressDone();
                }

                view.showMessage("");
            } else {
                view.showFailure(resp.getMsg());
            }
        }
    }
}
