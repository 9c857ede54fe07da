/*
 * Sends signature and nickname edits through PersonLogic and handles the SetUserInfoResp reply,
 * which EventBus delivers on the main thread while the presenter is registered between onShow and
 * onHide. Each update keeps the new value and records the field in the static lastEditedField. On
 * a success reply the presenter shows the reply message and writes that one field into the stored
 * account UserInfo. A result code of -1 or a non-zero result goes to showError with getMsg.
 */
package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.logic.PersonLogic;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.person.SetUserInfoResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignaturePresenterImpl implements SettingSignatureContract.SignatureContractPresenter {

    private static int NICKNAME_FIELD = 0;
    private static int SIGNATURE_FIELD = 1;
    /**
     * Static and starting at NICKNAME_FIELD, so it is shared by all instances. A success reply
     * that arrives before any update method has run writes the nickname value, which is still
     * null.
     */
    private static int lastEditedField = 0;
    private final SettingSignatureContract.SignatureContractView view;
    private String signature;
    private String nickname;

    public SignaturePresenterImpl(SettingSignatureContract.SignatureContractView view) {
        this.view = view;
        view.accept(this);
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateSignature(String signature) {
        this.signature = signature;
        lastEditedField = SIGNATURE_FIELD;
        PersonLogic.updateUserSignature(signature);
    }

    @Override
    public void updateNickname(String nickname) {
        this.nickname = nickname;
        lastEditedField = NICKNAME_FIELD;
        PersonLogic.updateUserNickName(nickname);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUserInfoResp(SetUserInfoResp resp) {
        Logger.logDebug("", "SetUserInfoResp-" + resp);

        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
        } else {
            if (resp.getResult() == 0) {
                view.showMessage(resp.getMsg());

                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                // Any value other than NICKNAME_FIELD is treated as a signature edit.
                if (lastEditedField == NICKNAME_FIELD) {
                    userInfo.setNickname(nickname);
                    AccountManager.getInstance().saveUserInfo(userInfo);

                } else {
                    userInfo.setSignature(signature);
                    AccountManager.getInstance().saveUserInfo(userInfo);
                }

            } else {
                view.showError(resp.getMsg());
            }

        }
    }
}
