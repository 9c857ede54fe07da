/*
 * Hosts the main tabbed screen and sets up app-wide services when it is created. onCreate
 * initialises the payment SDK and registers on the default EventBus. It starts an update check,
 * builds five tabs and starts Baidu push with a default notification style. It also schedules a
 * recurring keep-alive task and sends a local "app started" broadcast. EventBus events end this
 * screen: a UserSession event finishes it, and an ErrorToken event sends the user to the no-login
 * screen first. onDestroy undoes the EventBus registration and the timer.
 */
package com.fenberix.changke.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.android.pushservice.BasicPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.iapppay.sdk.main.IAppPay;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.update.UpdateChecker;
import com.fenberix.changke.network.http.user.model.ErrorToken;
import com.fenberix.changke.ui.fouce.FouceFragment;
import com.fenberix.changke.ui.home.HomeFragment;
import com.fenberix.changke.ui.im.fragment.MessageFragment;
import com.fenberix.changke.ui.live.StartLiveActivity;
import com.fenberix.changke.ui.person.PersonFragment;
import com.fenberix.changke.ui.register_login.NoLoginActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.widget.MainNavigateTabBar;
import com.fenberix.changke.uimodel.UserSession;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Timer;

public class MainActivity extends BaseActivity {
    private MainNavigateTabBar tabBar;
    private Timer timer;
    /**
     * Created on the thread that constructs the activity, so it posts to the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        IAppPay.init(this, 1, "YOUR_IAPPPAY_APP_ID");
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        new UpdateChecker(this, "1");

        tabBar = (MainNavigateTabBar) findViewById(R.id.mainTabBar);
        // Restores the tab bar from the saved bundle; onSaveInstanceState below writes the
        // matching state.
        tabBar.onRestoreInstanceState(savedInstanceState);

        tabBar.addTab(HomeFragment.class,
                new MainNavigateTabBar.TabInfo(R.mipmap.fragment_home_btn_n, R.mipmap.fragment_home_btn_p,
                        getResources().getString(R.string.TAG_PAGE_HOME)));


        tabBar.addTab(MessageFragment.class,
                new MainNavigateTabBar.TabInfo(R.mipmap.fragment_message_btn_n, R.mipmap.fragment_message_btn_p,
                        getResources().getString(R.string.TAG_PAGE_MESSAGE)));
        // Adds a middle tab with no fragment class, zero icon resources and the label "MV".
        tabBar.addTab(null, new MainNavigateTabBar.TabInfo(0,0,"MV"));

        tabBar.addTab(FouceFragment.class,new MainNavigateTabBar.TabInfo(R.mipmap.fragment_fouce_btn_n, R.mipmap.fragment_fouce_btn_p,
                        getResources().getString(R.string.TAG_PAGE_FOUCE)));

        tabBar.addTab(PersonFragment.class,
                new MainNavigateTabBar.TabInfo(R.mipmap.fragment_person_btn_n, R.mipmap.fragment_person_btn_p,
                        getResources().getString(R.string.TAG_PAGE_PERSON)));
        //bpush
        PushSettings.enableDebugMode(getContext(), true);
        PushManager.startWork(getContext(), 0,
                "YOUR_BAIDU_PUSH_API_KEY");
        BasicPushNotificationBuilder update_info = new BasicPushNotificationBuilder();
        update_info.setStatusbarIcon(R.mipmap.ic_launcher);
        update_info.setNotificationFlags(16);
        update_info.setNotificationDefaults(3);
        PushManager.setDefaultNotificationBuilder(getContext(), update_info);
        ShareHelper.getShareUrl();
        timer = new Timer();
        // First run after 1000 ms, then every 25*60*1000 = 1,500,000 ms, which is 25 minutes.
        // java.util.Timer runs the task on its own background thread until the timer is cancelled.
        timer.schedule(new KeepAliveTask(this),1000L,25*60*1000L);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(new Intent("com.fenberix.changke.app.STARTED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the default bus would keep delivering
        // events to, and holding, a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Cancelling stops future keep-alive runs; a run already in progress finishes.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabBar.onSaveInstanceState(outState);
    }

    /**
     * Public with a single View parameter, the signature an XML android:onClick handler needs; it
     * opens the start-live screen.
     */
    public void onClickKTV(View v){
        startActivity(new Intent(this,StartLiveActivity.class));
    }

    /**
     * BackgroundThread mode delivers this event off the main thread, and the payload is not used;
     * any UserSession event just closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onExitThread(UserSession us){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onTokenErrorThread(ErrorToken us){
        // Marks the launch with extra "flag" = "1" and finishes so the user cannot return here
        // with a bad token.
        startActivity(new Intent().putExtra("flag","1").setClass(this,NoLoginActivity.class));
        finish();
    }

    /**
     * Starts a token refresh request; its result goes to a TokenRefreshCallback that holds this
     * activity.
     */
    final void refreshToken(){
        TokenRefreshCallback cb=new TokenRefreshCallback(this);
        UserLogic.refreshTokenReq(cb);
    }

}
