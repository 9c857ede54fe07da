package com.fenberix.changke.ui.person.wallet;

import android.text.TextUtils;
import android.view.View;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;

/** Pays an amount of the user's own choosing (whole yuan, typed in the header) instead of a pay point. */
class ValueClickListener implements View.OnClickListener {
    private final MyAccountActivity activity;

    ValueClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String value = activity.etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value) || value.length() > 6 || Integer.parseInt(value) == 0) {
            activity.showToast(R.string.wallet_input_money);
            return;
        }
        activity.dialog.show();
        UserLogic.iCustomAppPayOrderReq(Integer.valueOf(value), new PayOrderCallback(activity));
    }
}
