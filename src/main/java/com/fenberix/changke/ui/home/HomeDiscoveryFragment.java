/*
 * Shows a rotating advertising banner as the header of a pull-to-refresh, load-more list of
 * topics, and acts as the view that a presenter fills through callbacks. onFirstLoad builds the
 * adapter, inflates the banner header and registers this fragment as the list's loading listener.
 * loadData, which pull-to-refresh also reaches, resets pageIndex to 0 and asks the presenter for
 * both the banner ads and the first topic page, while load-more asks for the next page. The
 * refreshing flag links each request to its reply: it decides whether topics replace the list or
 * are appended, and whether a failure rolls pageIndex back.
 */
package com.fenberix.changke.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.aliyun.demo.util.MyLog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseFragmentWithRcycleView;
import com.fenberix.changke.net.protocol.bean.AdvertisingInfo;
import com.fenberix.changke.net.protocol.bean.ThemeFind;
import com.fenberix.changke.ui.home.adapter.AdvertisingBannerHolder;
import com.fenberix.changke.ui.home.adapter.DiscoveryItemAdapter;
import com.fenberix.changke.ui.view.convenientbanner.ConvenientBanner;
import com.fenberix.changke.ui.view.convenientbanner.holder.HolderCreator;
import com.fenberix.changke.ui.view.convenientbanner.listener.OnPageSelectListener;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery tab: an advertising banner sits above a paged list of topics. This fragment is the
 * view side of HomeDiscoverContract; `presenter` is only ever assigned through accept.
 */
public class HomeDiscoveryFragment extends BaseFragmentWithRcycleView implements
        XRecyclerView.LoadingListener,
        HomeDiscoverContract.HomeDiscoverView {

    /**
     * The same list instance is handed to the banner in initBanner, so it is refilled in place
     * rather than replaced, and the click handler indexes into it by page position.
     */
    private List<AdvertisingInfo> advertisingList = new ArrayList();
    /**
     * Shared by reference with the adapter built in onFirstLoad, so changes here show after
     * notifyDataSetChanged.
     */
    private List<ThemeFind> topicList = new ArrayList<ThemeFind>();
    private View bannerView;
    private String TAG = HomeDiscoveryFragment.class.getSimpleName();
    /**
     * Page number of the last topic request: 0 after loadData, raised before each load-more
     * request and lowered again when that request fails.
     */
    private int pageIndex = 0;
    private HomeDiscoverContract.HomeDiscoverPresenter presenter;

    public static HomeDiscoveryFragment newInstance() {
        Bundle args = new Bundle();
        HomeDiscoveryFragment fragment = new HomeDiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after onFirstLoad has found the banner view, since banner is null before that.
     */
    private void initBanner() {
        banner.setPages(new HolderCreator() {
            @Override
            public AdvertisingBannerHolder newHolder() {
                return new AdvertisingBannerHolder();
            }
        }, advertisingList)
                .setPageIndicator(new int[]{R.drawable.round_point_unchecked, R.drawable.round_point_checked})
                .setOnPageSelectListener(new OnPageSelectListener() {
                    @Override
                    public void onPageSelected2(int position) {
                        // position is the selected page, used as an index into the same list the
                        // banner displays.
                        AdvertisingInfo advertisingInfo = advertisingList.get(position);
                        Integer goToType = advertisingInfo.getGoToType();

                        MyLog.e(TAG, "   advertisingInfo:   " + advertisingInfo);
                        // Type 0 opens the link unchanged; 7 adds query parameters; 1 and 2 read
                        // the link as a numeric id; any other type does nothing.
                        if (goToType == 0) {
                            ActivityUtil.startWeb(activity, advertisingInfo.getGoToLink(), null, true);
                        } else if (goToType == 7) {
                            String goToLink = advertisingInfo.getGoToLink();
                            if (AccountManager.getInstance().isLoggedIn()) {
                                String userId = String.valueOf(AccountManager.getInstance().getUserId());
                                // For an advertiseId of 5 and user 9 the link gets
                                // "?advertiseId=5&userId=9" appended; a signed-out user gets only
                                // "?advertiseId=5".
                                goToLink = goToLink + "?advertiseId=" + advertisingInfo.getAdvertiseId() + "&userId=" + userId;
                            } else {
                                goToLink = goToLink + "?advertiseId=" + advertisingInfo.getAdvertiseId();
                            }
                            ActivityUtil.startWeb(activity, goToLink, null, true);
                        } else if (goToType == 1) {
                            // The link must hold a decimal id here; a non-numeric link makes
                            // parseLong throw NumberFormatException.
                            ActivityUtil.startPersonPage(activity, Long.parseLong(advertisingInfo.getGoToLink()), 0);
                        } else if (goToType == 2) {
                            ActivityUtil.startPlayView(activity, Long.parseLong(advertisingInfo.getGoToLink()));
                        }
                    }

                });
    }


    private boolean refreshing = true;


    /**
     * 请求下一页
     */
    private void requestNextTopicPage() {
        // Pre-increment, so from page 0 the first load-more requests page 1; refreshing is then
        // cleared so the reply is appended.
        presenter.loadDiscoverList(++pageIndex);
        refreshing = false;
    }


    @Override
    public void onRefresh() {
        com.apkfuns.logutils.LogUtils.e(TAG + ":    onRefresh");
        // While xRecyclerView.isLoadingData() is true, no request is issued.
        if (xRecyclerView.isLoadingData()) {
            return;
        }
        // A refresh always restarts from page 0 and reloads the banner as well.
        loadData();
    }

    @Override
    public void accept(HomeDiscoverContract.HomeDiscoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        // Both indicators are ended because either a refresh or a load-more may be the request
        // that failed.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // A failed next page is requested again on the following load-more.
        if (!refreshing) {
            pageIndex--;
        }
    }

    @Override
    public void onLoadMore() {
        com.apkfuns.logutils.LogUtils.e(TAG + ":    onLoadMore");
        if (xRecyclerView.isLoadingData()) {
            return;
        }
        requestNextTopicPage();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // banner stays null until onFirstLoad runs, so visibility changes before that are ignored.
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void showEmpty() {
        // Only the refresh indicator is ended; the list keeps its current items.
        xRecyclerView.refreshComplete();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (banner != null) {
            // Auto-turning resumes with a 4000 ms interval each time the tab becomes visible.
            banner.startTurning(4000L);
        }
        if (presenter != null) {
            com.apkfuns.logutils.LogUtils.e(TAG + " ---onVisible --  ");
            presenter.onShow();
        }
    }

    @Override
    protected void loadData() {
        com.apkfuns.logutils.LogUtils.e(TAG + "        ------initData()");
        pageIndex = 0;
        // presenter is used without a null check, so accept must have been called before any load.
        presenter.loadSplashAd();
        presenter.loadDiscoverList(pageIndex);
        // Marks the coming topic reply as a first page, so onTopicRequestSuccessful clears the
        // list before adding.
        refreshing = true;
    }


    private DiscoveryItemAdapter adapter;
    private ConvenientBanner banner;

    /**
     * Kept for the banner and item click handlers, which start activities from it.
     */
    private FragmentActivity activity;

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        activity = getActivity();
        // The new presenter is not kept here. `presenter` stays null unless this constructor calls
        // accept.
        new HomeDiscoverPresenterImpl(this);
        // Registered before loadData sends, so replies that come before onStart are not lost.
        presenter.onShow();
        // Inflated without a parent, since addHeaderView below attaches it to the list.
        bannerView = inflater.inflate(R.layout.home_discovery_banner_view, null);
        banner = (ConvenientBanner) bannerView.findViewById(R.id.home_bl_banner);

        adapter = new DiscoveryItemAdapter(getActivity(), topicList);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new DiscoveryItemAdapter.DiscoverClickListener() {
            @Override
            public void onClick(int position, long topicId, String topicName) {
                ActivityUtil.startTopicListActivity(activity, position, topicId, topicName);
            }
        });
        // As a header, the banner scrolls with the topics instead of staying fixed.
        xRecyclerView.addHeaderView(bannerView);

        // Runs after banner is found above, since it configures that view.
        initBanner();

        //设置是否可以下拉刷新和上拉加载
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Routes pull-down to onRefresh and reaching the end to onLoadMore.
        xRecyclerView.setLoadingListener(this);
    }


    @Override
    public void onBannerRequestSuccessful(List advertisingInfos) {
        // Cleared and refilled instead of reassigned, because the banner holds this exact list.
        advertisingList.clear();
        advertisingList.addAll(advertisingInfos);

        banner.notifyDataSetChanged();
        // With exactly one ad, looping and swiping are turned off; with more, swiping is turned
        // on.
        if (advertisingInfos.size() == 1) {
            banner.setCanLoop(false);//不能循环滚动
            banner.setManualPageable(false);//不能手动切换
        } else {
            banner.setManualPageable(true);//能手动切换
        }
        xRecyclerView.refreshComplete();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            com.apkfuns.logutils.LogUtils.e(TAG + " ---onDestroy --  ");
            presenter.onHide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        com.apkfuns.logutils.LogUtils.e(TAG + " ---onStart --  ");
        if (presenter != null) {
            com.apkfuns.logutils.LogUtils.e(TAG + " ---onStart --  ");
            presenter.onShow();
        }
    }

    @Override
    public void onTopicRequestSuccessful(List topics) {
        // Only a first-page reply clears the list; later pages are appended.
        if (refreshing) {
            topicList.clear();
        }
        int size = topics.size();
        for (int i = 0; i < size; i++) {
            // Topics whose getDatas() is empty by CollectionUtils are dropped, so a reply of 10
            // topics with 2 empty ones adds 8.
            if (CollectionUtils.isNotEmpty(((ThemeFind) topics.get(i)).getDatas())) {
                topicList.add((ThemeFind) topics.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        xRecyclerView.refreshComplete();
    }
}
