package com.fenberix.changke.ui.person.list;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseFragmentWithRcycleView;
import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.ui.adapter.MediaItemAdapter;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.List;

/**
 * 个人主页的作品 / 转发列表（type 4 作品，5 转发）：分页加载，下拉刷新，自己的作品可删除
 */
public class MediaLikeRcycleViewFragment extends BaseFragmentWithRcycleView implements PersonListContract.View2,
        XRecyclerView.LoadingListener, MediaItemAdapter.DeleteListener {

    private static final String ARG_TYPE = "type";
    private static final String ARG_USER_ID = "user_id";
    /**
     * 与 PersonListPresenterImpl 的 pageSize 相同, 不足一页说明已加载完
     */
    private static final int PAGE_SIZE = 10;

    private PersonListContract.Presenter presenter;
    private MediaItemAdapter adapter;
    private byte type;
    private long userId;
    private int pageIndex = 0;

    public static MediaLikeRcycleViewFragment newInstance(Byte type, long userId) {
        MediaLikeRcycleViewFragment fragment = new MediaLikeRcycleViewFragment();
        Bundle args = new Bundle();
        args.putByte(ARG_TYPE, type);
        args.putLong(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        type = getArguments().getByte(ARG_TYPE);
        userId = getArguments().getLong(ARG_USER_ID);
        Long myId = AccountManager.getInstance().getUserId();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingListener(this);
        adapter = new MediaItemAdapter(getActivity(), type, myId != null && myId == userId, xRecyclerView);
        adapter.setDeleteListener(this);
        xRecyclerView.setAdapter(adapter);
        presenter.onShow();
        xRecyclerView.setRefreshing(true);
    }

    /**
     * 只在可见的页订阅回应: 两页的 presenter 都收 MediaListResp, 不可见的页不应被另一页的列表替换
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null && !isVisibleToUser) {
            presenter.onHide();
        }
    }

    @Override
    protected void onUserVisible() {
        if (presenter != null && adapter != null) {
            presenter.onShow();
        }
        super.onUserVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null && adapter != null && getUserVisibleHint()) {
            presenter.onShow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onHide();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        presenter.loadLikeVideoList(type, pageIndex, false, userId);
    }

    @Override
    public void onLoadMore() {
        presenter.loadLikeVideoList(type, pageIndex, true, userId);
    }

    @Override
    public void onItemDelete(RankingData data) {
        presenter.delItemMedia(data.getMediaId(), type);
    }

    @Override
    public void onResult(PersonListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil2.showShortToast(message, getActivity());
        onRefresh();
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showShortToast(TextUtils.isEmpty(error) ? getString(R.string.empty_net_show) : error, getActivity());
    }

    @Override
    public void showList(List data) {
        xRecyclerView.refreshComplete();
        adapter.reset();
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.appendItems(data);
            pageIndex = 1;
        }
        xRecyclerView.setNoMore(data == null || data.size() < PAGE_SIZE);
        tvEmptyShow.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendList(List data) {
        xRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.appendItems(data);
            pageIndex++;
        }
        xRecyclerView.setNoMore(data == null || data.size() < PAGE_SIZE);
    }

    @Override
    public void showRefreshError() {
        xRecyclerView.refreshComplete();
    }

    @Override
    public void showLoadMoreError() {
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void showLikeState(Boolean isLike) {
    }
}
