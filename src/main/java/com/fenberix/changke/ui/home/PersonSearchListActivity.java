/*
 * Shows a paged list of users that match a search word passed in the intent, and lets the user
 * follow or unfollow each one. Searches go out through SearchLogic and follow changes through
 * MediaLogic; results come back as SearchResp and ConcernResp events on background threads and are
 * moved to the UI thread before touching views or state. pageIndex and isLoadingMore are shared by
 * the refresh and load-more callbacks and the response handler, and they decide whether a page
 * replaces the adapter's items or extends them. selectedUser holds the row whose follow button was
 * tapped until its ConcernResp is handled. EventBus registration follows onResume and onPause,
 * with an extra registration in initData so the first search reply can arrive.
 */
package com.fenberix.changke.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.logic.SearchLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.net.protocol.home.SearchResp;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.adapter.PersonSearchListAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.ShareDialog;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonSearchListActivity extends BaseActivity implements XRecyclerView.LoadingListener, ActivityConfig, PersonSearchListAdapter.PersonSearchListener, BottomListMenuDialog.OnMenuItemClickListener, ShareDialog.OnShareListener {

    @BindView(R.id.recycle_person_list)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView mTvEmpty;
    private LinearLayoutManager layoutManager;
    private PersonSearchListAdapter adapter;
    private Context context;
    /**
     * True from onLoadMore until a reply is handled; it decides whether results are appended or
     * replace the list, and whether a failure rolls pageIndex back or blanks the screen.
     */
    private boolean isLoadingMore;
    private String tag = PersonSearchListActivity.class.getSimpleName();
    private String searchWord;

    //列表类型
    private int listType;
    //用户的id
    private long userId;

    //首次默认是从0页开始
    int pageIndex = 0;

    //当前选中的用户
    private SimpleUser selectedUser;

    //弹出对话框相关
    private List<MenuItem2> menuItems = new ArrayList<>();

    //更新关注状态
    private void updateFollowStatus(int isFollow) {
        // Clearing the selection afterwards means a later response cannot change the same row
        // again.
        if (selectedUser != null) {
            selectedUser.setIsFollow((byte) isFollow);
            adapter.updateFollow(selectedUser);
            selectedUser = null;
        }
    }

    /**
     * 显示信息
     */
    private void showToast(String msg) {
        // A null or empty message, such as an absent server msg, shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.showShortToast(msg, context);
        }
    }

    private void showUsers(List<SimpleUser> users) {
        if (CollectionUtils.isNotEmpty(users)) {
            // A load-more page is appended and the flag is cleared; a first page or a refresh
            // replaces everything.
            if (isLoadingMore) {
                isLoadingMore = false;
                adapter.appendItems(users);
            } else {
                adapter.setItems(users);
            }

            // Fewer than 10 users is taken as the last page: 7 users turns load-more off, while
            // exactly 10 leaves it on so another page can be requested.
            if (mRecyclerView != null && users.size() < 10) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.setNoMore(false);
            }
        } else {
            // An empty reply always ends paging; only a first-page or refresh reply swaps the list
            // for the empty text.
            mRecyclerView.setNoMore(true);
            //不是加载更多，显示空数据
            if (!isLoadingMore) {
                mRecyclerView.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
                // listType 1000, which is also the default when the intent lacks LIST_TYPE, picks
                // the fans text; any other value picks the other text.
                mTvEmpty.setText(listType == 1000 ? context.getString(R.string.empty_fans_show) : context.getString(R.string.empty_like_show));
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
            }
        }
    }

    //初始化标题栏
    private void initTitleBar() {
        showTitleString(context.getString(R.string.search_simpleuser_related));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonSearchListActivity.this.finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personlist;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Through setLoadingListener, pull-to-refresh and load-more call back into onRefresh and
        // onLoadMore here.
        mRecyclerView.setLoadingMoreEnabled(true);

        //开启下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setLoadingListener(this);

        // Both indicators are reset so the list starts idle before the first reply.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // The adapter reports follow taps and row taps back to this activity through setListener.
        adapter = new PersonSearchListAdapter(context);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //获取页面传值信息
        Intent intent = getIntent();
        // Missing extras fall back to type 1000 and user id 0.
        listType = intent.getIntExtra("LIST_TYPE", 1000);
        userId = intent.getLongExtra("USER_ID", 0L);

        //发起请求
        requestSearch();
        Logger.logDebug("", "initData-1-" + listType + "-" + userId);
    }

    /**
     * 发起搜索的Simpleuser的请求
     */
    private void requestSearch() {
        // pageIndex is zero-based. onRefresh resets it to 0, onLoadMore increments it, and a
        // load-more lost to the network takes it back.
        SearchLogic.searchContentRequest((byte) 2, pageIndex, searchWord);
    }

    //弹出对话框
    private void showCancelFollowDialog() {
        // Clearing first keeps repeated opens from stacking duplicate entries.
        if (menuItems != null && menuItems.size() > 0) {
            menuItems.clear();
        }

        // Id 0 is the prompt row and falls to the default case when tapped; 1001 and 1000 match
        // the other two cases in onMenuItemClick.
        menuItems.add(new MenuItem2(0, getString(R.string.cancel_follow_user_ask), false, R.color.color_ff2f00));
        menuItems.add(new MenuItem2(1001, getString(R.string.sure), false, R.color.color_323232));
        menuItems.add(new MenuItem2(1000, getString(R.string.cancel), true, R.color.color_323232));
        DialogFactory.createBottomListMenuDialog(context, menuItems, this).show();
    }


    @Override
    public void onRefresh() {
        //刷新第0页
        pageIndex = 0;
        // Clearing the flag makes the reply replace the list rather than append to it.
        isLoadingMore = false;
        requestSearch();
    }

    @Override
    public void onMenuItemClick(MenuItem2 menuItem, Dialog dialog) {
        switch (menuItem.getId()) {
            case 1000://取消
                dialog.dismiss();
                break;
            case 1001://取消关注
                dialog.dismiss();
                if (selectedUser != null) {
                    // Sends 0 for this request; selectedUser stays set until onConcernResp handles
                    // the reply.
                    MediaLogic.concernUser(0, selectedUser.getUserId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fixed ActivityConfig values for this screen: alpha 1f, and false for both the immersive and
     * scroll options.
     */
    @Override
    public float initAlpha() {
        return 1f;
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
    public void onForwardHome() {

    }

    @Override
    public void onLoadMore() {
        // Pages go up by one per load-more (0, then 1, then 2), and the flag makes showUsers
        // append.
        pageIndex = pageIndex + 1;
        isLoadingMore = true;
        requestSearch();
    }

    /**
     * 将页面返回结果转发给订阅者
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data are wrapped in a ThirdResponseEvent for any
        // registered subscriber.
        EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
    }

    /**
     * ASYNC delivery runs on a background thread, so every branch posts its view and state work
     * through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernResp(final ConcernResp resp) {
        Logger.logDebug("", "ConcernResp-" + resp);
        //网络不好
        if (-1 == resp.getResultCode()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context.getString(R.string.network_out));
                }
            });
        } else if (resp.getResult() != null && resp.getResult() == 0) {
            //服务器逻辑成功，更新关注状态
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFollowStatus(resp.getType());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Result 80005 gets a fixed string from resources; any other failure shows the
                    // server message, and the selection is then dropped.
                    if (resp.getResult() != null && resp.getResult() == 80005)
                        showToast(App.getContext().getString(R.string.re_opr_concern));
                    else
                        showToast(resp.getMsg());
                    selectedUser = null;
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Views must be bound before initRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this);
        initTitleBar();
        // The search word is read before initData, because initData sends the first request with
        // it.
        searchWord = getIntent().getStringExtra("search_word");
        // The request goes out before initRecyclerView builds the adapter; replies reach the views
        // through runOnUiThread, which queues behind onCreate, so the adapter exists by then.
        initData();
        initRecyclerView();
        com.apkfuns.logutils.LogUtils.d(tag + "  searchWord : " + searchWord);
    }


    /**
     * Only calls super; EventBus is already unregistered in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取搜索用户请求的返回信息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFocusUsersResp(final SearchResp resp) {
        // Refresh and load-more indicators stop for every reply, whatever its outcome.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //结束刷新或者加载
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
            }
        });

        Logger.logDebug("", "FocusUsersResp-" + resp);
        //网络不好
        if (-1 == resp.getResultCode()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isLoadingMore) {
                        // A failed load-more of page 3 returns pageIndex to 2, so the next
                        // onLoadMore asks for page 3 again.
                        pageIndex = pageIndex - 1;
                        isLoadingMore = false;
                    }
                    showToast(context.getString(R.string.network_out));
                }
            });
        } else if (0 == resp.getResult()) {//内容逻辑正常返回
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUsers(resp.getSimpleUsers());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For any other result, a first-page or refresh reply shows the network-empty
                    // text, while a failed load-more keeps the existing list visible.
                    if (!isLoadingMore) {
                        mRecyclerView.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText(context.getString(R.string.empty_net_show));
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTvEmpty.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onFoucus(SimpleUser simpleUser) {
        // Nothing happens when the login check returns false; otherwise the tapped user is
        // remembered for onConcernResp.
        if (ActivityUtil.checkLoginAndRequestLogin(this) && simpleUser != null) {
            this.selectedUser = simpleUser;
            // An isFollow of 1 goes through the confirmation dialog; any other value sends
            // concernUser(1) at once.
            if (simpleUser.getIsFollow().byteValue() == 1) {
                showCancelFollowDialog();
            } else {
                //1表示关注用户
                MediaLogic.concernUser(1, simpleUser.getUserId());
            }
        }
    }

    @Override
    public void onItemClick(SimpleUser simpleUser) {
        ActivityUtil.startPersonPage(context, simpleUser.getUserId(), 0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // While paused, events posted in the meantime, including late search or follow replies,
        // are not delivered to this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids a second registration, since initData already registered
        // during onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * onStart and onStop only call through to super.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
