/*
 * Shows another user's home page for the id passed in the "yunvaid" extra. onCreate binds the
 * views, reads that id, sets up the toolbar and a two-page ViewPager whose list and grid fragments
 * get the same id, then requests the profile. showUserInfo fills the avatar, name, sex, level
 * badges, follow state and counts from a QueryUserInfo. Clicks on bound views open the following
 * or fans list, start a chat, begin a follow request or show a report menu whose choice becomes a
 * report request. onPageSelected keeps the pager, the two tab images and the scroll container in
 * step, and pull-to-refresh is allowed only while the header sits at the top.
 */
package com.fenberix.changke.ui.person;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.fouce.MVPlaybackState;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.adapter.HomePagerAdapter;
import com.fenberix.changke.ui.person.setting.FansOrAttentionListActivity;
import com.fenberix.changke.ui.widget.HeaderViewPagerLayout;
import com.fenberix.changke.ui.widget.exoplayer.VideoPlayerManager;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.utils.DialogFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页
 */

public class OtherHomePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomListMenuDialog.OnMenuItemClickListener,

        PtrHandler {
    @BindView(R.id.scrollableLayout)
    HeaderViewPagerLayout scrollableLayout;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_att)
    LinearLayout llAtt;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tv_att_count)
    TextView tvAttCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_pro_count)
    TextView tvProCount;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_attention)
    RelativeLayout rlAttention;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ig_left)
    ImageView igLeft;
    @BindView(R.id.ig_right)
    ImageView ig_right;
    @BindView(R.id.ig_attention)
    ImageView igAttention;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ig_level)
    ImageView igLevel;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_singer_level)
    ImageView ivSingerLevel;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    /**
     * Index 0 holds the list fragment and index 1 the grid fragment; pager positions map directly
     * onto these indices.
     */
    public List<HeaderViewPagerFragment> fragments;
    private ListFragment listFragment;
    private GridFragment gridFragment;
    /**
     * Id of the user being viewed; it is sent in the fragment arguments, the list intents and the
     * follow and report requests.
     */
    private long fenberixId;
    /**
     * Taken from the mvCount of a loaded profile when that value is present; otherwise it stays 0.
     */
    private int mvCount = 0;
    private UserSession loginUser;
    /**
     * Starts empty and is replaced only by a non-empty value, so it keeps the last non-empty
     * nickname across follow calls; iconUrl below works the same way.
     */
    private String nickname = "";
    private String iconUrl = "";
    private List<MenuItem2> reportItems;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    QueryUserInfo userInfo;
    /**
     * Set to true for isFocusedByMe "1" and false for "0"; any other value leaves the previous
     * state.
     */
    boolean focusedByMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_home_page);
        // Must come after setContentView because the lookups search the inflated layout; every
        // bound field is null until this runs.
        ButterKnife.bind(this);
        loginUser = UserSession.getInstance();
        // readIntentExtras must run before initViewPager because the fragments copy fenberixId into
        // their arguments when they are built. loadUserInfo runs last, once the views it fills are
        // bound.
        readIntentExtras();
        initToolbar();
        initViewPager();
        // Starts the load of the viewed user's profile with the fenberixId read above.
        loadUserInfo();


    }

    //读参数
    private void readIntentExtras() {
        // A missing "yunvaid" extra leaves fenberixId at 0, and that 0 is then passed to both
        // fragments and to every request on this page.
        fenberixId = getIntent().getLongExtra("yunvaid", 0L);
    }

    //加载viewpager
    private void initViewPager() {
        fragments = new ArrayList<>();
        listFragment = new ListFragment();
        // One Bundle serves both fragments, so both receive the same yunvaid value.
        Bundle bundle = new Bundle();
        bundle.putLong("yunvaid", fenberixId);
        listFragment = new ListFragment();
        listFragment.setArguments(bundle);
        fragments.add(listFragment);
        gridFragment = new GridFragment();
        gridFragment.setArguments(bundle);
        fragments.add(gridFragment);
        // This activity answers checkCanDoRefresh and onRefreshBegin for the pull-to-refresh
        // frame.
        ptr.setPtrHandler(this);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));
        // Points the scroll container at page 0 from the start to match the default page, because
        // onPageSelected runs only when the page changes.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        viewPager.addOnPageChangeListener(this);
        scrollableLayout.setOnScrollListener(new OnFragmentScrollListener(this));
        viewPager.setCurrentItem(0);//设置默认显示页面
        // The left tab image is selected and the right one is not, matching page 0.
        igLeft.setBackgroundResource(R.drawable.rdobtn_left_s);
        ig_right.setBackgroundResource(R.drawable.rdobtn_right_n);
    }

    //自定义标题栏
    private void initToolbar() {
        // The toolbar title is left empty; the visible title is tvTitle, which showUserInfo fills
        // from the nickname.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new OnToolbarNavigationClick(this));
    }

    //关注列表
    @OnClick(R.id.ll_att)
    void toAttentionList() {
        Intent intent = new Intent();
        // flag "0" here and "1" in toFansList choose between the two lists of
        // FansOrAttentionListActivity; both send the viewed user's id but the logged-in user's
        // nickname and avatar.
        intent.putExtra("flag", "0");
        intent.putExtra("toyunvaid", fenberixId);
        intent.putExtra("usernickname", loginUser.getNickname());
        intent.putExtra("userheadurl", loginUser.getIconUrl());
        intent.setClass(this, FansOrAttentionListActivity.class);
        startActivity(intent);

    }

    //粉丝列表
    @OnClick(R.id.ll_fans)
    void toFansList() {
        Intent intent = new Intent();
        intent.putExtra("flag", "1");
        intent.putExtra("toyunvaid", fenberixId);

        intent.putExtra("usernickname", loginUser.getNickname());
        intent.putExtra("userheadurl", loginUser.getIconUrl());

        intent.setClass(this, FansOrAttentionListActivity.class);
        startActivity(intent);
    }

    //联系他
    @OnClick(R.id.rl_message)
    void toMessagePages() {
        // The chat is started with the userInfo field as it stands at the moment of the click.
        ChatLauncher.startChat(getContext(), userInfo);
    }

    //加关注
    @OnClick(R.id.rl_attention)
    void toAttention() {
        // Requests the profile of the logged-in user by session id, not the viewed user's profile;
        // the result goes to an OnAttentionUserInfoLoaded built on this activity.
        UserLogic.queryUserInfoReq(UserSession.getInstance().getFenberixId(),
                new OnAttentionUserInfoLoaded(this));

    }

    //关注用户
    final void followUser(QueryUserInfo mQueryUserInfo, String status) {
        // Example: a first call with nickname "A" stores "A"; a later call with an empty nickname
        // still sends "A".
        if (!TextUtils.isEmpty(mQueryUserInfo.getNickname())) {
            nickname = mQueryUserInfo.getNickname();
        }
        if (!TextUtils.isEmpty(mQueryUserInfo.getIconUrl())) {
            iconUrl = mQueryUserInfo.getIconUrl();

        }
        // The inherited dialog is shown before the request is sent; status is passed through
        // unchanged along with the viewed user's id.
        dialog.show();
        UserLogic.userFocusReq(fenberixId, status, nickname, iconUrl, new OnFocusResult(this));
    }

    @OnClick(R.id.rl_report)
    void toReport() {
        // Rebuilt on every tap: five report reasons with ids 0 to 4, then a return item with id 5
        // that is given the extra true argument.
        reportItems = new ArrayList<>();
        if (reportItems != null && reportItems.size() > 0) {
            reportItems.clear();
        }
        reportItems.add(new MenuItem2(0, getString(R.string.setting_report_one)));
        reportItems.add(new MenuItem2(1, getString(R.string.setting_report_two)));
        reportItems.add(new MenuItem2(2, getString(R.string.setting_report_three)));
        reportItems.add(new MenuItem2(3, getString(R.string.setting_report_four)));
        reportItems.add(new MenuItem2(4, getString(R.string.setting_report_five)));
        reportItems.add(new MenuItem2(5, getString(R.string.setting_return), true));
        // This activity is the menu listener, so the tapped item comes back through
        // onMenuItemClick.
        DialogFactory.createBottomListMenuDialog(this, reportItems, this).show();
    }

    //举报选项
    @Override
    public void onMenuItemClick(MenuItem2 item, Dialog dialog) {
        dialog.dismiss();
        // Every tap closes the dialog, but only ids 0 to 4 send a report, so the return item with
        // id 5 only closes it. Example: the third reason, id 2, calls reportUser(2).
        if (item.getId() < 5) {
            reportUser(item.getId());
        }
    }

    //举报
    private void reportUser(int reportType) {
        dialog.show();
        // The reason id is sent as text, so 2 becomes "2", together with the session and the
        // viewed user's id.
        UserLogic.setReportUser(UserSession.getInstance(), fenberixId, reportType + "",
                new OnReportResult(this));
    }

    //作品处理
    @OnClick(R.id.rl_left)
    void toViewPageOne() {
        // setCurrentItem also fires onPageSelected when the page changes, and that sets the same
        // images; setting them here as well keeps them right when this page is already current.
        viewPager.setCurrentItem(0);
        igLeft.setBackgroundResource(R.drawable.rdobtn_left_s);
        ig_right.setBackgroundResource(R.drawable.rdobtn_right_n);
    }

    @OnClick(R.id.rl_right)
    void toViewPageTwo() {
        viewPager.setCurrentItem(1);
        igLeft.setBackgroundResource(R.drawable.rdobtn_left_n);
        ig_right.setBackgroundResource(R.drawable.rdobtn_right_s);
    }

    //page滑动处理
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With only two fragments, position is 0 or 1; the scroll container follows the visible
        // fragment so that header scrolling acts on its content.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
        if (position == 0) {
            igLeft.setBackgroundResource(R.drawable.rdobtn_left_s);
            ig_right.setBackgroundResource(R.drawable.rdobtn_right_n);
        }
        if (position == 1) {
            igLeft.setBackgroundResource(R.drawable.rdobtn_left_n);
            ig_right.setBackgroundResource(R.drawable.rdobtn_right_s);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only while scrollableLayout reports its header at the top.
        return scrollableLayout.isHeaderTop();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Nothing is reloaded here; a RefreshDelayTask built on this activity is posted to ptr to
        // run after 2000 ms.
        ptr.postDelayed(new RefreshDelayTask(this), 2000L);
    }

    //拉取用户信息
    final void loadUserInfo() {
        // Requests the viewed user's profile by fenberixId, with an OnUserInfoLoaded built on this
        // activity as the callback.
        UserLogic.queryUserInfoReq(fenberixId, new OnUserInfoLoaded(this));
    }

    //显示用户信息
    final void showUserInfo(QueryUserInfo qui) {


        // The avatar loads only when the url is non-empty and only on the main thread; Glide gets
        // the application context, and DiskCacheStrategy.ALL caches both the source and the
        // resized image on disk.
        if (!TextUtils.isEmpty(qui.getIconUrl())) {
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                Glide.with(getApplicationContext()).load(qui.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
            }

        }


        // Each value is set only when the profile carries it, so missing data leaves what the
        // layout or an earlier load already showed.
        if (!TextUtils.isEmpty(qui.getNickname())) {
            tvName.setText(qui.getNickname());
        }

        if (qui.getPraiseCount() != null) {
            tvGoodCount.setText("" + qui.getPraiseCount());
        }
        if (!TextUtils.isEmpty(qui.getNickname())) {
            tvTitle.setText(qui.getNickname() + getString(R.string.setting_home_page));
        }
        if (!TextUtils.isEmpty(qui.getSex())) {
            String sex = qui.getSex();
            // "2" shows the man icon and "1" the woman icon; any other value changes nothing.
            if (sex.equals("2")) {
                ivSex.setBackgroundResource(R.mipmap.iv_man);
            } else if (sex.equals("1")) {
                ivSex.setBackgroundResource(R.mipmap.iv_woman);
            }
        }
        if (qui.getAnchorLevel() != null) {

            Integer anchorLevel = qui.getAnchorLevel();
            // tvRank shows the level even when it falls outside every band below, as a negative
            // value does.
            tvRank.setText("" + anchorLevel);

            // Bands of ten levels pick the badge background: 0–10, 11–20, 21–30, 31–40 and 41–50
            // each get their own drawable, and 51 and above get level_bg_1. Example: 35 falls in
            // 31–40, so it gets level_bg_2 here and singer_level_3 below.
            if (0 <= anchorLevel && anchorLevel <= 10) {
                igLevel.setBackgroundResource(R.drawable.level_bg_5);
            } else if (11 <= anchorLevel && anchorLevel <= 20) {
                igLevel.setBackgroundResource(R.drawable.level_bg_4);
            } else if (21 <= anchorLevel && anchorLevel <= 30) {
                igLevel.setBackgroundResource(R.drawable.level_bg_3);
            } else if (31 <= anchorLevel && anchorLevel <= 40) {
                igLevel.setBackgroundResource(R.drawable.level_bg_2);
            } else if (41 <= anchorLevel && anchorLevel <= 50) {
                igLevel.setBackgroundResource(R.drawable.level_bg_6);
            } else if (51 <= anchorLevel && anchorLevel <= 60) {
                igLevel.setBackgroundResource(R.drawable.level_bg_1);
            } else if (60 < anchorLevel) {
                igLevel.setBackgroundResource(R.drawable.level_bg_1);
            }
            // The singer badge has a wider first band: 0–20 gives singer_level_1, then one step
            // per ten levels up to singer_level_5 for 51 and above.
            if (0 <= anchorLevel && anchorLevel <= 20) {
                ivSingerLevel.setBackgroundResource(R.drawable.singer_level_1);

            } else if (21 <= anchorLevel && anchorLevel <= 30) {
                ivSingerLevel.setBackgroundResource(R.drawable.singer_level_2);

            } else if (31 <= anchorLevel && anchorLevel <= 40) {
                ivSingerLevel.setBackgroundResource(R.drawable.singer_level_3);

            } else if (41 <= anchorLevel && anchorLevel <= 50) {
                ivSingerLevel.setBackgroundResource(R.drawable.singer_level_4);

            } else if (51 <= anchorLevel && anchorLevel <= 60) {
                ivSingerLevel.setBackgroundResource(R.drawable.singer_level_5);

            } else if (60 < anchorLevel) {
                ivSingerLevel.setBackgroundResource(R.drawable.singer_level_5);
            }
        }

        // The follow icon and focusedByMe change only for "0" or "1".
        if ("0".equals(qui.getIsFocusedByMe())) {
            igAttention.setBackgroundResource(R.mipmap.like);
            focusedByMe = false;
        } else if ("1".equals(qui.getIsFocusedByMe())) {
            igAttention.setBackgroundResource(R.mipmap.like_pre);
            focusedByMe = true;
        }

        if (qui.getFocusCount() != null) {
            tvAttCount.setText("" + qui.getFocusCount());
        }
        if (qui.getFansCount() != null) {
            tvFansCount.setText("" + qui.getFansCount());
        }
        if (qui.getMvCount() != null) {
            // Example: mvCount 12 gives the setting_her_prod text followed by "(12)".
            tvProCount.setText(getString(R.string.setting_her_prod) + "(" + qui.getMvCount() + ")");
            mvCount = qui.getMvCount();
        }

        // Set on every call with no empty check, as the setting_ck_number label followed by the
        // id.
        tvId.setText(getString(R.string.setting_ck_number) + qui.getFenberixId());


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.apkfuns.logutils.LogUtils.d("mvstate.size=" + MVPlaybackState.getInstance().size() + ",state=" + MVPlaybackState.getInstance().getState());
        // State 0 releases the shared player; state 1 releases it and also clears the playback
        // state; any other state leaves both unchanged.
        if (MVPlaybackState.getInstance().getState() == 0) {
            VideoPlayerManager.getInstance().release();
        }
        if (MVPlaybackState.getInstance().getState() == 1) {
            VideoPlayerManager.getInstance().release();
            MVPlaybackState.getInstance().clear();
        }

        // Uses the same main-thread check as the avatar load, because Glide's memory clear must
        // run on the main thread.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.get(getApplicationContext()).clearMemory();
        }


    }


}
