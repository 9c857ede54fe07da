/*
 * Shows a paged list of pay details under a notice text. onCreate binds views, sets the back
 * navigation and requests page 0 through CurrencyLogic with the progress dialog shown. It then
 * attaches layout and scroll listeners to the list. loadNextPage increments the page counter and
 * requests that page with a separate callback, so first-page and next-page results are handled by
 * different classes.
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
import com.fenberix.changke.network.http.pay.model.QueryPayDetail;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.PayDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.lv_recharge)
    ListView lvRecharge;
    List<QueryPayDetail> payDetails = new ArrayList<>();
    PayDetailAdapter payDetailAdapter;
    /**
     * Zero-based page counter shared by both loaders; loadFirstPage resets it to 0, so after three
     * loadNextPage calls it reads 3.
     */
    private int page = 0;
    int pageSize = 20;
    int totalCount;

    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initToolbar();
        loadFirstPage();
        setupListeners();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new RechargeBackListener(this));
    }

    /**
     * 加载分页第一页
     */
    private void loadFirstPage() {
        dialog.show();
        // The reset means calling this again restarts paging from the first page instead of
        // continuing from the last one.
        page = 0;
        CurrencyLogic.queryPayDetailsReq(page, pageSize, new PayDetailsCallback(this));
    }

    private void setupListeners() {
        lvRecharge.getViewTreeObserver().addOnGlobalLayoutListener(new RechargeLayoutListener(this));
        // Listeners are attached right after the first request is sent, without waiting for it to
        // complete.
        lvRecharge.setOnScrollListener(new RechargeScrollListener(this));
    }

    /**
     * 加载分页下一页
     */
    final void loadNextPage(){
        page++;
        CurrencyLogic.queryPayDetailsReq(page, pageSize, new NextPageDetailsCallback(this) );
    }
}
