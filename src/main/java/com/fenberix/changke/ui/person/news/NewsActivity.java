package com.fenberix.changke.ui.person.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.ui.adapter.NewsPagerAdapter;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;

/**
 * 消息中心: 互动消息 / 系统消息
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.pst_news_tab)
    PagerSlidingTabStrips mPstTitle;
    @BindView(R.id.vp_news_container)
    ViewPager mVpContent;

    private NewsPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showTitleString(getString(R.string.news_center));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.title_news));
        mVpContent.setAdapter(pagerAdapter);
        mPstTitle.setViewPager(mVpContent);
    }
}
