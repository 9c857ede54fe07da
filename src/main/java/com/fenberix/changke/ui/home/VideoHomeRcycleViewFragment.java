/*
 * One home tab showing a two-column staggered video list for the type byte passed to newInstance.
 * onFirstLoad reads that type, creates a VideoPresenterImpl that sets presenter through accept,
 * and wires the adapter and XRecyclerView listeners; refresh and load-more then call
 * presenter.loadVideos, whose replies come back through showVideos, appendVideos and showError.
 * pageIndex counts pages already received and is reset to 0 by each refresh. For the tab whose
 * type equals Constants.oneByteB, a login panel replaces the list while logged out, and login
 * events from the EventBus swap them back and either run or defer a refresh.
 */
package com.fenberix.changke.ui.home;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseFragmentWithRcycleView;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.net.protocol.account.ThirdLoginResp;
import com.fenberix.changke.net.protocol.account.UserLoginResp;
import com.fenberix.changke.ui.adapter.VideoHomeItemAdapter;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Tab具体内容fragment
 *
 */
public class VideoHomeRcycleViewFragment extends BaseFragmentWithRcycleView implements View.OnClickListener,XRecyclerView.LoadingListener,VideoListContract.VideoView{

    private static final String TAG = VideoHomeRcycleViewFragment.class.getSimpleName();

    private VideoHomeItemAdapter adapter;
    /**
     * Default until onFirstLoad replaces it with the "type" argument.
     */
    private Byte type = 1;

    private VideoListContract.VideoPresenter presenter;

    /**
     * Next page to request: a refresh sets 0, and each non-empty page received adds one. For
     * example, a refresh asks for page 0; ten items arrive, so it becomes 1 and the next load-more
     * asks for page 1.
     */
    private int pageIndex = 0;
    private List<String> cachedKeywords = new ArrayList<>();
    private List datas;
    /**
     * Decides whether a later login response only defers a refresh through needRefresh, or
     * (nothing shown yet) also refreshes a visible tab at once.
     */
    private boolean hasData = false;
    /**
     * Set by the login handlers and read by setUserVisibleHint; refreshData2 clears it only when
     * it actually sends a request.
     */
    public boolean needRefresh = false;// 是否需要刷新

    /**
     * Must equal the presenter's page size of 10, since a page shorter than this is taken as the
     * last one.
     */
    private int pageSize = 10;//每页显示条数

    TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            refreshData2();
        }

    };

    /**
     * Keeping the type in the arguments Bundle lets it survive re-creation of the fragment;
     * onFirstLoad reads it back.
     */
    public static VideoHomeRcycleViewFragment newInstance(Byte type) {
        Bundle args = new Bundle();
        args.putByte("type", type);
        VideoHomeRcycleViewFragment fragment = new VideoHomeRcycleViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 在关注界面，未登录的状态时需要显示：登录框
     */
    private void updateLoginState() {
        // Only ever hides the list; the reverse switch happens in onStart, setUserVisibleHint and
        // the login handlers.
        if (type == Constants.oneByteB) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                rlHomeFollowUnLogin.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void showEmptyView() {
        tvEmptyShow.setText(this.getString(R.string.home_video_empty));
        ViewGroup.LayoutParams layoutParams = tvEmptyShow.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        tvEmptyShow.setLayoutParams(layoutParams);
        tvEmptyShow.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
        xRecyclerView.setEmptyView(tvEmptyShow);
    }


    //加载最新数据
    private void refreshData2() {
        // No request is sent when the list view is absent or xRecyclerView.isLoadingData() is true.
        if(xRecyclerView==null || xRecyclerView.isLoadingData()){
            return;
        }


        // presenter is null until onFirstLoad, so an early call does nothing and leaves
        // needRefresh set.
        if(presenter!=null){

            LogUtils.d("refreshData_type:" + type);
            //最新数据下标是从0开始
            pageIndex = 0;
            // false marks a replace load, so the reply goes to showVideos.
            presenter.loadVideos(type,pageIndex,false);
            needRefresh = false;
        }
    }

    private void requestNextPage() {

        // Sends the current pageIndex, which showVideos and appendVideos have already moved past
        // the last page received.
        presenter.loadVideos(type,pageIndex,true);
    }

    @Override
    public void onRefresh() {
        LogUtils.d(TAG + ":    onRefresh");
        // Skipped while xRecyclerView.isLoadingData() is true.
        if(!xRecyclerView.isLoadingData()){
            refreshData2();
        }
    }


    @Override
    public void accept(VideoListContract.VideoPresenter presenter) {
        // Called from the VideoPresenterImpl constructor during onFirstLoad; this is how presenter
        // gets its value.
        this.presenter = presenter;
    }

    @Override
    public void showError(String message) {
        // Either message completes the refresh and load-more states after showing the toast.
        if (TextUtils.isEmpty(message)){
            ToastUtil2.showShortToast(getActivity(),getString(R.string.empty_net_show));
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }else {

            ToastUtil2.showShortToast(getActivity(),message);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showVideos(List list) {
        datas = list;
        LogUtils.d(TAG+":    refreshDataComplet");
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // The adapter is reset before the size check, so an empty first page clears old items and
        // leaves only the empty view.
        adapter.reset();
        showEmptyView();

        // Null or empty: no more pages, and pageIndex and hasData stay unchanged. A short page,
        // e.g. 7 of 10, is still added but switches load-more off.
        if (null == datas || datas.size() == 0){
            xRecyclerView.setNoMore(true);
            return;
        }else if (datas.size() < pageSize){
            xRecyclerView.setNoMore(true);
        }
        pageIndex++;
        adapter.addItems(datas);
        // Records that content has been shown, which changes how the login handlers react.
        hasData = true;
    }

    @Override
    public void onLoadMore() {
        LogUtils.d(TAG+":    onLoadMore");
        if(!xRecyclerView.isLoadingData()){
            requestNextPage();
        }
    }

    @Override
    public void appendVideos(List valueList) {
        xRecyclerView.loadMoreComplete();
        xRecyclerView.loadMoreComplete();
        // An empty page stops load-more without moving pageIndex; a short one is still inserted
        // and stops further loads.
        if(valueList==null || valueList.size()==0){
            xRecyclerView.setNoMore(true);
            return;
        }else if (valueList.size() < pageSize){
            xRecyclerView.setNoMore(true);
        }
        pageIndex++;
        adapter.insertItems(valueList);
    }

    @Override
    protected void loadData() {

        // Logged-out users on this tab get the login panel instead of the list; every other case
        // only puts the list into its refreshing state and sends no request directly.
        if (type == Constants.oneByteB) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                rlHomeFollowUnLogin.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
                tvEmptyShow.setVisibility(View.GONE);//因为【关注】模块，需要由未登录变成已经登录后，才加载数据，因此这里不需要显示“empty数据”，登录一下就自动刷新数据
            } else {
                LogUtils.d(TAG+" initData()   refreshData() ");
                xRecyclerView.setRefreshing(true);

            }
        } else {
            LogUtils.d(TAG+" initData()   refreshData() ");
            xRecyclerView.setRefreshing(true);

        }
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();

        // Must run before updateLoginState and the adapter, which both depend on type.
        type = getArguments().getByte("type");
        updateLoginState();

        // The constructor calls accept, which sets presenter, so the null check below passes once
        // this has run.
        new VideoPresenterImpl(this);
        if(presenter!=null){
            presenter.onShow();
        }

        adapter = new VideoHomeItemAdapter(getActivity(), type,xRecyclerView);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.setItemPrefetchEnabled(false);

        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // From here on, pull and scroll gestures reach onRefresh and onLoadMore.
        xRecyclerView.setLoadingListener(this);

        tvPhoneLogin.setOnClickListener(this);
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_login:
                ActivityUtil.checkLoginAndRequestLogin(getActivity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp resp) {
        LogUtils.d(TAG + " onLoginResp() called with: resp = [" + resp + "]");
        // Only result 0 counts as a login; the panel is swapped for the list. If content was shown
        // before, the refresh waits until the tab becomes visible; otherwise it runs at once when
        // visible, and hasData is set so later logins only defer.
        if (-1 != resp.getResultCode()) {
            if(resp.getResult().intValue() ==0){
                rlHomeFollowUnLogin.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
                if (hasData) {
                    needRefresh = true;
                } else {// 数据为空
                    hasData = true;
                    needRefresh = true;
                    if (getUserVisibleHint()) {
                        refreshData2();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG," onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is resubscribed here only while the tab is visible; setUserVisibleHint
        // handles the switch to visible later.
        if(presenter!=null && getUserVisibleHint()) {
            presenter.onShow();
        }




        // On this tab, the panel and list are switched to match the login state, but only while
        // the tab is visible.
        if (type == Constants.oneByteB) {
            if (AccountManager.getInstance().isLoggedIn() && getUserVisibleHint()) {
                rlHomeFollowUnLogin.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        }


        LogUtils.d(TAG+"  onStart  type："+"  "+type);
        if (type == Constants.oneByteB) {
            if (!AccountManager.getInstance().isLoggedIn() && getUserVisibleHint()) {

                rlHomeFollowUnLogin.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }
        }

        LogUtils.d(TAG, " onStart()");
        // Subscribes the fragment itself, so login events reach onLoginResp and onThirdLoginResp.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtils.d(TAG, " onStop()");
    }

    /**
     * =====================第三方登陆成功后回调方法===【关注】模块===========================================
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        // Same handling as onLoginResp, applied to a third-party login result.
        if (-1 != resp.getResultCode()) {
            if (resp.getResult().intValue() == 0) {

                LogUtils.d(TAG + "     onThirdLoginResp:   ");

                rlHomeFollowUnLogin.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);

                if (hasData) {
                    needRefresh = true;
                } else {// 数据为空
                    hasData = true;
                    needRefresh = true;
                    if (getUserVisibleHint()) {
                        refreshData2();
                    }
                }
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resubscribes the presenter, runs any deferred refresh and corrects the
        // login panel; becoming hidden unsubscribes the presenter, so video replies stop reaching
        // this view.
        if (getUserVisibleHint()) {

            if (presenter != null){
                presenter.onShow();
            }

            if (needRefresh) {
                LogUtils.d(TAG+" setUserVisibleHint()   refreshData() ");
                refreshData2();
            }



               if (type == Constants.oneByteB) {
                   // The null checks cover calls made before the views are bound.
                   if (AccountManager.getInstance().isLoggedIn() && null != xRecyclerView
                           && null != rlHomeFollowUnLogin) {
                       rlHomeFollowUnLogin.setVisibility(View.GONE);
                       xRecyclerView.setVisibility(View.VISIBLE);
                   }
               }

               LogUtils.d(TAG+"    setUserVisibleHint  onStart  type："+"  "+type);
               if (type == Constants.oneByteB) {
                   if (!AccountManager.getInstance().isLoggedIn() && getUserVisibleHint()
                           && null != xRecyclerView && null != rlHomeFollowUnLogin) {
                       rlHomeFollowUnLogin.setVisibility(View.VISIBLE);
                       xRecyclerView.setVisibility(View.GONE);
                       tvEmptyShow.setVisibility(View.GONE);//因为【关注】模块，需要由未登录变成已经登录后，才加载数据，因此这里不需要显示“empty数据”，登录一下就自动刷新数据
                   }
               }

        }else{
            if (presenter != null){
                presenter.onHide();
            }
        }
    }
}
