/*
 * Shows the user's account screen: a list of pay points, a header with a text view, an input field
 * and a button, and a separate button that opens RechargeActivity. onCreate binds views and builds
 * the header. It then starts two requests, the user's currencies and the first page of pay points,
 * and each one shows the shared progress dialog. Layout and scroll listeners are attached to the
 * list, and loadNextPage advances the page counter and requests the next batch. pay starts a
 * payment through the payment SDK with the given transaction id and records a statistics event.
 */
package com.fenberix.changke.ui.person.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.CurrencyLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;
import com.fenberix.changke.network.http.user.model.QueryPayPointInfo;
import com.fenberix.changke.ui.dialog.PayStatusDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.PayPointAdapter;
import com.fenberix.changke.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements PayStatusDialog.OnStatusConfirmListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Button btnValue;

    @BindView(R.id.lv_recharge_list)
    ListView lvRechargeList;

    EditText etValue;
    TextView tvCdNumber;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    PayPointAdapter rechargeAdapter;
    List<QueryPayPointInfo> payPoints = new ArrayList<>();

    /**
     * Zero-based page index: loadPayPoints requests page 0, and each loadNextPage call increments
     * it before requesting, so the second batch asked for is page 1.
     */
    private int page = 0;
    /**
     * Fixed batch size passed with every pay-point request, first page and later pages alike.
     */
    int pageSize = 20;
    int totalCount;

    boolean hasMore = true;

    List<QueryUserCurrency> currencies = new ArrayList<>();

    PayStatusDialog payStatusDialog;

    /**
     * Created when the field is initialized, so one callback instance receives the result of every
     * payment started from this activity.
     */
    IPayResultCallback payCallback = new PayResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Must run before initViews, which dereferences toolbar and lvRechargeList.
        ButterKnife.bind(this);
        initViews();
        loadCurrencies();
        loadPayPoints();
        setupListeners();
    }

    private void loadPayPoints() {
        dialog.show();
        // Uses the current page, 0 on first load; results go to PayPointsCallback, a different
        // callback from the one that handles later pages.
        UserLogic.queryPayPointsReq("1", page, pageSize, new PayPointsCallback(this));

    }

    final void loadCurrencies() {
        dialog.show();
        CurrencyLogic.queryUserCurrencysReq(new CurrencyCallback(this));
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // any container; the view then becomes a list header that scrolls with the rows.
        View header = LayoutInflater.from(this).inflate(R.layout.my_account_head,null);
        tvCdNumber = (TextView) header.findViewById(R.id.tv_cd_number);
        etValue = (EditText) header.findViewById(R.id.et_value);
        btnValue = (Button) header.findViewById(R.id.btn_value);

        // As a header it occupies list position 0, so item positions reported by the ListView are
        // offset by one relative to the adapter's data.
        lvRechargeList.addHeaderView(header);

        btnValue.setOnClickListener(new ValueClickListener(this) );
    }

    @OnClick(R.id.btn_recharge)
    void toRechargeActivity(){
        startActivity(new Intent(this,RechargeActivity.class));
    }

    private void setupListeners() {
        lvRechargeList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this) );
        lvRechargeList.setOnScrollListener(new ScrollListener(this) );
    }

    final void loadNextPage() {
        // The increment comes first, so the request asks for the page after the last one
        // requested.
        page++;
        UserLogic.queryPayPointsReq("1", page, pageSize, new NextPagePointsCallback(this));
    }

    public void startPay(MyAccountActivity myAccountActivity, String id) {
        // The order string carries the transaction id as transid followed by the app id, and
        // payCallback receives the outcome.
        IAppPay.startPay(myAccountActivity, "transid="+id+"&appid=YOUR_IAPPPAY_APP_ID",payCallback);

    }

    @Override
    public void onConfirm(PayStatusDialog dialog) {
        // Only closes the status dialog; confirming starts no reload.
        dialog.dismiss();
    }

    public void pay(String id) {
        startPay(this,id);
        // The statistics event is recorded right after the payment is started, whatever its
        // outcome.
        StatisticsUtil.onEvent(getContext(),StatisticsUtil.EVENT_PAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
