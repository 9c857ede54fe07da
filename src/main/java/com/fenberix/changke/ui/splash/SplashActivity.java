/*
 * Runs the launch screen. Each time the screen becomes visible, it schedules a background login
 * and a splash-ad query. A five-second timer then opens the main tab unless the user skips or taps
 * the ad first. The ad reply arrives through EventBus on a background thread and is handed to the
 * UI thread. There it either shows the first ad's image and restarts the timer, or keeps the plain
 * layout. The timer, the handler and the EventBus registration are shared across the lifecycle
 * methods, and onDestroy releases all three.
 */
package com.fenberix.changke.ui.splash;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.logic.AccountLogic;
import com.fenberix.changke.logic.UsualLogic;
import com.fenberix.changke.net.protocol.bean.AdvertisingInfo;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingResq;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.PreferenceUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    private String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.rl_splash_no_ads) RelativeLayout mRlNoAds;
    @BindView(R.id.ll_splash_yes_ads) LinearLayout mLlYesAds;
    @BindView(R.id.iv_splash_yes_ads) ImageView mIvYesBack;
    @BindView(R.id.tv_splash_yes_skip) TextView mTvSkip;

    /**
     * Main-thread handler that holds the delayed login and ad-query runnables; onDestroy clears it
     * so neither fires after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read back from preferences in initSplash, where only its emptiness is checked.
     */
    private List<AdvertisingInfo> adList;
    /**
     * First ad of the latest reply, set in showAdvertising; it stays null until then, so an image
     * click before any ad arrives does nothing.
     */
    private AdvertisingInfo adInfo;
    private Context context;

    /**
     * Static, so the value carries across instances; it is decremented on each tick, reset to 3
     * when an ad is shown, and read only in the tick log.
     */
    private static int splashCountdown = 4;

    /**
     * Five-second countdown that ticks about once a second; the cancel-then-start pairs elsewhere
     * restart it from the full five seconds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            splashCountdown--;
            Logger.logInfo(TAG, "querySplashSuccess-000-"+splashCountdown+"-"+millisUntilFinished);
            if (!isFinishing()) {
                // Shows whole seconds left, rounded down: a tick at 3998 ms displays 3. The text
                // is skipped once the activity is finishing.
                mTvSkip.setText(context.getString(R.string.splash_skip, (int) (millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // When time runs out, the main tab opens and the splash closes itself.
            ActivityUtil.startMainTab(context);
            finish();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound here, before onStart, because initSplash and the timer touch them.
        ButterKnife.bind(this);
        context = this;
        // Registered here so onQueryAdvertisingResq can receive the ad reply; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops any pending login or ad query, so none of them act on a
        // destroyed activity.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void showToast(String msg){
        ToastUtil2.showShortToast(msg, context);
    }

    private void showAdvertising(List<AdvertisingInfo> data){
        Logger.logInfo(TAG, "querySplashSuccess-3-");
        if (CollectionUtils.isNotEmpty(data)){
            // Caches the list under ADV_LIST so the next initSplash finds it non-empty.
            PreferenceUtil.putList(context, "ADV_LIST", data);
            // Only the first ad is shown, and it is the one onImageClick later acts on.
            adInfo = data.get(0);
            // With no image URL, the layout is left as it was and the timer is not restarted.
            if (!TextUtils.isEmpty(adInfo.getImageUrl())){
                Logger.logInfo(TAG, "querySplashSuccess-4-");
                Glide.with(context).load(adInfo.getImageUrl()).skipMemoryCache(false).centerCrop().into(mIvYesBack);
                mLlYesAds.setVisibility(View.VISIBLE);
                mRlNoAds.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    // The timer restarts so the full five seconds count from when the ad layout is
                    // shown.
                    splashCountdown = 3;
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        }else {
            // An empty list shows the no-ad layout and leaves the running timer alone.
            Logger.logInfo(TAG, "querySplashSuccess-5-");
            mLlYesAds.setVisibility(View.GONE);
            mRlNoAds.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from every onStart. It queues auto-login at 500 ms and an ad query at 700 ms, then
     * restarts the countdown, so returning to the screen starts a fresh five seconds.
     */
    private void initSplash(){
        scheduleAutoLogin();

        adList = PreferenceUtil.getList(context, "ADV_LIST");
        // The ad request is sent in both branches; the cache only decides the layout. With no
        // cached ads and a network, the inflated layout stays until the reply. When ads are cached
        // or there is no network, the no-ad layout is forced first.
        if (!CollectionUtils.isNotEmpty(adList) && NetworkUtil.isNetworkAvailable(context)) {
            if (NetworkUtil.isNetworkAvailable(context)){
                Logger.logInfo(TAG, "querySplashSuccess-2-");
                requestSplashAd();
            }
        }else {
            Logger.logInfo(TAG, "querySplashSuccess-1-");
            mLlYesAds.setVisibility(View.GONE);
            mRlNoAds.setVisibility(View.VISIBLE);
            requestSplashAd();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * Posts the query 700 ms later, so it runs after the 500 ms auto-login.
     */
    private void requestSplashAd(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                UsualLogic.querySplash(1);
            }
        }, 700);
    }

    private void scheduleAutoLogin(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoLogin();
            }
        }, 500);
    }

    /**
     * Does nothing if already logged in. With stored user info and a nickname, an account type
     * that is set and differs from Constants.zeroByteB replays the third-party login with the
     * saved id, nickname, icon and token. Otherwise a saved password triggers a phone login, and
     * with neither no request is made. Missing info or an empty nickname falls back to a visitor
     * login.
     */
    private void autoLogin(){
        if(!AccountManager.getInstance().isLoggedIn()){
            UserInfo  userInfo = AccountManager.getInstance().getUserInfo();

            if(userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())){
                Byte accountType = userInfo.getAccountType();

                if(null != accountType && accountType != Constants.zeroByteB){
                    AccountLogic.thirdLogin(userInfo.getAccountType(), userInfo.getUserUniqueId(),
                     userInfo.getNickname(), userInfo.getIconUrl(), userInfo.getToken());
                }else if(!TextUtils.isEmpty(userInfo.getPassword())){
                    AccountLogic.login(userInfo.getPhone(), userInfo.getPassword());
                    Logger.logInfo(TAG, "OnAccountLogic 登陆请求");
                }
            }else {
                AccountLogic.visitorlogin();
                Logger.logInfo(TAG, TAG + "OnAccountLogic 游客登陆");
            }
        }
    }

    /**
     * Routes by the shown ad's goToType. Values 0 and 7 open goToLink as a web page; 1 opens a
     * person page and 2 a play view, both with goToLink parsed as a numeric id. Other values do
     * nothing and the countdown keeps running. The main tab is started first so it sits beneath
     * the opened page.
     */
    @OnClick(R.id.iv_splash_yes_ads)
    public void onImageClick(){
        Logger.logInfo(TAG, "onImageClick-"+adInfo);
        if (adInfo != null){
            Long toId = null;
            switch (adInfo.getGoToType()){
                case 0:
                case 7:
                    countDownTimer.cancel();
                    ActivityUtil.startMainTab(context);
                    ActivityUtil.startWeb(context, adInfo.getGoToLink());
                    finish();
                    break;
                case 1:
                    countDownTimer.cancel();
                    ActivityUtil.startMainTab(context);
                    // Example: link "12345" opens id 12345. A non-numeric link is caught after the
                    // timer was cancelled and the main tab started, so the splash stays open.
                    try {
                        toId = Long.valueOf(adInfo.getGoToLink());

                        ActivityUtil.startPersonPage(context, toId, 0);
                        finish();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    countDownTimer.cancel();
                    ActivityUtil.startMainTab(context);
                    try {
                        toId = Long.valueOf(adInfo.getGoToLink());
                        ActivityUtil.startPlayView(context, toId);
                        finish();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Same exit as the timer's finish, and cancelling the timer keeps onFinish from starting the
     * main tab a second time.
     */
    @OnClick(R.id.tv_splash_yes_skip)
    public void onSkipClick(){
        ActivityUtil.startMainTab(context);
        finish();
        countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delivered on a background thread (ASYNC), so view changes are posted with runOnUiThread.
     * Result code -1 shows a network-check toast; result 0 shows the returned ads; any other
     * result shows the no-ad layout.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQueryAdvertisingResq(final QueryAdvertisingResq resq){
        Logger.logInfo(TAG, "QueryAdvertisingResq-"+resq);
        if (-1 == resq.getResultCode()){
            showToast(context.getString(R.string.network_check));
        }else {
            if (resq.getResult() == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAdvertising(resq.getInfos());
                    }
                });
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNoAds();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not just the first, so each return to this screen re-queues login
        // and the ad query and restarts the timer.
        initSplash();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Switches to the no-ad layout without touching the timer.
     */
    private void showNoAds(){
        Logger.logInfo(TAG, "querySplashSuccess-6-");
        mLlYesAds.setVisibility(View.GONE);
        mRlNoAds.setVisibility(View.VISIBLE);
    }

}
