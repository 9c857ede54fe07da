package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.QueryUserConfigsResp;
import com.fenberix.changke.network.http.user.model.QueryUserConfigInfo;
import com.fenberix.changke.util.PreferencesUtil;

import java.util.List;

import okhttp3.Call;

/**
 * Answer of /auth/user/queryUserConfigs (push, stranger, follow; "1" on): the switches show the
 * server's values, and the local switch states take them, so that a tap turns the shown value
 * over.
 */
class ConfigsCallback extends Base64Callback<QueryUserConfigsResp> {
    private final NotityMessageActivity activity;

    ConfigsCallback(NotityMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideProgress();
        activity.showToast(R.string.network_request_error);
    }

    @Override
    public void onResponse(QueryUserConfigsResp resp) {
        activity.hideProgress();
        if (!ResultCode.SUCCESS.equals(resp.getResult()) || resp.getConfigs() == null) {
            ResultCode.showResult(activity, resp.getResult());
            return;
        }
        List<QueryUserConfigInfo> configs = resp.getConfigs();
        activity.configs = configs;
        PreferencesUtil prefs = new PreferencesUtil(activity);
        prefs.setReceivePushMessage("1".equals(configs.get(0).getValue()));
        prefs.setReceiveStrangerConversation("1".equals(configs.get(1).getValue()));
        prefs.setReceiveFocus("1".equals(configs.get(2).getValue()));
        activity.bindConfigs(configs);
    }
}
