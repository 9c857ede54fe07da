/*
 * Shows the records of one traffic type in an XRecyclerView, with pull-to-refresh and load-more
 * both sending requests through the presenter. A refresh resets page to 0, and showList replaces
 * the items only while a refresh is pending. Load-more asks for the current page, and showMoreList
 * appends the result. Each non-empty result advances page. Visibility changes and onStart/onStop
 * tell the presenter to register or unregister for responses.
 */
package com.fenberix.changke.ui.person.gift;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;

import com.aliyun.demo.util.MyLog;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.base.BaseFragmentWithRcycleView;
import com.fenberix.changke.net.protocol.bean.GoodsRecordInfo;
import com.fenberix.changke.ui.adapter.TrafficPraiseListAdapter;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List for one traffic type. Its presenter is attached from outside through onResult, and
 * stays null until then.
 */
public class TrafficPraiseListFragment extends BaseFragmentWithRcycleView implements
        XRecyclerView.LoadingListener, TrafficPraiseContract.View {

    /**
     * Read from the "traffic_type" argument that newInstance stores; the adapter uses 1 for the
     * first tab and 2 for the second.
     */
    private int trafficType;
    /**
     * Index of the next page to request. For example, a refresh asks for 0 and a non-empty reply
     * sets it to 1, so load-more then asks for 1 and moves it to 2.
     */
    private int page;
    private TrafficPraiseContract.Presenter presenter;
    private List<GoodsRecordInfo> items = new ArrayList<>();
    private TrafficPraiseListAdapter adapter;
    private String tag = TrafficPraiseListFragment.class.getSimpleName();

    /**
     * Set only by onRefresh, so showList ignores replies that no pull-to-refresh is waiting for.
     */
    private boolean refreshing = false;

    public static TrafficPraiseListFragment newInstance(int type) {
        Bundle args = new Bundle();
        TrafficPraiseListFragment fragment = new TrafficPraiseListFragment();
        args.putInt("traffic_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // With the loading listener set in onFirstLoad, switching the header into refreshing state
        // leads to onRefresh, which issues the request.
        xRecyclerView.setRefreshing(true);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();

        // Views and the adapter are set up here, not in onCreate, so this code runs when the base
        // class decides to load the fragment for the first time.
        trafficType = getArguments().getInt("traffic_type");

        adapter = new TrafficPraiseListAdapter(getActivity(), items);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setAdapter(adapter);

        // Makes the empty-view text fill the list area and centres it, then registers it so
        // XRecyclerView shows it while there are no items.
        if (tvEmptyShow != null) {
            tvEmptyShow.setText("暂时没有消息哦");
            ViewGroup.LayoutParams para;
            para = tvEmptyShow.getLayoutParams();
            para.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tvEmptyShow.setLayoutParams(para);
            tvEmptyShow.setGravity(Gravity.CENTER);
        }
        if (xRecyclerView != null) {
            xRecyclerView.setEmptyView(tvEmptyShow);
        }
    }

    @Override
    public void onLoadMore() {
        LogUtils.d("refreshData_type:" + trafficType);
        // Without a presenter the request is skipped and the load-more footer is never completed.
        if (presenter != null) {
            presenter.loadTrafficList(trafficType, page, true);
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.d(tag + "onRefresh");
        //下拉刷新
        if (!xRecyclerView.isLoadingData()) {
            refreshing = true;
            refreshData();
        }
    }

    private void refreshData() {
        LogUtils.d("refreshData_type:" + trafficType);
        page = 0;
        if (presenter != null) {
            presenter.loadTrafficList(trafficType, page, false);
        }
    }

    @Override
    public void onResult(TrafficPraiseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRefreshFailed() {

    }

    @Override
    public void showMoreList(List list) {
        xRecyclerView.loadMoreComplete();
        // An empty or null page leaves page unchanged, so the next load-more asks for the same
        // page again.
        if (CollectionUtils.isNotEmpty(list)) {
            items.addAll(list);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void showLoadMoreFailed() {

    }

    @Override
    public void showList(List list) {
        xRecyclerView.refreshComplete();
        // An empty refresh result keeps the old items on screen and page at 0, and still clears
        // the pending flag.
        if (refreshing) {
            if (CollectionUtils.isNotEmpty(list)) {
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                page++;
            }
            refreshing = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers only when this tab is the one shown, so a hidden tab does not react to
        // responses.
        if (presenter != null && getUserVisibleHint()) {
            MyLog.e(toString(), " onStart()");
            presenter.onShow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLog.e(toString(), " onStop ");
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLog.e(toString(), "  getUserVisibleHint : " + getUserVisibleHint());
        // The pager calls this when tabs switch, and the presenter registers or unregisters to
        // match. Before the presenter is attached nothing happens.
        if (getUserVisibleHint()) {
            if (presenter != null) {
                presenter.onShow();
            }
        } else {
            if (presenter != null) {
                presenter.onHide();
            }
        }
    }
}
