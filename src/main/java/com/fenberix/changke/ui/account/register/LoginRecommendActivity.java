/*
 * Shows a list of recommended users after login and lets the user mark or unmark each one for
 * following; the bottom enter button then sends a follow request for every marked user and closes
 * the screen. Data arrives over EventBus. initData registers this screen and calls
 * AccountLogic.loginRecommend, and onFocusUsersResp receives the UserRecommendResp on a background
 * thread. It posts the view work to the main thread, where showRecommendList fills the adapter and
 * keeps the page in recommends. onConcernResp handles follow results for the user held in
 * pendingRecommend. The subscription is dropped in onPause and restored in onResume, so events
 * posted while paused are not delivered here.
 */
package com.fenberix.changke.ui.account.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.logic.AccountLogic;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.account.UserRecommendResp;
import com.fenberix.changke.net.protocol.bean.Recommend;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.adapter.LoginRecommendListAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.ShareDialog;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐关注列表界面
 */

public class LoginRecommendActivity extends BaseActivity implements XRecyclerView.LoadingListener, ActivityConfig,
        LoginRecommendListAdapter.ItemActionListener,
        BottomListMenuDialog.OnMenuItemClickListener,
        ShareDialog.OnShareListener {
    /**
     * Prefix for the debug log line written in onCreate.
     */
    private String tag = LoginRecommendActivity.class.getSimpleName();


    @BindView(R.id.recycle_person_list)
    XRecyclerView mRecyclerView;

    @BindView(R.id.tv_empty_show)
    TextView mTvEmpty;

    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Reset to 0 by onRefresh() and incremented by onLoadMore().
     */
    int pageIndex = 0;

    private String searchWord;
    /**
     * Read from the USER_ID extra (0 when absent) and used only in the debug log.
     */
    private long userId;

    /**
     * Read from the LIST_TYPE extra, defaulting to 1000; on an empty response 1000 selects the
     * fans empty text and any other value selects the like empty text.
     */
    private int listType;

    private LinearLayoutManager layoutManager;
    private LoginRecommendListAdapter adapter;
    /**
     * Replaced on every successful response, even an empty or null one, and read by onFollow and
     * the enter button.
     */
    private List<Recommend> recommends; // 列表里的用户数据
    private Recommend pendingRecommend; // 操作中的用户

    private List<MenuItem2> menuItems = new ArrayList<>();
    /**
     * Assigned in onCreate before initTitleBar and the response handlers read it for strings.
     */
    private Context context;

    /**
     * Set by onLoadMore(). Cleared only when a load-more response brings a non-empty list.
     */
    private boolean isLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binding comes before initData so the views exist when any response handler touches them.
        ButterKnife.bind(this);
        initTitleBar();
        // The request is sent before the adapter is created. Responses reach the views through
        // runOnUiThread, which posts from a background thread to the main thread, so they run only
        // after onCreate has returned and the adapter is set.
        initData();
        initRecyclerView();
        com.apkfuns.logutils.LogUtils.d(tag + "  searchWord : " + searchWord);
    }

    private void initTitleBar() {
        showTitleString(context.getString(R.string.login_recommend_related));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initRecyclerView() {
        rlButtom.setVisibility(View.VISIBLE);
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one follow request (type 1) per user whose mark is 1; for example, 5
                // listed users with 2 marked give 2 requests. With a null or empty list nothing is
                // sent.
                if (CollectionUtils.isNotEmpty(recommends)) {
                    int length = recommends.size();
                    for (int i = 0; i < length; i++) {
                        if (recommends.get(i).getIsFollow() == 1) {
                            MediaLogic.concernUser(1, recommends.get(i).getUserId());
                        }
                    }
                }
                // Closes without waiting for ConcernResp; onPause then unregisters, so later
                // follow results may not reach this screen.
                finish();

            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true); //让RecyclerView避免重新计算大小

        mRecyclerView.setLoadingListener(this);
        // With both gestures disabled, the list shown is the one from the request made in
        // initData.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // Resets any indicator state before the first response arrives.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();

        // The adapter reports follow taps back through ItemActionListener to onFollow.
        adapter = new LoginRecommendListAdapter(context);
        adapter.setItemActionListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initData() {
        // onResume also registers, and EventBus throws when a subscriber that is already
        // registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        listType = intent.getIntExtra("LIST_TYPE", 1000);
        userId = intent.getLongExtra("USER_ID", 0);
        loadRecommendList();
        Logger.logDebug("", "initData-1-" + listType + "-" + userId);
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }

    @Override
    public void onForwardHome() {
    }

    @Override
    public float initAlpha() {
        return 1.0f;
    }

    /**
     * ASYNC delivery runs on a separate thread, so every view change is wrapped in runOnUiThread.
     * The indicators are stopped first, whatever the outcome.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFocusUsersResp(final UserRecommendResp resp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mRecyclerView) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
            }
        });
        Logger.logDebug("", "FocusUsersResp-" + resp);
        // A resultCode of -1 shows the timeout toast, a result of 0 shows the list, and anything
        // else goes to the error branch.
        if (-1 == resp.getResultCode()) {  // 与服务器网络失去连接
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context.getString(R.string.network_timeout));
                }
            });
        } else if (resp.getResult() == 0) { // 请求成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRecommendList(resp.getRecommends());

                }
            });
        } else {
            // On a first load, failure replaces the list with the network-empty text; during
            // load-more the current list stays visible.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!isLoadingMore){
                        mRecyclerView.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText(context.getString(R.string.empty_net_show));
                    }else{
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTvEmpty.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * 关注事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernResp(final ConcernResp event) {
        // A resultCode of -1 shows the timeout toast. A result of 0 applies the event's type to
        // pendingRecommend, and 80005 shows its own text; any other result shows the server
        // message. getResult is checked for null first so the unboxing in the comparison cannot
        // throw.
        Logger.logDebug("", "ConcernResp-" + event);
        if (-1 == event.getResultCode()) {  // 与服务器网络失去连接
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context.getString(R.string.network_timeout));
                }
            });
        } else if (null != event.getResult() && event.getResult() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFollowState(event.getType());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != event.getResult() && event.getResult() == 80005) {
                        showToast(context.getString(R.string.re_opr_concern));
                    } else {
                        showToast(event.getMsg());
                    }
                    // Failure drops the pending user so a later response cannot apply to it.
                    pendingRecommend = null;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Both this method and onLoadMore call the same request; only isLoadingMore changes how
        // the result is merged.
        pageIndex = 0;
        isLoadingMore = false;
        loadRecommendList();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        isLoadingMore = true;
        loadRecommendList();
    }

    @Override
    public void onItemClick(Recommend data) {  //列表项点击
    }

    @Override
    public void onFollow(Recommend data, int position) { //推荐关注
        // Continues only when ActivityUtil.checkLoginAndRequestLogin returns true.
        if (ActivityUtil.checkLoginAndRequestLogin(this)) {
            if (null != data) {
                pendingRecommend = data;
                // Toggles the mark: a current value of 1 gives type 0, and any other value gives
                // type 1.
                int type = 0;
                if (data.getIsFollow() == (byte) 1) {
                    type = 0;
                } else {
                    type = 1;
                }
                // The enter button later reads this mark from recommends to decide whom to follow.
                recommends.get(position).setIsFollow((byte) type); // 操作后立即更新用户关注状态

                // No network request happens here; pendingRecommend is set just above, so it is
                // updated in the adapter and cleared at once.
                updateFollowState(type);
            }
        }
    }

    // 关注
    private void updateFollowState(int type) {
        // Null when nothing is pending, for example when a ConcernResp arrives after onFollow has
        // already cleared it; then this does nothing.
        if (pendingRecommend != null) {
            pendingRecommend.setIsFollow((byte) type);
            adapter.updateFollow(pendingRecommend);
            pendingRecommend = null;
        }
    }

    // 加载推荐关注列表
    private void loadRecommendList() {
        // Takes no page or type argument; the answer comes back as a UserRecommendResp event.
        AccountLogic.loginRecommend();
    }

    private void showRecommendList(List<Recommend> recommendList) {

        // False for both null and empty lists.
        if (CollectionUtils.isNotEmpty(recommendList)) {
            if(isLoadingMore){
                isLoadingMore = false;
                adapter.addRecommends(recommendList);
            }else{
                adapter.setRecommends(recommendList);
            }

            // Fewer than 20 items means no further page: 12 items set no-more to true, and 20
            // items set it to false.
            if(null!= mRecyclerView && recommendList.size() <20){
                mRecyclerView.setNoMore(true);
            }else{
                mRecyclerView.setNoMore(false);
            }

        } else {
            // On a first load, an empty result shows the empty text chosen by listType; during
            // load-more the existing rows stay visible.
            mRecyclerView.setNoMore(true);
            //加载更多返回空数据时保留列表
            if(!isLoadingMore){
                mRecyclerView.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(listType == 1000 ? context.getString(R.string.empty_fans_show) : context.getString(R.string.empty_like_show));
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
            }

        }

        // After a load-more append this holds only the newest page, although the adapter shows
        // every page.
        this.recommends = recommendList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Republishes every activity result on EventBus so any subscriber can handle it.
        EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
    }

    /**
     * 关注详情弹框处理
     *
     * @param item
     * @param dialog
     */
    @Override
    public void onMenuItemClick(MenuItem2 item, Dialog dialog) {
        // Item 1000 only dismisses the dialog; item 1001 also sends an unfollow (type 0) for
        // pendingRecommend when one is set.
        switch (item.getItemId()) {
            case 1000:
                dialog.dismiss();
                break;
            case 1001:
                //取消关注
                dialog.dismiss();
                if (null != pendingRecommend) {
                    MediaLogic.concernUser(0, pendingRecommend.getUserId());
                }
                break;
            default:
                break;
        }
    }

    // 统一Toast提示

    private void showToast(String msg) {
        // Null or empty messages, such as a ConcernResp without msg, show no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.showShortToast(msg, context);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
