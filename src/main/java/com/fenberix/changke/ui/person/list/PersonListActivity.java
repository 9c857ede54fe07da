/*
 * Shows a paged list of users for one user id, in one of two kinds chosen by the LIST_TYPE extra,
 * and lets the viewer follow or unfollow a row. Requests go out through PersonLogic and
 * MediaLogic, and answers come back as FocusUsersResp and ConcernResp events on the default
 * EventBus. Those events are handled on a background thread, and their results are applied on the
 * UI thread. pageIndex and the refreshing flag are shared by the pull, load-more and response
 * code, which together decide whether a page replaces or extends the rows. selectedInfo holds the
 * row whose follow state is changing until its ConcernResp is handled.
 */
package com.fenberix.changke.ui.person.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.logic.PersonLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.bean.UserConcernInfo;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.personlist.FocusUsersResp;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.adapter.PersonListAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝/关注列表页
 */
public class PersonListActivity extends BaseActivity implements XRecyclerView.LoadingListener, ActivityConfig,
        PersonListAdapter.PersonListListener, BottomListMenuDialog.OnMenuItemClickListener {

    private Context context;
    /**
     * Read from the LIST_TYPE extra, default 1000; 1000 selects the fans title and empty text,
     * 1001 is sent to the server as type 2, and any other value gets the other title and type 1.
     */
    private int listType;
    /**
     * Whose list is fetched; a missing USER_ID extra leaves it 0.
     */
    private long userId;
    /**
     * 用户信息
     */
    private UserConcernInfo selectedInfo;

    @BindView(R.id.recycle_person_list)
    XRecyclerView mRecyclerView;

    private PersonListAdapter adapter;
    @BindView(R.id.tv_empty_show)
    TextView mTvEmpty;
    /**
     * 页数
     */
    int pageIndex = 0;
    /**
     * When false, a non-empty page replaces the rows and an empty or failed answer shows the empty
     * text; when true, a page is appended and the list stays visible.
     */
    private boolean refreshing;
    private LinearLayoutManager layoutManager;
    /**
     * Reused for every unfollow dialog; showCancelFollowDialog clears it before adding its three
     * entries, so entries never pile up.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();

    @Override
    public float initAlpha() {
        return 1.0f;
    }

    @Override
    public boolean applyImmersive() {
        return false;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        // initData runs before initRecyclerView and may already send the request. Its answer is
        // applied through runOnUiThread from a background thread, so it queues behind onCreate and
        // finds the adapter in place.
        initData();
        initTitle();
        initRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when an object registers twice, and initData has already registered
        // during onCreate, so the isRegistered check is needed here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused the activity is off the bus, so list and follow answers arriving then are
        // not delivered to it; onResume registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is reposted on the default bus as a ThirdResponseEvent for
        // whichever subscriber handles that type; this class has no handler for it.
        EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
    }

    private void initTitle() {
        // Only 1000 gets the fans title; every other listType gets the concern_user_list title.
        showTitleString(context.getString(listType == 1000 ? R.string.fans : R.string.concern_user_list));

        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonListActivity.this.finish();
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // Resets both the pull and load-more indicators before any data arrives.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        adapter = new PersonListAdapter(context);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取数据
        Intent intent = getIntent();
        listType = intent.getIntExtra("LIST_TYPE", 1000);
        userId = intent.getLongExtra("USER_ID", 0L);
        // Without a network only a toast is shown and no request is sent, so the list stays blank
        // until the user pulls to refresh.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showToast(getString(R.string.empty_net_show));
        } else {
            requestPersonList();
        }

        Logger.logDebug("", "initData-1-" + listType + "-" + userId);
    }

    /**
     * 发起请求
     */
    private void requestPersonList() {
        // 1001 becomes server type 2; anything else, including the default 1000, becomes 1.
        int type = listType == 1001 ? 2 : 1;

        // pageIndex is a page number counted from 0, not a row offset; the answer comes back as a
        // FocusUsersResp event.
        PersonLogic.queryPersonList(userId, pageIndex, type);
    }

    /**
     * Pull-to-refresh restarts from page 0 and clears refreshing so the first page replaces the rows.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        refreshing = false;
        requestPersonList();
    }

    @Override
    public void onLoadMore() {
        // The index advances before the request, so page 1 follows page 0; refreshing set to true
        // makes the answer append rather than replace.
        pageIndex++;
        refreshing = true;
        requestPersonList();
    }

    /**
     * Runs when the list answer has a result other than 0 and a resultCode other than -1. Outside
     * a load-more the list is hidden and the network empty text is shown. During a load-more the
     * rows stay, and refreshing and pageIndex are left unchanged.
     */
    public void showEmptyState() {
        if (!refreshing) {
            mRecyclerView.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(context.getString(R.string.empty_net_show));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
        }

    }
    /**
     * 显示人员列表
     *
     * @param personInfos 人员信息
     */
    private void showPersonList(List<UserConcernInfo> personInfos) {
        // refreshing true means a load-more is in progress; it is cleared here, after a
        // non-empty page is appended, and by onRefresh.
        if (CollectionUtils.isNotEmpty(personInfos)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);

            if (refreshing) {
                refreshing = false;
                adapter.appendItems(personInfos);
            } else {
                adapter.setItems(personInfos);
            }

            // A page shorter than 20 rows ends load-more: 20 rows keeps it enabled, 7 rows turns
            // it off.
            if (mRecyclerView != null && personInfos.size() < 20) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.setNoMore(false);
            }
        } else {
            // An empty page always ends load-more. Outside a load-more, listType 1000 shows the
            // fans empty text and any other type the like empty text.
            mRecyclerView.setNoMore(true);
            if (!refreshing) {
                mRecyclerView.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(listType == 1000 ? context.getString(R.string.empty_fans_show) : context.getString(R.string.empty_like_show));
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关注用户回应
     * @param concernResp concernResp
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernResp(final ConcernResp concernResp) {
        Logger.logDebug("", "ConcernResp-" + concernResp);
        // On resultCode -1 only a timeout toast appears and selectedInfo stays set, unlike the
        // failure branch below.
        if (-1 == concernResp.getResultCode()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context.getString(R.string.network_timeout));
                }
            });
        } else if (concernResp.getResult() != null && concernResp.getResult() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateConcernState(concernResp.getType());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 80005 has its own message; other failures show the server's msg, which
                    // showToast drops if empty.
                    if (concernResp.getResult() != null && concernResp.getResult() == 80005) {
                        showToast(App.getContext().getString(R.string.re_opr_concern));
                    } else {
                        showToast(concernResp.getMsg());
                    }

                    selectedInfo = null;
                }
            });
        }
    }

    /**
     * 更新关注状态
     */
    private void updateConcernState(final int state) {
        // With no selected row the answer changes nothing; otherwise the row gets the new state,
        // the adapter redraws it and the selection is released.
        if (selectedInfo != null) {
            selectedInfo.setState(state);
            adapter.updateState(selectedInfo);
            selectedInfo = null;
        }
    }

    private void showToast(String msg) {
        // Null or empty messages are skipped, so a failure without msg shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.showShortToast(msg, context);
        }
    }

    /**
     * 获取关注列表回应
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFocusUsersResp(final FocusUsersResp focusUsersResp) {
        // This runnable is posted before any branch below, so both spinners stop first on the UI
        // thread, whatever the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
            }
        });
        Logger.logDebug("", "FocusUsersResp-" + focusUsersResp);
        // resultCode -1 shows a toast and leaves the list and empty view unchanged; a failed
        // load-more's page is asked for again on the next one.
        if (-1 == focusUsersResp.getResultCode()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (refreshing) {
                        pageIndex = pageIndex - 1;
                        refreshing = false;
                    }
                    showToast(context.getString(R.string.empty_net_show));
                }
            });
        } else if (focusUsersResp.getResult() != null && focusUsersResp.getResult() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // showPersonList uses refreshing to choose among replace, append and the empty
                    // state.
                    showPersonList(focusUsersResp.getUserinfo());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEmptyState();
                }
            });
        }
    }

    @Override
    public void onItemClick(UserConcernInfo userConcernInfo) {
        ActivityUtil.startPersonPage(context, userConcernInfo.getFenberixIds(), 0);
    }

    @Override
    public void onFoucus(UserConcernInfo userConcernInfo) {
        // Nothing happens unless checkLoginAndRequestLogin returns true and the row is non-null.
        // The row is remembered so that its ConcernResp can update it.
        if (ActivityUtil.checkLoginAndRequestLogin(this) && userConcernInfo != null) {
            selectedInfo = userConcernInfo;
            // State 1 asks for confirmation and then sends concernUser(0, …); any other state
            // sends concernUser(1, …) at once.
            if (userConcernInfo.getState() == 1) {
                showCancelFollowDialog();
            } else {
                MediaLogic.concernUser(1, userConcernInfo.getFenberixIds());
            }
        }
    }

    /**
     * 提示用户是否需要取消关注
     */
    private void showCancelFollowDialog() {
        if (menuItems != null && menuItems.size() > 0) {
            menuItems.clear();
        }
        // Id 0 is the question line, and onMenuItemClick has no case for it, so tapping it does
        // nothing; 1001 confirms and 1000 cancels.
        menuItems.add(new MenuItem2(0, getString(R.string.cancel_follow_user_ask), false, R.color.color_ff2f00));
        menuItems.add(new MenuItem2(1001, getString(R.string.sure), false, R.color.color_323232));
        menuItems.add(new MenuItem2(1000, getString(R.string.cancel), true, R.color.color_323232));
        DialogFactory.createBottomListMenuDialog(context, menuItems,
                this).show();
    }

    @Override
    public void onMenuItemClick(MenuItem2 menuItem, Dialog dialog) {
        // 1001 sends the unfollow for selectedInfo; 1000 only closes the dialog and leaves
        // selectedInfo set.
        switch (menuItem.getId()) {
            case 1001:
                dialog.dismiss();
                if (selectedInfo != null) {
                    MediaLogic.concernUser(0, selectedInfo.getFenberixIds());
                }

                break;
            case 1000:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
