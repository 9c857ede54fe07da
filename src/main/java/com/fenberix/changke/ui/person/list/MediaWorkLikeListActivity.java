package com.fenberix.changke.ui.person.list;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.ui.adapter.MediaItemAdapter;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.List;

/**
 * 我喜欢的作品列表: 分页加载, 下拉刷新, 点击播放
 */
public class MediaWorkLikeListActivity extends BaseActivity implements PersonListContract.View2, XRecyclerView.LoadingListener {

    /**
     * 与 PersonListPresenterImpl 的 pageSize 相同, 不足一页说明已加载完
     */
    private static final int PAGE_SIZE = 10;

    private XRecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private MediaItemAdapter adapter;
    private PersonListContract.Presenter presenter;
    /**
     * 下一次加载更多请求的页数, 从0开始
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_like_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleString(getString(R.string.like_works_title));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmpty = (TextView) findViewById(R.id.tv_like_empty);
        mRecyclerView = (XRecyclerView) findViewById(R.id.xrv_like_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        adapter = new MediaItemAdapter(this, Constants.sixByte, false, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // 构造时经 onResult 交回 presenter
        new PersonListPresenterImpl(this);
        presenter.onShow();
        mRecyclerView.setRefreshing(true);
    }

    /**
     * 在别的界面下面时不收回应 (其它列表的 MediaListResp 同样会送到本页的 presenter)
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.onShow();
    }

    @Override
    protected void onStop() {
        presenter.onHide();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onHide();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        presenter.loadLikeVideoList(Constants.sixByte, pageIndex, false, AccountManager.getInstance().getUserId());
    }

    @Override
    public void onLoadMore() {
        presenter.loadLikeVideoList(Constants.sixByte, pageIndex, true, AccountManager.getInstance().getUserId());
    }

    @Override
    public void onResult(PersonListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil2.showShortToast(message, this);
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showShortToast(TextUtils.isEmpty(error) ? getString(R.string.empty_net_show) : error, this);
    }

    @Override
    public void showList(List data) {
        mRecyclerView.refreshComplete();
        adapter.reset();
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.appendItems(data);
            pageIndex = 1;
            mRecyclerView.setNoMore(data.size() < PAGE_SIZE);
        } else {
            mRecyclerView.setNoMore(true);
        }
        boolean empty = adapter.getItemCount() == 0;
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void appendList(List data) {
        mRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.appendItems(data);
            pageIndex++;
        }
        mRecyclerView.setNoMore(data == null || data.size() < PAGE_SIZE);
    }

    @Override
    public void showRefreshError() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showLoadMoreError() {
        mRecyclerView.loadMoreComplete();
    }

    /**
     * 本页不取消点赞, 点赞回应不改变列表
     */
    @Override
    public void showLikeState(Boolean isLike) {
    }
}
