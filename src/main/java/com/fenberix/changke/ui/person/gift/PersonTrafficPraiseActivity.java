/*
 * Shows the user's traffic balance above two tabbed record lists, with links to an
 * extraction-record page and an extract-to-phone page. onCreate binds the views and builds the
 * pager, whose adapter makes one list fragment per tab. Each onResume registers with EventBus and
 * requests one record page through GiftLogic.loadTrafficList. The QueryRecordResp then arrives on
 * the main thread carrying the balance, which is shown in MB or GB and kept in income. onClick
 * uses that value to allow or refuse the extract action.
 */
package com.fenberix.changke.ui.person.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.logic.GiftLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.gift.QueryRecordResp;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流量明细
 */
public class PersonTrafficPraiseActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_click_record)
    TextView tvClickRecord;
    @BindView(R.id.tv_add_amount)
    TextView tvAddAmount;
    @BindView(R.id.tv_add_unit)
    TextView tvAddUnit;
    @BindView(R.id.tv_click_tophone)
    TextView tvClickTophone;
    @BindView(R.id.pst_person_home)
    PagerSlidingTabStrips pstPersonHome;
    @BindView(R.id.vp_person_home_content)
    ViewPager vpPersonHomeContent;

    /**
     * Read from the application context when the field is initialised, before onCreate, so it does
     * not depend on this activity's resources. The pager adapter indexes two entries, so the array
     * needs at least two.
     */
    private String[] titles = App.getContext().getResources().getStringArray(R.array.title_traffic);
    private TrafficPraisePagerAdapter pagerAdapter;
    private String tag = PersonTrafficPraiseActivity.class.getSimpleName();
    /**
     * Set by loadData and cleared by the first successful response, so one request updates the
     * balance at most once.
     */
    private boolean awaitingResult = false;   //是否需要 显示刷新数据
    /**
     * Stays 0 until a successful response arrives, so the extract button refuses until then.
     */
    private int income;  //流量余额

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_praise);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check stops a second register call
        // for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData(); //刷新数据
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistered in onStop, so responses that arrive while the screen is hidden are not
        // applied to the views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        pagerAdapter = new TrafficPraisePagerAdapter(getSupportFragmentManager(), titles);
        vpPersonHomeContent.setAdapter(pagerAdapter);
        pstPersonHome.setViewPager(vpPersonHomeContent);
        ivBack.setOnClickListener(this);
        tvClickRecord.setOnClickListener(this);
        tvClickTophone.setOnClickListener(this);
    }

    private void loadData() {
        // Only the income count from the response is used here. The type, page and size arguments
        // are passed to GiftLogic unchanged.
        GiftLogic.loadTrafficList(1, 0, 10);
        awaitingResult = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrafficListDataResp(QueryRecordResp resp) {
        Logger.logInfo(tag, "  PersonTraffic onTrafficListDataResp: " + resp);

        // Any QueryRecordResp posted on the bus reaches this method, including responses to the
        // list presenters' requests. The flag limits the update to the first successful one after
        // each loadData. Result code -1 or a nonzero result leaves the display and the flag
        // unchanged.
        if (awaitingResult && -1 != resp.getResultCode() && resp.getResult().intValue() == 0) {
            income = resp.getIncomeCount();
            if (income >= 1024) {
                tvAddUnit.setText("GB");
                DecimalFormat df = new DecimalFormat("#.##");
                // Divides in double so fractions survive, and "#.##" keeps at most two decimals
                // and drops trailing zeros. For example, 1536 gives 1.5, 2048 gives 2, and 2000
                // gives 1.953125, shown as 1.95.
                tvAddAmount.setText(df.format(Double.valueOf(income) / 1024));
            } else {
                // Below 1024 the amount is shown in MB.
                tvAddUnit.setText("MB");
                tvAddAmount.setText(income + "");
            }
            awaitingResult = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_click_record:  //查看提取记录
                // The user id is appended as the only query parameter, so the configured URL must
                // not already carry a query string.
                ActivityUtil.startWeb(PersonTrafficPraiseActivity.this, ServerConfig.getInstance().getExtractionRecordUrl()
                        + "?userid=" + AccountManager.getInstance().getUserId(), "提取记录", false);

                break;
            case R.id.tv_click_tophone:  //提取到手机
                // Same 1024 threshold as the GB display, so the page opens only when the balance
                // is shown in GB.
                if (income < 1024) {
                    ToastUtil2.showShortToast
                            ("流量余额需大于1GB才能提取到手机哦", this);
                } else {
                    ActivityUtil.startWeb(PersonTrafficPraiseActivity.this, ServerConfig.getInstance().getExtractUrl() + "?userid=" +
                            AccountManager.getInstance().getUserId(), "提取到手机", false);
                }

                break;
        }
    }
}
