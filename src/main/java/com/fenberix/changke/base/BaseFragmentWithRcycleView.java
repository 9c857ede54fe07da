/*
 * Fragment base for list pages that holds back its first data load until the page has a view and
 * is visible to the user. The content view is inflated once and rebound on each onCreateView. The
 * first creation arms a pending load, and loadIfVisible runs it as soon as the view exists and the
 * visibility hint is true, whichever comes last. Subclasses supply loadData and may override
 * onFirstLoad or the layout.
 */
package com.fenberix.changke.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;

public abstract class BaseFragmentWithRcycleView  extends BaseFragment  {

    private View contentView;
    /**
     * True from the first view creation until the first load runs, so onFirstLoad and the first
     * loadData fire only once.
     */
    private boolean pendingFirstLoad = false;
    private boolean userVisible = false;
    @BindView(R.id.xrecycler_view)
    public XRecyclerView xRecyclerView;
    @BindView(R.id.tv_home_unlogin)
    public TextView tvHomeUnlogin;
    @BindView(R.id.tv_phone_login)
    public Button tvPhoneLogin;
    @BindView(R.id.rl_home_follow_un_login)
    public RelativeLayout rlHomeFollowUnLogin;
    @BindView(R.id.tv_empty_show)
    public TextView tvEmptyShow;
    @BindView(R.id.update_work)
    public TextView updateWork;

    protected LayoutInflater inflater;



    private void loadIfVisible() {
        // All three must hold. For example, a visible hint that arrives before the view exists is
        // skipped here, and onCreateView tries again.
        if (pendingFirstLoad && getUserVisibleHint() && contentView != null) {
            pendingFirstLoad = false;
            onFirstLoad();

            loadData();
        }
    }



    private View createContentView() {
        int layoutResId = getLayoutId();
        // Inflated with no parent, so layout params on the root tag are not applied.
        return layoutResId != 0 ? inflater.inflate(layoutResId, null) : null;
    }


    @Override
    protected  int getLayoutId(){
        return R.layout.include_fragment_recycleview;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;

        View view;
        // The kept view is rebound on each call so the @BindView fields point at it again.
        if (this.contentView != null) {
            ButterKnife.bind(this, this.contentView);
            view = this.contentView;
        } else {
            this.contentView = createContentView();
            ButterKnife.bind(this, this.contentView);
            // Arms the held-back load; if the hint is already true, the call below runs it at
            // once.
            pendingFirstLoad = true;
            loadIfVisible();
            view = this.contentView;
        }

        return view;
    }

    protected void onUserInvisible() {
    }

    protected void onUserVisible() {
        loadIfVisible();
    }

    protected abstract void loadData();

    protected void onFirstLoad() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each change to visible retries the pending load through onUserVisible.
        if (this.getUserVisibleHint()) {
            this.userVisible = true;
            this.onUserVisible();
        } else {
            userVisible = false;
            this.onUserInvisible();
        }
    }
}
