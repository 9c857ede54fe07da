/*
 * Shows the user's exchange history in a paged ListView, 20 rows per request. onCreate binds
 * views, sets up back navigation, loads page 0 with the loading dialog shown, then adds layout and
 * scroll listeners. Later pages go through loadNextPage with a separate callback class.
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
import com.fenberix.changke.network.http.currency.model.QueryExchangeDetail;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.ExchangeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 零钱兑换记录
 */

public class ExchangeRecordActivity extends BaseActivity {

    ExchangeRecordAdapter adapter;
    TextView headerTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_record)
    ListView lvRecord;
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

    List<QueryExchangeDetail> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        initToolbar();
        loadFirstPage();
        setListeners();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new ExchangeRecordBackListener(this));
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        dialog.show();
        // Resetting page here means the next loadNextPage asks for page 1. Example: two later
        // calls request pages 1 and 2.
        page = 0;
        CurrencyLogic.queryExchangeDetailsReq(page, pageSize, new ExchangeRecordDetailsCallback(this));
    }

    /**
     * 设置view级别的监听
     */
    private void setListeners() {
        // A global layout listener runs on every layout pass of the list until it is removed, so
        // it fires again whenever the list is laid out.
        lvRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ExchangeRecordLayoutListener(this));
        lvRecord.setOnScrollListener(new ExchangeRecordScrollListener(this));
    }

    /**
     * 加载后续页面数据
     */
    final void loadNextPage() {
        page++;
        CurrencyLogic.queryExchangeDetailsReq(page, pageSize, new ExchangeRecordMoreCallback(this));
    }
}
