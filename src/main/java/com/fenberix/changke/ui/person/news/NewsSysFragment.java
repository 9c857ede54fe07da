/*
 * Shows a paged list of system notifications with pull-to-refresh and load-more, following the
 * same flow as the interaction list. A page number is sent through NotificationLogic, and the
 * MySystemMsgResp event delivered on the main thread is shown by handleData or by the empty state.
 * The fragment subscribes on the default EventBus in onCreateView and onResume, and unsubscribes
 * in onPause, so a response arriving while paused is not delivered. Tapping a row opens a person
 * page, a play view or a web page according to the message's advice type, using the id or address
 * in one string field.
 */
package com.fenberix.changke.ui.person.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseFragment;
import com.fenberix.changke.logic.NotificationLogic;
import com.fenberix.changke.net.protocol.bean.SystemMsgInfo;
import com.fenberix.changke.net.protocol.notification.MySystemMsgResp;
import com.fenberix.changke.ui.adapter.NotifiSysAdapter;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.HorizontalDividerDecoration;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统列表
 */

public class NewsSysFragment extends BaseFragment implements
        XRecyclerView.LoadingListener, NotifiSysAdapter.SysListener {

    @BindView(R.id.recycle_news_sys)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView mTvEmpty;

    private LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page index: 0 for the first load and every refresh, plus one for each load-more.
     */
    private int mPage;
    private NotifiSysAdapter mAdapter;
    /**
     * Limits binding, list setup and the first query to the first onCreateView of this instance.
     */
    private boolean isFirstLoad = true;
    private Context mContext;
    /**
     * Set by onLoadMore so the next response is appended; handleData, showEmptyState and
     * onRefresh clear it.
     */
    private boolean isLoadingMore;
    private String TAG = NewsSysFragment.class.getSimpleName();


    private void showToast(String message) {
        ToastUtil2.showLongToast(message, mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_sys;
    }

    public static NewsSysFragment newInstance() {
        return new NewsSysFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null)
            mContext = getActivity();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (isFirstLoad) {
            ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
            initRecyclerView();
            mPage = 0;
            // With no network no query is sent, and the empty text names the network problem.
            if (NetworkUtil.isNetworkAvailable(mContext))
                loadData();
            else
                showEmptyState();
            isFirstLoad = false;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void loadData() {
        NotificationLogic.querySysNoti(mPage);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext
                , LinearLayoutManager.VERTICAL
                , false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(mContext, R.drawable.divider_horizontal_drawable
                , DensityUtil2.dip2px(mContext, 10.0F)));   //设置item的间距
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingMoreEnabled(true);      //允许加载更多
        mRecyclerView.setPullRefreshEnabled(true);      //允许下拉刷新
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mAdapter = new NotifiSysAdapter(mContext);
        mAdapter.setSysListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * For a first load or refresh, shows the empty text: the network message when offline, the
     * no-system-notice message otherwise. During load-more only the flag is cleared.
     */
    private void showEmptyState() {
        if (!isLoadingMore) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (!NetworkUtil.isNetworkAvailable(mContext))
                mTvEmpty.setText(mContext.getString(R.string.empty_net_show));
            else
                mTvEmpty.setText(mContext.getString(R.string.empty_sys_noti_show));
        }
        isLoadingMore = false;
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        isLoadingMore = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mPage++;
        // Example: with page 0 loaded, the first load-more sends page 1 and flags the answer to be
        // appended.
        isLoadingMore = true;
        loadData();
    }

    /**
     * During load-more a non-empty page is appended. Otherwise it replaces the items and hides the
     * empty text. An empty page shows the empty text only outside load-more, so earlier items stay
     * visible when paging runs out.
     */
    private void handleData(List<SystemMsgInfo> list) {

        if (CollectionUtils.isNotEmpty(list)) {
            if (isLoadingMore) {
                mAdapter.appendItems(list);
                isLoadingMore = false;
            } else {
                mAdapter.setItems(list);
                mTvEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // Fewer than 10 items is taken as the last page. For example, 4 items turns load-more
            // off, while 10 items keeps it on for the next page.
            if (list.size() < 10 && mRecyclerView != null)    //不足10条说明已经加载完成
                mRecyclerView.setNoMore(true);
            else
                mRecyclerView.setNoMore(false);

        } else {
            if (!isLoadingMore) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(getString(R.string.empty_sys_noti_show));
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mTvEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        isLoadingMore = false;
    }

    /**
     * 系统消息列表回调
     */
    @Override
    public void onItemClick(SystemMsgInfo systemMsgInfo) {
        Logger.logDebug("", "onItemClick-" + systemMsgInfo.toString());
        if (systemMsgInfo != null) {
            // Advice type 101 reads the string field as a numeric user id, 102 and 112 as a room
            // id, and 103 as a web address. Other types do nothing.
            switch (systemMsgInfo.getAdvicesType()) {
                case 101:
                    //打开个人主页
                    if (!TextUtils.isEmpty(systemMsgInfo.getHurlOrId())) {
                        try {
                            // For example, "12345" becomes user id 12345. Text, or a number too
                            // large for a long, throws NumberFormatException, which is caught, so
                            // the tap does nothing.
                            long userId = Long.valueOf(systemMsgInfo.getHurlOrId());
                            ActivityUtil.startPersonPage(mContext, userId, 0);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 102:
                case 112:
                    //打开播放页
                    if (!TextUtils.isEmpty(systemMsgInfo.getHurlOrId())) {
                        try {
                            // Only digit strings are parsed, so a value such as "abc" is skipped
                            // without an exception. A digit string too large for a long still
                            // throws and is caught.
                            if (TextUtils.isDigitsOnly(systemMsgInfo.getHurlOrId())) {
                                long roomId = Long.valueOf(systemMsgInfo.getHurlOrId());
                                ActivityUtil.startPlayView(mContext, roomId);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 103:
                    //打开web
                    ActivityUtil.startWeb(mContext, systemMsgInfo.getHurlOrId());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySystemMsgResp(MySystemMsgResp resp) {
        Logger.logInfo(TAG, "MySystemMsgResp-" + resp);
        // Both indicators are ended for every response, so neither spinner stays on after a
        // failure.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }

        // Result code -1 only shows the timeout message and leaves the list and the load-more flag
        // unchanged. Result 200 carries a page, and any other result shows the empty state.
        if (-1 == resp.getResultCode())
            showToast(mContext.getString(R.string.network_timeout));
        else if (resp.getResult() == 200)
            handleData(resp.getInfo());
        else
            showEmptyState();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes while paused, and onResume subscribes again. Events posted in between are
        // not delivered to this fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
