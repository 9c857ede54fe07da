/*
 * Runs a keyword search that fetches matching users and music videos and shows them in two
 * XRecyclerViews under a toolbar SearchView. onCreate binds the views, then initToolbar restyles
 * the SearchView and sends submitted text to search, and initLists attaches adapters, headers, a
 * user footer and listeners. search resets both offsets and both loaded flags, shows progress,
 * hides both lists and fires the two requests. onUserLoaded and onMvLoaded each set their own flag
 * and hide the progress only once the other flag is also set. The state fields are
 * package-private, and every callback and listener built here receives this activity.
 */
package com.fenberix.changke.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.home.adapter.MVListAdapter;
import com.fenberix.changke.ui.home.adapter.UserListAdapter;
import com.fenberix.changke.ui.main.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.user_recyclerview)
    XRecyclerView userList;
    @BindView(R.id.mv_recyclerview)
    XRecyclerView mvList;
    SearchView searchView;
    UserListAdapter userAdapter;
    MVListAdapter mvAdapter;
    TextView cancelButton;
    SearchView.SearchAutoComplete searchText;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private TextView footText;

    String keyword;
    /**
     * Page offset for video requests, reset to 0 by each new search; pageSize sets each video
     * request to 8 items.
     */
    int pageOffset = 0;
    int pageSize = 8;
    /**
     * Offset for user requests, kept apart from pageOffset because user pages differ in size: 3 on
     * a new search, 10 from the footer.
     */
    int userOffset = 0;
    /**
     * Each flag is set by its own onXLoaded method, and the progress is hidden only when both are
     * true.
     */
    boolean userLoaded = false;
    boolean mvLoaded = false;

    List<QueryUserInfo> users = new ArrayList<>();
    List<QueryMVInfo> mvs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initToolbar and initLists, because both read toolbar, userList
        // or mvList and would otherwise hit null fields.
        ButterKnife.bind(this);
        initToolbar();
        initLists();
    }

    private void initToolbar() {
        searchView = (SearchView) toolbar.findViewById(R.id.search_contact);
        cancelButton = (TextView) toolbar.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        setupSearchView();
    }

    private void setupSearchView() {
        // 设置该SearchView默认是否自动缩小为图标
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false); // 设置展开后图标的样式,这里只有两种,一种图标在搜索框外,一种在搜索框内

        LinearLayout search_plate = (LinearLayout) searchView.findViewById(R.id.search_plate);
        search_plate.setBackgroundColor(Color.TRANSPARENT);
        //设置叉叉图片
        int close_btn = mContext.getResources().getIdentifier("search_close_btn", "id", getPackageName());
        // The close button and the text field are found by name at run time through getIdentifier
        // with this app's package, and a null lookup result skips that view's styling.
        ImageView closeButton = (ImageView) searchView.findViewById(close_btn);
        if (closeButton != null) {
            closeButton.setImageResource(R.mipmap.ic_edit_delete);
        }
        //搜索文字
        //设置文字属性
        int search_src_text_id = mContext.getResources().getIdentifier("search_src_text", "id", getPackageName());
        searchText = (SearchView.SearchAutoComplete) searchView.findViewById(search_src_text_id);
        if (searchText != null) {
            searchText.setFocusable(true);
            searchText.setHintTextColor(getResources().getColor(R.color.f2Grey_666666));
            searchText.setTextColor(getResources().getColor(R.color.f1Grey_333333));
            searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            searchText.setHint(R.string.search_hint);
            searchText.setGravity(Gravity.BOTTOM);
            searchText.setBackgroundColor(Color.TRANSPARENT);
        }
        //整个搜索框
        LinearLayout searchLayout = (LinearLayout) searchView.findViewById(R.id.search_edit_frame);
        // The cast requires the edit frame's parent to be a LinearLayout; both side margins of the
        // frame are set to 0.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        searchLayout.setLayoutParams(params);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning true marks the submit as handled here; onQueryTextChange returns
                // false, so typing alone starts no search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    final void search(String key) {
        // An empty key shows a toast and leaves the previous keyword, offsets and results as they
        // were.
        if (StringUtil.isEmpty(key)) {
            showToast(R.string.search_key);
            return;
        }
        keyword = key;
        mvLoaded = false;
        userLoaded = false;
        pageOffset = 0;
        userOffset = 0;
        showProgress();
        if (userList.isShown()) {
            userList.setVisibility(View.GONE);
        }
        if (mvList.isShown()) {
            mvList.setVisibility(View.GONE);
        }
        // The first user request asks for 3 entries and the footer click asks for 10; both read
        // userOffset, which is 0 right after a search.
        searchUsers(key, 3);
        searchMVs(key);
    }

    private void initLists() {
        //////////////////////////////////////////////////// user ////////////////////////////////////////////////////////////////////////////////
        View userHeaderView = LayoutInflater.from(this).inflate(R.layout.search_user_header, (ViewGroup) findViewById(android.R.id.content), false);
        View userFootView = LayoutInflater.from(this).inflate(R.layout.search_user_foot, (ViewGroup) findViewById(android.R.id.content), false);
        footText = (TextView) userFootView.findViewById(R.id.tv_foot);
        footText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the last submitted keyword and asks for a page of 10 users.
                searchUsers(keyword, 10);
            }
        });
        // The user list has neither pull-to-refresh nor automatic load-more, so more users are
        // requested through the footer click.
        userList.setPullRefreshEnabled(false);
        userAdapter = new UserListAdapter(mContext);
        userList.setAdapter(userAdapter);
        userList.addHeaderView(userHeaderView);
        userList.setFootView(userFootView);
        userList.setLoadingMoreEnabled(false);
        userAdapter.setOnItemClickListener(new UserItemClickListener(this));
        //////////////////////////////////////////////////// mv ////////////////////////////////////////////////////////////////////////////////
        View mvHeaderView = LayoutInflater.from(this).inflate(R.layout.search_mv_header, (ViewGroup) findViewById(android.R.id.content), false);
        mvList.setRefreshProgressStyle(22);
        mvList.setLoadingMoreProgressStyle(7);
        mvList.setArrowImageView(R.drawable.iconfont_downgrey);
        // Unlike the user list, the video list allows pull-to-refresh and reports it to
        // MvLoadingListener; load-more is still turned off.
        mvList.setPullRefreshEnabled(true);
        mvAdapter = new MVListAdapter(mContext);
        mvList.setAdapter(mvAdapter);
        mvList.addHeaderView(mvHeaderView);
        mvList.setLoadingListener(new MvLoadingListener(this));
        mvList.setLoadingMoreEnabled(false);
        mvAdapter.setOnItemClickListener(new MvItemClickListener(this));
    }

    final void searchUsers(String key, int size) {
        if (!StringUtil.isEmpty(key))
            UserLogic.searchUsersReq(key, userOffset, size, new UserSearchCallback(this, size));
    }

    final void searchMVs(String key) {
        if (!StringUtil.isEmpty(key)) {
            MVLogic.searchMVsReq(key, pageOffset, pageSize, new MvSearchCallback(this));
        }
    }

    /**
     * Whichever request finishes second hides the progress: if users finish first, the progress
     * stays until onMvLoaded finds userLoaded already true.
     */
    final void onUserLoaded() {
        userLoaded = true;
        if (mvLoaded) {
            hideProgress();
        }
    }

    final void onMvLoaded() {
        mvLoaded = true;
        if (userLoaded) {
            hideProgress();
        }
    }

    /**
     * Shows tvNoData when both result lists are empty and hides it when either list has entries;
     * the isShown checks skip visibility calls that would change nothing.
     */
    final void updateEmptyView() {
        if (userLoaded && userLoaded) {
            if (mvs.size() == 0 && users.size() == 0) {
                if (!tvNoData.isShown()) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else if (tvNoData.isShown()) {
                tvNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory has to run on the main thread, hence the check; it drops images
        // cached in memory as this screen is destroyed.
        if (com.bumptech.glide.util.Util.isOnMainThread()) Glide.get(App.getContext()).clearMemory();
    }
}
