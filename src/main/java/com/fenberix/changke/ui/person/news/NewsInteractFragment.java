/*
 * Shows a paged list of interaction notifications with pull-to-refresh and load-more. Each request
 * goes out through NotificationLogic with a page number. The answer comes back as an
 * InteractionMsgResp event on the main thread, so the fragment must be registered on the default
 * EventBus when it arrives. The isLoadingMore flag, set by onLoadMore, decides whether a response
 * is appended to the adapter or replaces its items; it is cleared after a response is handled.
 * Taps on a row or on a row's person go through the adapter's listener and open other screens.
 */
package com.fenberix.changke.ui.person.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenberix.changke.net.protocol.bean.InteractionInfo;
import com.fenberix.changke.net.protocol.notification.InteractionMsgResp;
import com.fenberix.changke.ui.adapter.NotifiInteractAdapter;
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
 * 消息-互动消息
 */
public class NewsInteractFragment extends BaseFragment implements
        XRecyclerView.LoadingListener, NotifiInteractAdapter.InteractListener {
    /**
     * Set by onLoadMore so the next response is appended rather than replacing the list;
     * handleData, showEmptyState and onRefresh clear it.
     */
    boolean isLoadingMore;
    @BindView(R.id.recycle_news_int)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView mTvEmpty;

    private LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page index sent with each query. It is reset to 0 on the first load and on
     * refresh, and goes up by one for each load-more.
     */
    private int mPage;
    private NotifiInteractAdapter mAdapter;
    /**
     * Guards the one-time binding, list setup and first query in onCreateView, so a later
     * onCreateView for the same instance does not repeat them.
     */
    private boolean isFirstLoad = true;
    private Context mContext;

    private void showToast(String message) {
        ToastUtil2.showLongToast(message, mContext);
    }

    /**
     * Applies one page of results. During load-more a non-empty page is appended; otherwise it
     * replaces the items. An empty page shows the empty text only for a first load or refresh, so
     * an empty load-more keeps the items already shown.
     */
    private void handleData(List<InteractionInfo> list) {

        if (CollectionUtils.isNotEmpty(list)) {
            if (isLoadingMore) {
                mAdapter.appendItems(list);
                isLoadingMore = false;
            } else {
                mAdapter.setItems(list);
            }
            mTvEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A page with fewer than 10 items is taken as the last one. For example, 7 items turns
            // load-more off, while exactly 10 leaves it on so the next load-more asks for the
            // following page.
            if (list.size() < 10 && mRecyclerView != null)    //不足10条说明已经加载完成
                mRecyclerView.setNoMore(true);
            else
                mRecyclerView.setNoMore(false);

        } else {
            if(!isLoadingMore){
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(getString(R.string.empty_inter_noti_show));
                mRecyclerView.setVisibility(View.GONE);
            }else {
                mTvEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        isLoadingMore = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_interact;
    }

    public static NewsInteractFragment newInstance() {
        return new NewsInteractFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity serves as the context for toasts, strings and navigation.
        if (mContext == null)
            mContext = getActivity();
        // Registers before the first query is sent so that the response event can reach this
        // fragment.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (isFirstLoad) {
            ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
            initRecyclerView();
            isFirstLoad = false;
            mPage = 0;
            // Without a network no query is sent, and the empty state shows the network message
            // instead.
            if(NetworkUtil.isNetworkAvailable(mContext))
                loadData();
            else
                showEmptyState();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void loadData() {
        NotificationLogic.queryInterNoti(mPage);
    }

    /**
     * For a first load or refresh, shows the empty text: the network message when offline, the
     * no-interaction message otherwise. During load-more it only clears the flag.
     */
    private void showEmptyState(){
        if(!isLoadingMore){
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if(!NetworkUtil.isNetworkAvailable(mContext))
                mTvEmpty.setText(mContext.getString(R.string.empty_net_show));
            else
                mTvEmpty.setText(mContext.getString(R.string.empty_inter_noti_show));
        }
        isLoadingMore = false;
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext
                , LinearLayoutManager.VERTICAL
                , false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(mContext, R.drawable.divider_horizontal_drawable
                , DensityUtil2.dip2px(mContext, 10.0F)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingMoreEnabled(true);      //允许加载更多
        mRecyclerView.setPullRefreshEnabled(true);      //允许下拉刷新
        mRecyclerView.setLoadingListener(this);
        // Puts both loading indicators into their finished state before any query runs.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mAdapter = new NotifiInteractAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setInteractListener(this);
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        isLoadingMore = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 0 is shown, the first load-more asks for page 1 and marks the answer
        // to be appended; a refresh goes back to page 0 and replaces the list.
        mPage++;
        isLoadingMore = true;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractionMsgResp(InteractionMsgResp resp) {
        Logger.logDebug("", "InteractionMsgResp-" + resp);

        // Both indicators are ended for every response, success or not, so neither spinner stays
        // on.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        // A result code of -1 only shows the network message and leaves the list and the load-more
        // flag unchanged. A result of 200 carries a page, and any other result is handled as an
        // empty state.
        if (-1 == resp.getResultCode())
            showToast(mContext.getString(R.string.network_out));
        else if (resp.getResult() == 200)
            handleData(resp.getInfo());
        else
            showEmptyState();

    }

    @Override
    public void onItemClick(InteractionInfo interact) {
        if (interact != null) {
            // Types 1 to 4 open the person page of the target user id. Types 5 and 6 open the play
            // view for the resource, with the target user and name. Any other type does nothing.
            switch (interact.getMassageType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    ActivityUtil.startPersonPage(mContext, interact.getToUserId(), 0);
                    break;
                case 5:
                case 6:
                    ActivityUtil.startPlayView(mContext, interact.getResouceId(), interact.getToUserId(), interact.getName());
                    break;
            }
        }
    }

    @Override
    public void onPerson(InteractionInfo interactionInfo) {
        // Opens the person page for the row's user id, unlike onItemClick, which uses the target
        // user id.
        if (interactionInfo != null) {
            ActivityUtil.startPersonPage(mContext, interactionInfo.getUserId(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is restored here because onStop removes it; events posted while the
        // fragment is stopped are not delivered to it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
