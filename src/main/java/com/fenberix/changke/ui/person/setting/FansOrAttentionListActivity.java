/*
 * Shows a paged list of users, either those the given user follows or those who follow them,
 * chosen by the "flag" intent extra. readIntent reads the flag, user id, nickname and head URL
 * once in onCreate. Every onResume calls loadData, which restarts at page 0 with the matching
 * query and attaches the list's layout and scroll listeners. Those listener classes call
 * loadMoreFocus or loadMoreFans to request later pages, which advance pageIndex. Glide's memory
 * cache is cleared when the activity is destroyed.
 */
package com.fenberix.changke.ui.person.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.UserListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表分为粉丝列表与关注列表
 *  根据标记位来判断，0为关注，1为粉丝
 */
public class FansOrAttentionListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * readIntent gives any value other than "0" the fans title, but loadData sends a query only
     * for "0" or "1".
     */
    String flag;
    int pageCount;
    UserListAdapter2 adapter;
    /**
     * Taken from the "toyunvaid" extra and 0 when that extra is absent; it is sent with every list
     * request.
     */
    private Long toyunvaId;
    List<QueryUserInfo> userList = new ArrayList<>();

    /**
     * Reset to 0 on each fresh load and incremented before each load-more request; for example,
     * after two load-more calls the last request asked for page 2.
     */
    private int pageIndex = 0;
    int pageSize = 20;
    boolean hasMore = true;
    private String nickName = "";
    private String headUrl = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_or_attention_list);
        ButterKnife.bind(this);
        readIntent();
        setupToolbar();
    }

    @Override protected void onResume() {
        super.onResume();
        // Because the reload happens in onResume, the list restarts from the first page each time
        // the screen comes back to the foreground.
        loadData();
    }


    private void readIntent() {
        // flag is set only when the extra is non-empty; loadData calls flag.equals, so the screen
        // must be started with this extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            flag = getIntent().getStringExtra("flag");
            if (flag.equals("0")){
                // This title view exists only because onCreate calls ButterKnife.bind before
                // readIntent.
                title.setText(getString(R.string.setting_focus_list));
            } else {
                title.setText(getString(R.string.setting_fans_list));
            }
        }
        Intent intent = getIntent();
        toyunvaId = intent.getLongExtra("toyunvaid",0);
        if(!TextUtils.isEmpty(intent.getStringExtra("usernickname"))){
            nickName = intent.getStringExtra("usernickname");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("userheadurl"))){
            headUrl = intent.getStringExtra("userheadurl");
        }
    }

    private void loadData() {
        if (flag.equals("0")) {
            loadFocusList();
        }else if(flag.equals("1")){
            loadFansList();
        }
        // Runs on every loadData call, after the first-page request has been sent.
        setupListListeners();
    }

    //粉丝列表
    private void loadFansList() {
        // The progress dialog comes from BaseActivity and is shown before the request goes out.
        dialog.show();
        pageIndex = 0;
        // The query-type argument is the only difference from loadFocusList: "2" here and "3"
        // there, with the same id, page and size.
        UserLogic.queryUsersReq("2", toyunvaId, pageIndex, pageSize,null, new FansListCallback(this));
    }

    //关注列表
    private void loadFocusList() {
        dialog.show();
        pageIndex = 0;
        UserLogic.queryUsersReq("3", toyunvaId, pageIndex, pageSize,null, new FocusListCallback(this));
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new FansListBackListener(this));
    }


    private void setupListListeners() {
        lvList.getViewTreeObserver().addOnGlobalLayoutListener(
                new FansListLayoutListener(this));

        lvList.setOnScrollListener(new FansListScrollListener(this));
    }

    final void loadMoreFocus() {
        // Incremented before the request, so the first load-more after the initial page 0 asks for
        // page 1.
        pageIndex++;
        UserLogic.queryUsersReq("3", toyunvaId, pageIndex, pageSize,null, new MoreFansCallback(this));
    }

    final void loadMoreFans() {
        pageIndex++;
        UserLogic.queryUsersReq("2", toyunvaId, pageIndex, pageSize,null, new MoreFocusCallback(this));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread, so the call is skipped off it.
        if (Util.isOnMainThread()) {
            Glide.get(getApplicationContext()).clearMemory();
        }
    }

}
