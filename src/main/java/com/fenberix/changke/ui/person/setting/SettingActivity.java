/*
 * Main settings screen: each row routes a click to another screen, a web page, the proxy web view,
 * cache clearing or logout. Its state comes from three sources: a stored preference for the
 * auto-start-wifi switch, AccountManager for which account rows appear, and EventBus messages for
 * the flow-charge row and the cache size label. The activity registers on the bus in onCreate
 * before sending the flow switch query, so its QueryFlowSwitchResp subscriber is in place for the
 * reply, and it stays registered until onDestroy. onResume recomputes the cache label every time
 * the screen returns to the foreground.
 */
package com.fenberix.changke.ui.person.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.logic.AccountLogic;
import com.fenberix.changke.logic.PersonLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.MineSettingEvent;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchResp;
import com.fenberix.changke.ui.account.register.RegisterSmsActivity;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.view.SwitchButton;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.PreferenceUtil;
import com.fenberix.changke.utils.TextUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.vpnsdk.core.VpnProxyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ActivityConfig {
    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.ll_revise)
    LinearLayout llReviseInfo;
    @BindView(R.id.ll_set_password)
    LinearLayout llSetPassWord;
    @BindView(R.id.ll_set_line)
    View llSetLine;
    @BindView(R.id.ll_set_notification)
    LinearLayout llSetNotification;
    @BindView(R.id.ll_set_help)
    LinearLayout llSetHelp;
    @BindView(R.id.ll_set_about)
    LinearLayout llSetAbout;
    @BindView(R.id.ll_set_advice)
    LinearLayout llSetAdvice;
    @BindView(R.id.tv_account_exit)
    TextView tvAccountExit;
    @BindView(R.id.btn_set_wifi)
    SwitchButton btnSetWifi;
    @BindView(R.id.ll_set_wifi)
    LinearLayout llSetWifi;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.ll_charge_flow)
    LinearLayout llChargeFlow;//流量充值
    private SettingActivity activity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration comes before requestFlowSwitch so the reply can be delivered; onStart
        // repeats the guarded check, so the activity is never registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        activity = this;
        initTitleBar();
        initViews();
        requestFlowSwitch();
    }

    //请求是否流量充值开关.
    private void requestFlowSwitch() {
        PersonLogic.queryFlowSwitchReq(this);
    }


    private void initViews() {
        tvAccountExit.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
        llReviseInfo.setOnClickListener(this);
        llSetPassWord.setOnClickListener(this);
        llSetAbout.setOnClickListener(this);
        llSetAdvice.setOnClickListener(this);
        llSetHelp.setOnClickListener(this);
        llSetNotification.setOnClickListener(this);
        llChargeFlow.setOnClickListener(this);//流量充值
        // The switch is set before its listener is attached, so restoring the stored value, which
        // defaults to true, does not write it back.
        btnSetWifi.setChecked(PreferenceUtil.getBoolean2(activity, "AUTO_START_WIFI", true));
        // The password row and its divider are hidden when the account has no phone number or
        // nobody is logged in, and this activity does not show them again.
        if (TextUtil.isEmpty(AccountManager.getInstance().getUserInfo().getPhone()) || !AccountManager.getInstance().isLoggedIn()) {
            llSetPassWord.setVisibility(View.GONE);
            llSetLine.setVisibility(View.GONE);
        }
        btnSetWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.putBoolean2(activity, "AUTO_START_WIFI", isChecked);
                LogUtils.d(TAG + "   isChecked :" + isChecked);
            }
        });

        tvAccountExit.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void initTitleBar() {
        showTitleString(getResources().getString(R.string.setting));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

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
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Every activity result, whatever its request code, is rebroadcast as a
        // ThirdResponseEvent, so bus subscribers can handle results of screens started from here.
        EventBus.getDefault().post(new ThirdResponseEvent(requestCode, responseCode, data));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_revise://修改个人资料.
                // Both account-editing rows call checkLoginAndRequestLogin first and open their
                // screen only when it returns true.
                if (ActivityUtil.checkLoginAndRequestLogin(this)) {
                    ActivityUtil.startPersonSettingActivity(this);
                }
                break;
            case R.id.ll_set_password://修改密码.
                if (ActivityUtil.checkLoginAndRequestLogin(this)) {
                    Intent intent = new Intent(this, RegisterSmsActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.ll_set_notification://消息通知.
                ActivityUtil.startNotifiSettingActivity(this);
                break;
            case R.id.ll_set_help://帮助.
                ActivityUtil.startWeb(this, ServerConfig.getInstance().getHelpUrl(), getString(R.string.person_setting_help), false);
                break;
            case R.id.ll_set_about://关于.
                ActivityUtil.startWeb(this, ServerConfig.getInstance().getAboutUrl(), getString(R.string.person_setting_about), false);
                break;
            case R.id.ll_charge_flow:
                //流量充值点击.
                VpnProxyManager.getInstance().startProxyWeb(this);
                break;
            case R.id.ll_set_advice://意见和反馈.
                ActivityUtil.startAdviceSettingActivity(this);
                break;
            case R.id.tv_clear_cache://清除缓存
                // Clearing runs at once, while the label is reset to "0M" and disabled by the
                // handler 100 ms later.
                CacheCleaner.clearAllCache(this);
                clearCacheHandler.sendEmptyMessageDelayed(CLEAR_CACHE, 100);
                break;
            case R.id.tv_account_exit:
                // While a work is publishing only a toast shows, and logout does not run.
                if (App.isPublishing) {
                    ToastUtil2.showShortToast(getString(R.string.publishing_later_exit), activity);
                } else {
                    // Order of steps: AccountLogic.loginOut runs first, then the local user is
                    // cleared, then an empty UserInfo is posted so that subscribers see the
                    // change, and finally this screen closes.
                    AccountLogic.loginOut();
                    AccountManager.getInstance().clearUser();
                    EventBus.getDefault().post(new UserInfo());
                    finish();
                }
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveUerInfo(UserInfo responseEvent) {

    }


    private static final int CLEAR_CACHE = 0;
    /**
     * The handler is created during activity construction with the no-argument constructor, so it
     * uses the main looper and handleMessage may touch tvClearCache; it acts only on CLEAR_CACHE.
     */
    Handler clearCacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLEAR_CACHE:
                    tvClearCache.setText(getString(R.string.person_setting_clear_cache, "0M"));
                    tvClearCache.setEnabled(false);
                    break;
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that unregister is only called for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Sticky, so the latest MineSettingEvent is delivered as soon as onCreate registers; onResume
     * runs afterwards and rewrites the label from CacheCleaner, so the event's size stays visible
     * only if that computation throws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MineSettingEvent event) {
        tvClearCache.setText(getString(R.string.person_setting_clear_cache, event.getCacheSize()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-tracking calls come in pairs: onPageStart and onResume here match onPageEnd and
        // onPause in onPause, under the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        try {
            String cache = CacheCleaner.getTotalCacheSize(App.getContext());
            // Only the first character is parsed. A size like "12M" reads as 1 and the row stays
            // enabled, while one starting with "0" disables it. A non-digit first character throws
            // NumberFormatException, which the catch swallows, leaving the label unchanged.
            if (Integer.parseInt(cache.substring(0, 1)) == 0) {
                tvClearCache.setEnabled(false);
            }
            tvClearCache.setText(getString(R.string.person_setting_clear_cache, cache));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);

    }

    //流量充值开关结果.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryFlowSwitchResp(QueryFlowSwitchResp resp) {
        Logger.logInfo(TAG,"   onQueryFlowSwitchResp:"+resp);
        // Visibility changes only when result is 0: a flowSwitch of 1 shows the row and any other
        // value hides it. A result of -1 or any other non-zero value leaves the current visibility
        // as it is.
        if (-1 != resp.getResult()) {
            if (resp.getResult() == 0) {//请求结果正常.
                int switchFlow = resp.getFlowSwitch();
                llChargeFlow.setVisibility(1 == switchFlow ? View.VISIBLE : View.GONE);
            }
        }
    }
}
