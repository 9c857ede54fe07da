/*
 * Shows the user's withdrawal history in a paged ListView, 20 rows per request. onCreate binds
 * views, sets up back navigation, requests the first page with the loading dialog shown, and then
 * adds layout and scroll listeners; later pages come through loadNextPage with a separate callback
 * class.
 */
package com.fenberix.changke.ui.person.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.CurrencyLogic;
import com.fenberix.changke.network.http.currency.model.QueryExtractDetail;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.CashOutRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */

public class CashOutRecordActivity extends BaseActivity {

    CashOutRecordAdapter adapter;
    TextView headerTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_cashout)
    ListView lvCashout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Package-private, so the callbacks and listeners built with this activity in this package can
     * read and update the paging state.
     */
    int pageCount;
    private int page = 0; // 分页请求page
    int pageSize = 20; // 分页请求pageSize
    boolean hasMore = true; // 是否可以继续加载更多

    List<QueryExtractDetail> details = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_record);
        ButterKnife.bind(this);
        initToolbar();
        loadFirstPage();
        setListeners();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new CashOutRecordBackListener(this));
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        dialog.show();
        // Page 0 is passed directly while page keeps its initial 0, so the first loadNextPage
        // requests page 1. Example: three calls request pages 1, 2 and 3.
        CurrencyLogic.queryExtractDetailsReq(0, pageSize, new CashOutRecordDetailsCallback(this));
    }

    /**
     * 设置view级别的监听
     */
    private void setListeners() {
        lvCashout.getViewTreeObserver().addOnGlobalLayoutListener(new CashOutRecordLayoutListener(this));
        lvCashout.setOnScrollListener(new CashOutRecordScrollListener(this));
    }

    /**
     * 加载后续页面数据
     */
    final void loadNextPage() {
        // Incremented before the request, so each call asks for the following page.
        page++;
        CurrencyLogic.queryExtractDetailsReq(page, pageSize, new CashOutRecordMoreCallback(this));
    }
}
