/*
 * Shows the wallet menu: a toolbar with a back icon and two rows that open MyIncomeActivity and
 * MyAccountActivity. Row clicks reach the two navigation methods through the view binder that
 * ButterKnife.bind installs, and that binder calls them directly from the same package, so they
 * must stay non-private.
 */
package com.fenberix.changke.ui.person.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must run before initToolbar, which uses the toolbar field filled by binding.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new WalletBackListener(this));
    }

    /**
     * 我的收入
     */
    @OnClick(R.id.rl_income)
    void toMyIncomeActivity() {
        startActivity(new Intent(this, MyIncomeActivity.class));
    }

    /**
     * 我的账户
     */
    @OnClick(R.id.rl_account)
    void toMyAccountActivity() {
        startActivity(new Intent(this, MyAccountActivity.class));
    }
}
