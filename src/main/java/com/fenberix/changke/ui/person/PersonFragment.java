package com.fenberix.changke.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseFragment;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.account.login.LoginContract;
import com.fenberix.changke.ui.view.LoginDialog;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile panel: shows the logged-in account's avatar, nickname and counts and routes taps to the
 * person, list, like, message, drafts and settings pages. It implements LoginView only to receive a presenter, and most of those
 * callbacks do nothing.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener, LoginContract.LoginView {


    @BindView(R.id.iv_person_avatar_icon)
    CircleImageView  mIvIcon;
    @BindView(R.id.tv_person_name)
    TextView         mTvName;
    @BindView(R.id.ib_person_news_right)
    ImageButton      mIbNewsRight;
    @BindView(R.id.ib_person_like_right)
    ImageButton      mIbLikeRight;
    @BindView(R.id.ib_person_drafts_right)
    ImageButton      mIbDraftsRight;
    @BindView(R.id.ib_person_set_right)
    ImageButton      mIbSetRight;
    @BindView(R.id.tv_person_follow_accout)
    TextView         mTvFollowCount;
    @BindView(R.id.tv_person_follow)
    TextView         mTvFollow;
    @BindView(R.id.tv_person_fans_accout)
    TextView         mTvFansCount;
    @BindView(R.id.tv_person_fans)
    TextView         mTvFans;
    @BindView(R.id.tv_person_works_accout)
    TextView         mTvWorksCount;
    @BindView(R.id.tv_person_forward_accout)
    TextView         mTvForwardCount;
    @BindView(R.id.tv_person_news)
    TextView         mTvNews;
    @BindView(R.id.tv_person_like_works)
    TextView         mTvLike;
    @BindView(R.id.tv_person_drafts)
    TextView         mTvDrafts;
    @BindView(R.id.tv_person_settings)
    TextView         mTvSettings;
    @BindView(R.id.rl_person_setting)
    RelativeLayout   rlPersonSetting;
    @BindView(R.id.rl_header)
    RelativeLayout   rlHeader;
    @BindView(R.id.ll_person_works)
    LinearLayout     llPersonWorks;
    @BindView(R.id.ll_person_forward)
    LinearLayout     llPersonForward;
    @BindView(R.id.rl_person_like_works)
    RelativeLayout   rlPersonLikeWorks;


    private FragmentActivity       activity;
    private LoginContract.Presenter presenter;
    private LoginDialog             loginDialog;

    /*************************************
     ******* fragment生命周期方法 *********
     **************************************/


    @Override
    protected int getLayoutId () {
        return R.layout.fragment_person;
    }

    @Override
    public void onActivityCreated ( @Nullable Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);
        // The activity is cached once here. Every click target and the login dialog use this
        // instance.
        activity = getActivity();

        // Listeners and the first draw need the bound views. The header is first filled from
        // AccountManager, and later updates come through the UserInfo event.
        bindClickListeners();
        loadUserInfo();
        // Guard against registering twice if this runs again on the same instance, since EventBus
        // throws on a repeat registration.
        if ( !EventBus.getDefault().isRegistered(this) ) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("PersonFragment onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // The presenter must have been supplied through accept before any result arrives
        // here.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }





    /*************************************
     ******* 初始化方法 *********
     **************************************/


    private void bindClickListeners () {
        mTvFollowCount.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFansCount.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvWorksCount.setOnClickListener(this);
        mTvForwardCount.setOnClickListener(this);
        mTvNews.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvDrafts.setOnClickListener(this);
        mTvSettings.setOnClickListener(this);

        mIbNewsRight.setOnClickListener(this);
        mIbLikeRight.setOnClickListener(this);
        mIbDraftsRight.setOnClickListener(this);
        mIbSetRight.setOnClickListener(this);

        rlHeader.setOnClickListener(this);
        llPersonForward.setOnClickListener(this);
        llPersonWorks.setOnClickListener(this);
        rlPersonLikeWorks.setOnClickListener(this);
        rlPersonSetting.setOnClickListener(this);

    }

    /*************************************
     ******* 处理界面点击事件 *********
     **************************************/

    @Override
    public void onClick ( View v ) {
        // Login is checked before the switch, so a tap on any bound view opens the dialog when
        // logged out.
        if ( !AccountManager.getInstance().isLoggedIn() ) {
            showLoginDialog();
            return;
        }

        switch ( v.getId() ) {
            // The header and the works row both open the person page with 0. Only the forward row
            // passes 1.
            case R.id.rl_header://个人页
                ActivityUtil.startPersonPage(activity, AccountManager.getInstance().getUserId(), 0);
                break;
            case R.id.tv_person_follow://关注列表
            case R.id.tv_person_follow_accout:
                ActivityUtil.startPersonList(activity, 1001, AccountManager.getInstance().getUserId());
                break;
            case R.id.tv_person_fans://粉丝列表
            case R.id.tv_person_fans_accout:
                ActivityUtil.startPersonList(activity, 1000, AccountManager.getInstance().getUserId());
                break;

            case R.id.ll_person_works://个人作品页
                ActivityUtil.startPersonPage(activity, AccountManager.getInstance().getUserId(), 0);
                break;
            case R.id.ll_person_forward://个人转发页
                ActivityUtil.startPersonPage(activity, AccountManager.getInstance().getUserId(), 1);
                break;
            case R.id.rl_person_like_works://我喜欢的
            case R.id.tv_person_like_works:
            case R.id.ib_person_like_right:
                ActivityUtil.startLikeList(activity);
                break;
            case R.id.tv_person_news://消息中心
            case R.id.ib_person_news_right:
                ActivityUtil.startNewsCenter(activity);
                break;
            case R.id.tv_person_drafts://草稿箱
            case R.id.ib_person_drafts_right:
                ActivityUtil.startDraftListActivity(activity);
                break;
            case R.id.rl_person_setting://设置
            case R.id.tv_person_settings:
            case R.id.ib_person_set_right:
                ActivityUtil.startSettingActivity(activity);
                break;
        }
    }

    /*************************************
     ******* loadUserInfo *********
     **************************************/


    private void loadUserInfo () {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        showUserInfo(userInfo);
    }

    /*************************************
     ******* 登陆相关 *********
     **************************************/


    private void showLoginDialog () {
        // Each logged-out tap builds a new dialog, and the field keeps only the latest one.
        loginDialog = new LoginDialog(activity, R.style.MyDialog);
        loginDialog.show();

    }

    /**
     * Does nothing. This screen updates its header only from loadUserInfo and the UserInfo event.
     */
    @Override
    public void onLoginSuccess ( UserInfo userInfo ) {

    }

    @Override
    public void accept( LoginContract.Presenter presenter ) {
        this.presenter = presenter;
    }

    @Override
    public void showTip ( @StringRes int resId ) {

    }

    @Override
    public void showError ( String msg ) {

    }

    @Override
    public void hideLoading () {

    }





    /*************************************
     ******* 显示相关 *********
     **************************************/


    public void showUserInfo ( UserInfo userInfo ) {

        // userInfo must be non-null because its getters are called. This uses getActivity()
        // rather than the cached field and also runs from the event subscriber.
        Glide.with(getActivity())
             .load(userInfo.getIconUrl())
             .into(mIvIcon);
        mTvName.setText(userInfo.getNickname());
        mTvWorksCount.setText(StringUtil.formatCount(getActivity(), userInfo.getProCount()));
        mTvForwardCount.setText(StringUtil.formatCount(getActivity(), userInfo.getRelayCount()));
        mTvFollowCount.setText(StringUtil.formatCount(getActivity(), userInfo.getFocusCount()));
        mTvFansCount.setText(StringUtil.formatCount(getActivity(), userInfo.getFansCount()));
    }


    /**
     * MAIN delivers on the UI thread, which is required for the view updates. Any UserInfo posted
     * to the default bus redraws the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveUerInfo ( UserInfo userInfo ) {

        LogUtils.d("PersonFragment  reciveUerInfo " + userInfo);
        showUserInfo(userInfo);

    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Pairs with the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart () {
        super.onStart();
    }

    @Override
    public void onStop () {
        super.onStop();
    }
}
