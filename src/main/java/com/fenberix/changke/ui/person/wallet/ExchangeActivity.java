/*
 * Lets the user exchange balance for a fixed amount chosen from six preset buttons. onCreate binds
 * views, builds a confirm dialog with this activity as its listener, sets up back navigation and
 * requests the user's currency with the loading dialog shown. A preset button stores its amount in
 * selectedAmount and opens the dialog only when balance covers it; confirming sends that amount
 * through CurrencyLogic.exchangeCurrencyReq.
 */
package com.fenberix.changke.ui.person.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.CurrencyLogic;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;
import com.fenberix.changke.ui.dialog.ConfirmTradeDialog;
import com.fenberix.changke.ui.dialog.ConfirmTradeDialog.ConfirmTradeListener;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 零钱兑换
 */

public class ExchangeActivity extends BaseActivity implements ConfirmTradeListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.btn_exchange) Button btnExchange;
    @BindView(R.id.tv_cd_number) TextView tvCdNumber;
    @BindView(R.id.btn_two_hundred) Button btnTwoHundred;
    @BindView(R.id.btn_five_hundred) Button btnFiveHundred;
    @BindView(R.id.btn_one_thousand_and_five_hundred) Button btnOneThousabdAndFiveHundred;
    @BindView(R.id.btn_three_thousand) Button btnThreeThousand;
    @BindView(R.id.btn_five_thousand) Button btnFiveThousand;
    @BindView(R.id.btn_ten_thousand) Button btnTenThousand;

    /**
     * Compared with each preset amount; it starts at 0, so while it stays 0 every preset button
     * only shows the shortage toast.
     */
    long balance = 0; // 余额
    /**
     * Holds the last preset that passed its balance check; onfirmTrade sends whatever value is
     * here.
     */
    private long selectedAmount = 0; // 选中兑换的数额

    private ConfirmTradeDialog confirmDialog; // 交易确认弹窗

    List<QueryUserCurrency> userCurrencies = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        confirmDialog = new ConfirmTradeDialog(this, R.style.dialog3, getString(R.string.setting_confirm_exchange));
        confirmDialog.setConfirmTradeListener(this);
        initToolbar();
        loadUserCurrency();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new ExchangeBackListener(this));
    }

    final void loadUserCurrency() {
        dialog.show();
        CurrencyLogic.queryUserCurrencysReq(new ExchangeCurrencyCallback(this));
    }

    /**
     * Each preset follows the same rule: balance must be at least the amount. Example: balance
     * 4999 passes here with 2000 but fails in toFiveHundred, which needs 5000, and shows the toast
     * there.
     */
    @OnClick(R.id.btn_two_hundred) void toTwoHundred() {
        if (balance >= 2000) {
            selectedAmount = 2000;
            confirmDialog.show();
        } else {
            showToast(getString(R.string.setting_cd_lack));
        }
    }

    @OnClick(R.id.btn_five_hundred) void toFiveHundred() {
        if (balance >= 5000) {
            selectedAmount = 5000;
            confirmDialog.show();
        } else {
            showToast(getString(R.string.setting_cd_lack));
        }
    }

    @OnClick(R.id.btn_one_thousand_and_five_hundred) void toOneThousandAndFiveHundred() {
        if (balance >= 15000) {
            selectedAmount = 15000;
            confirmDialog.show();
        } else {
            showToast(getString(R.string.setting_cd_lack));
        }
    }

    @OnClick(R.id.btn_three_thousand) void toThreeThousand() {
        if (balance >= 30000) {
            selectedAmount = 30000;
            confirmDialog.show();
        } else {
            showToast(getString(R.string.setting_cd_lack));
        }
    }

    @OnClick(R.id.btn_five_thousand) void toFiveThousand() {
        if (balance >= 50000) {
            selectedAmount = 50000;
            confirmDialog.show();
        } else {
            showToast(getString(R.string.setting_cd_lack));
        }
    }

    @OnClick(R.id.btn_ten_thousand) void toTenThousand() {
        if (balance >= 100000) {
            selectedAmount = 100000;
            confirmDialog.show();
        } else {
            showToast(getString(R.string.setting_cd_lack));
        }
    }

    @OnClick(R.id.btn_exchange) void toExchangeRecord() {
        startActivity(new Intent().setClass(this, ExchangeRecordActivity.class));
    }

    private void exchangeCurrency(long amount) {
        dialog.show();
        // The long is turned into an Integer by parsing its decimal text; the preset amounts go up
        // to 100000, well within int range.
        Integer intAmount = Integer.parseInt(amount + "");
        // Records the exchange event before the request is sent.
        StatisticsUtil.onEvent(getContext(), StatisticsUtil.EVENT_EXCHANGE);
        CurrencyLogic.exchangeCurrencyReq("2", intAmount, "1", new ExchangeCallback(this));
    }

    @Override public void onfirmTrade(ConfirmTradeDialog dialog) {
        // The parameter named dialog hides the inherited loading dialog here, so this dismisses
        // the confirm dialog; exchangeCurrency then shows the inherited one.
        dialog.dismiss();
        exchangeCurrency(selectedAmount);
    }
}
