/*
 * Shows the withdrawal screen: a ListView with a balance header, a paged list of withdrawal
 * points, a confirm dialog and a button leading to the withdrawal record. onCreate binds views
 * before building the header, starts the balance and first-page requests, then installs layout and
 * scroll listeners; the network callbacks and listeners are separate classes given this activity.
 * Confirming the dialog sends selectedAmount to CurrencyLogic.applyExtractReq.
 */
package com.fenberix.changke.ui.person.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.CurrencyLogic;
import com.fenberix.changke.network.http.currency.model.QueryExtractPointInfo;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;
import com.fenberix.changke.ui.dialog.ConfirmTradeDialog;
import com.fenberix.changke.ui.dialog.ConfirmTradeDialog.ConfirmTradeListener;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.CashAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class CashActivity extends BaseActivity implements ConfirmTradeListener {

    CashAdapter adapter;

    TextView tvCdNumber;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_cash)
    ListView lvCash;
    @BindView(R.id.btn_cash)
    Button btnCash;

    public ConfirmTradeDialog confirmDialog; // 交易确认弹窗

    /**
     * The paging fields are package-private, so other classes in this package, such as the
     * callbacks and listeners built with this activity, can read and change them.
     */
    int pageCount;
    private int pageIndex = 0;//请求页数
    int pageSize = 8;//请求页大小
    boolean hasMore = true;//列表是否还有更多内容

    List<QueryExtractPointInfo> extractPoints = new ArrayList<>();

    List<QueryUserCurrency> userCurrencies = new ArrayList<>();

    public long balance; // 余额
    public long selectedAmount = 0; // 选中提现的数额

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash);
        // Must run before initHeader, which uses toolbar and lvCash.
        ButterKnife.bind(this);
        confirmDialog = new ConfirmTradeDialog(this, R.style.dialog3, getString(R.string.setting_confirm_cash));
        confirmDialog.setConfirmTradeListener(this);
        initHeader();
        loadUserCurrency();
        loadExtractPoints();
        setListeners();
    }

    private void initHeader() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new CashActivityBackListener(this));

        // Inflated with a null parent and added as a list header, so it scrolls with the list and
        // sits ahead of the adapter rows.
        View headerParent = LayoutInflater.from(this).inflate(R.layout.cash_activity_head, null);
        tvCdNumber = (TextView) headerParent.findViewById(R.id.tv_cd_number);

        lvCash.addHeaderView(headerParent);
    }

    /**
     * 加载用户余额信息
     */
    public void loadUserCurrency() {
        CurrencyLogic.queryUserCurrencysReq(new CashBalanceCallback(this));
    }

    /**
     * 加载第一页提现点列表
     */
    private void loadExtractPoints() {
        // Resets paging so the first request is page 0; loadMoreExtractPoints then asks for 1, 2
        // and so on, 8 rows each.
        pageIndex = 0;
        dialog.show();
        CurrencyLogic.queryExtractPointsReq(pageIndex, pageSize, new CashExtractPointsCallback(this));
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        lvCash.getViewTreeObserver().addOnGlobalLayoutListener(new CashLayoutListener(this));
        lvCash.setOnScrollListener(new CashScrollListener(this));
    }

    /**
     * 加载下一页提现点列表
     */
    final void loadMoreExtractPoints() {
        pageIndex++;
        CurrencyLogic.queryExtractPointsReq(pageIndex, pageSize, new CashMoreExtractPointsCallback(this));
    }

    @OnClick(R.id.btn_cash) void toCashRecord() {
        startActivity(new Intent(this, CashOutRecordActivity.class));
    }

    /**
     * 提现确认按钮点击后 调用提现接口
     */
    @Override public void onfirmTrade(ConfirmTradeDialog dialog) {
        // Here the parameter named dialog hides the inherited loading dialog, so the confirm
        // dialog is closed through its field; applyExtract then shows the inherited one.
        confirmDialog.dismiss();
        applyExtract(selectedAmount);
    }

    public void applyExtract(long amount) {
        dialog.show();
        CurrencyLogic.applyExtractReq(this, amount, new CashApplyExtractCallback(this));
    }
}
