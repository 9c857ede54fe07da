package com.fenberix.changke.ui.person.wallet;

import android.content.Intent;
import android.text.TextUtils;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.QueryBindWXAccountResp;

/** Withdrawal needs a bound WeChat account: with one it opens CashActivity, else the binding screens. */
class WithdrawBindCallback extends RequestWrapper<QueryBindWXAccountResp> {
    private final MyIncomeActivity activity;

    WithdrawBindCallback(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryBindWXAccountResp resp) {
        if (resp.getBindWXInfo() != null && !TextUtils.isEmpty(resp.getBindWXInfo().getWxAccount())) {
            activity.startActivity(new Intent(activity, CashActivity.class));
        } else {
            activity.startActivity(new Intent(activity, BindWXActivity.class));
        }
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
