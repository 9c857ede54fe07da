/*
 * Shows the user's income screen with three balance text views and buttons for exchange and
 * withdrawal. onCreate binds views, registers on the default EventBus and loads the user's
 * currencies with the progress dialog shown. Each later QueryUserCurrency event on the bus
 * triggers another load on the main thread. toExchange opens ExchangeActivity, while toWithdraw
 * calls UserLogic.queryBindWX for the current user and leaves the next step to
 * WithdrawBindCallback. onDestroy unregisters from the bus.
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
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.uimodel.UserSession;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cd_count)
    TextView tvCdCount;
    @BindView(R.id.tv_cash_number)
    TextView tvCashNumber;
    @BindView(R.id.tv_cb_number)
    TextView tvCbNumber;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    List<QueryUserCurrency> currencies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so bus events reach this activity only
        // while it exists; registration needs the @Subscribe method below.
        EventBus.getDefault().register(this);
        initToolbar();
        loadCurrencies();
    }

    private void initToolbar() {
        this.toolbar.setNavigationIcon(R.mipmap.btn_back);
        this.toolbar.setNavigationOnClickListener(new IncomeBackListener(this));
    }

    private void loadCurrencies() {
        this.dialog.show();
        CurrencyLogic.queryUserCurrencysReq(new IncomeCurrencyCallback(this));
    }

    @OnClick({R.id.btn_exchange})
    void toExchange() {
        startActivity(new Intent(this, ExchangeActivity.class));
    }

    @OnClick({R.id.btn_withdraw})
    void toWithdraw() {
        this.dialog.show();
        // The withdrawal continues in WithdrawBindCallback once queryBindWX answers; the dialog is
        // shown before the request starts.
        UserLogic.queryBindWX(UserSession.getUserId(), new WithdrawBindCallback(this) );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadCurrencies can show the dialog directly; each event
     * starts its own request, so three events in a row start three loads.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(QueryUserCurrency event) {
        loadCurrencies();
    }
}
