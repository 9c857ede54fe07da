/* Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, here a modified fork; not on Maven Central), also for the
 * tree's own ui.widget.xrecyclerview.XRecyclerView, which is the same thing. A RecyclerView from the served
 * recyclerview-v7 whose adapter is wrapped with a pull-to-refresh header row, the added header views and a load-more
 * footer row. A pull past the header height (or setRefreshing(true)) calls LoadingListener.onRefresh; coming to rest at
 * the end of a list longer than the screen calls onLoadMore; loadMoreComplete ends either, refreshComplete a refresh.
 * Written from the tree's calls. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    /** Called on a pull-to-refresh and when the list is scrolled to its end. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER_BASE;
    private final TextView refreshHeader;
    private final int refreshHeight;
    private View footView;
    private View emptyView;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean dispatching;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerRows(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerRows(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headerRows(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headerRows(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int rows = wrapAdapter.headerRows();
            for (int i = 0; i < itemCount; i++) {
                wrapAdapter.notifyItemMoved(fromPosition + rows + i, toPosition + rows + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (50 * density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        footView = footer;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setVisibility(GONE);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The stand-in draws one plain text header for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in draws one plain text footer for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** Replaces the load-more footer; it is shown while loading or when there is no more. */
    public void setFootView(View view) {
        footView = view;
        footView.setVisibility(GONE);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        headerTypes.add(nextHeaderType++);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index < 0) {
            return;
        }
        headerViews.remove(index);
        headerTypes.remove(index);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Shown instead of this list while the adapter has no items. */
    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    /**
     * True while a refresh or load-more that this list started is still waiting for refreshComplete or
     * loadMoreComplete; false inside the onRefresh/onLoadMore call that starts it.
     */
    public boolean isLoadingData() {
        return !dispatching && (refreshing || loadingMore);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            startRefresh();
        }
    }

    /** Ends the refresh, and any load-more with it; a refreshed list may load more again. */
    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        refreshHeader.setText("刷新完成");
        setNoMore(false);
    }

    /** Ends a load-more, or a refresh: the fork's callers end their first load (setRefreshing) with it too. */
    public void loadMoreComplete() {
        if (refreshing) {
            refreshComplete();
        }
        loadingMore = false;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        showFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        checkEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    int height = Math.max(0, headerHeight() + (int) (dy / DRAG_RATE));
                    setHeaderHeight(height);
                    refreshHeader.setText(height > refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    if (headerHeight() > refreshHeight && loadingListener != null && !loadingMore) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || noMore
                || refreshing || loadingMore || layoutManager == null) {
            return;
        }
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        if (layoutManager.getChildCount() > 0 && last >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            loadingMore = true;
            showFooter();
            dispatching = true;
            try {
                loadingListener.onLoadMore();
            } finally {
                dispatching = false;
            }
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        refreshHeader.setText("正在刷新...");
        dispatching = true;
        try {
            loadingListener.onRefresh();
        } finally {
            dispatching = false;
        }
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private int headerHeight() {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        if (lp.height == height) {
            return;
        }
        lp.height = height;
        refreshHeader.setLayoutParams(lp);
    }

    private void showFooter() {
        if (!loadingMore && !noMore || !loadingMoreEnabled) {
            footView.setVisibility(GONE);
            return;
        }
        footView.setVisibility(VISIBLE);
        if (footView instanceof TextView) {
            ((TextView) footView).setText(loadingMore ? "正在加载..." : "没有更多了");
        }
    }

    private void checkEmpty() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** Rows: the refresh header, the added headers, the adapter's items, then the footer if load-more is on. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
        }

        int headerRows() {
            return 1 + headerViews.size();
        }

        boolean isInnerType(int viewType) {
            return viewType != TYPE_REFRESH_HEADER && viewType != TYPE_FOOTER && !headerTypes.contains(viewType);
        }

        @Override
        public int getItemCount() {
            return headerRows() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerRows()) {
                return headerTypes.get(position - 1);
            }
            int innerPosition = position - headerRows();
            if (innerPosition < inner.getItemCount()) {
                return inner.getItemViewType(innerPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int innerPosition = position - headerRows();
            if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                return inner.getItemId(innerPosition);
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new RowHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new RowHolder(footView);
            }
            int index = headerTypes.indexOf(viewType);
            if (index >= 0) {
                return new RowHolder(headerViews.get(index));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int innerPosition = position - headerRows();
            if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                inner.onBindViewHolder(holder, innerPosition);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int innerPosition = position - headerRows();
            if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                inner.onBindViewHolder(holder, innerPosition, payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                int innerPosition = holder.getLayoutPosition() - headerRows();
                boolean fullSpan = !isInnerType(holder.getItemViewType())
                        || (inner instanceof FullSpanAdapter && innerPosition >= 0
                        && ((FullSpanAdapter) inner).isFullSpan(innerPosition));
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(fullSpan);
            }
            if (isInnerType(holder.getItemViewType())) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (isInnerType(holder.getItemViewType())) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (isInnerType(holder.getItemViewType())) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            final LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isInnerType(getItemViewType(position)) ? 1 : ((GridLayoutManager) manager).getSpanCount();
                    }
                });
            }
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private static class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
