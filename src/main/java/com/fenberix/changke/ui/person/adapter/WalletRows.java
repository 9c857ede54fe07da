package com.fenberix.changke.ui.person.adapter;

import android.content.Context;

import com.fenberix.changke.R;
import com.fenberix.changke.utils.DateUtils;

import java.util.Date;

/** Texts shared by the wallet rows: an amount with its currency name, and a record's time. */
class WalletRows {

    /** "200唱币" for currency "1", "2000积分" for "2". */
    static String amount(Context context, Number amount, String currencyType) {
        String name = context.getString("1".equals(currencyType) ? R.string.wallet_currency_coin : R.string.wallet_currency_points);
        return (amount == null ? 0 : amount) + name;
    }

    static String time(Long createTime) {
        return createTime == null ? "" : DateUtils.formatDate(new Date(createTime), "yyyy-MM-dd HH:mm");
    }
}
