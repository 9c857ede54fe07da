/*
 * Runs the app's main screen: a tab host with home, edit and personal fragments, driven by a
 * bottom bar, plus runtime permission requests and a proxy service controlled through the
 * VpnProxyManager singleton. onCreate fixes the order: permissions first, then EventBus
 * registration, view binding and tab setup, the local broadcast receiver, an optional order
 * request, further permission and update checks, and a proxy reset. SDK broadcasts feed the
 * receiver, which shows tips and notifications or starts an OrderTask; a successful order, or an
 * authorization activity returning RESULT_OK, starts the agent. selectedTabId is shared between
 * the tab listener, onQupaiClick, the EventBus subscribers and the Handler, which re-selects that
 * tab after a delay. permissionsGranted gates onQupaiClick.
 */
package com.fenberix.changke.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.ToastUtil;
import com.apkfuns.logutils.LogUtils;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.net.event.EditResultEvent;
import com.fenberix.changke.net.event.PublichProgressEvent;
import com.fenberix.changke.net.event.SelectHomeEvent;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.event.UnReadMessageCount;
import com.fenberix.changke.net.event.UploadWorkEvent;
import com.fenberix.changke.ui.edit.EditFragment;
import com.fenberix.changke.ui.home.HomeFragment;
import com.fenberix.changke.ui.person.PersonFragment;
import com.fenberix.changke.ui.updater.UpdateManager;
import com.fenberix.changke.ui.view.FFragmentTabHost;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.PreferenceUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.PermissionUtils;
import com.fenberix.vpnsdk.core.VpnProxyException;
import com.fenberix.vpnsdk.core.VpnProxyManager;
import com.fenberix.vpnsdk.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Checked one by one in requestMissingPermissions; the ones not yet granted are requested
     * together in a single call.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request codes for the single-permission requests made by checkUpdate and
     * checkAllPermissions.
     */
    private static int REQUEST_WRITE_STORAGE = 1000;
    private static int REQUEST_RECORD_AUDIO = 1001;
    private static int REQUEST_CAMERA = 1002;

    /**
     * Set by ButterKnife.bind in initTabs and released in onDestroy.
     */
    private  Unbinder unbinder;


    /**
     * Assigned by the generated MainActivity_ViewBinding, which is why it cannot be private; it
     * stays null until initTabs has called ButterKnife.bind.
     */
    @BindView(R.id.tab_host)
    public  FFragmentTabHost mTabHost;

    /**
     * Unread-message badge, shown or hidden by updataUnReadCount.
     */
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    /**
     * Found with findViewById in initTabs rather than bound; the Handler and returnHomeBack call
     * it directly.
     */
    private BottomBar bottomBar;

    /**
     * Set in onCreate and cleared in onDestroy; used for the update manager, the login check and
     * toasts.
     */
    private  Activity activity;
    private Executor executor = Executors.newCachedThreadPool();

    /**
     * Bottom-bar tab that BottomstartTag restores. Example: on the home tab, a tap on the live tab
     * by a user who is not logged in leaves this at bottom_tab_home, so 300 ms later the bar moves
     * back to home.
     */
    int selectedTabId = R.id.bottom_tab_home;


    /**
     * Replaced with a new OrderTask each time, because an AsyncTask can only be executed once.
     */
    private  OrderTask ordersTask ;
    private  BroadcastReceiver vpnReceiver;

    /**
     * Overwritten by each "GEt.ORDER" broadcast and passed to the OrderTask it starts.
     */
    private  String orderId = "";
    private  String orderToken = "";

    /**
     * Looked up in onCreate after initTabs and shown or hidden only through showTip.
     */
    private TextView tipView;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1001 is acted on. It is used by requestMissingPermissions and is also
        // the value of REQUEST_RECORD_AUDIO, so the single audio request lands here too. Every
        // result is checked, and an empty result sets permissionsGranted to true.
        switch (requestCode) {
            case 1001:
                // Set if any single result is denied, so one refusal among four permissions marks
                // the whole set as not granted.
                boolean anyDenied = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        anyDenied = true;
                    }
                }
                if (anyDenied) {
                    ToastUtil.showToast(this, getString(R.string.need_permission));
                    permissionsGranted = false;
                } else {
                    permissionsGranted = true;
                }
                break;
        }
    }



    /**
     * A null or empty tip hides the view, and any other text replaces the current tip and shows
     * it. The STAGE broadcast clears the tip and the EXCEPTION and ORDER broadcasts set it.
     */
    private void showTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }


    /**
     * Called as the last SDK step in onCreate, after any OrderTask has been started.
     */
    private void resetProxy() {
        VpnProxyManager.getInstance().reset();
    }


    @TargetApi(23)
    private void initTabs() {
        // Must run before mTabHost is used, because the binding is what assigns mTabHost.
        unbinder=ButterKnife.bind(this);
        // The host needs its fragment manager and container id before any addTab call.
        mTabHost.setup(getContext(), getSupportFragmentManager(), android.R.id.tabcontent);
        // The tag strings "tag_home", "tag_edit" and "tag_mine" are also passed to selectTab
        // throughout this class, so renaming one means changing every selectTab call that uses it.
        mTabHost.addTab(mTabHost.newTabSpec("tag_home").setIndicator("tag_home"), HomeFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("tag_edit").setIndicator("tag_edit"), EditFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("tag_mine").setIndicator("tag_mine"), PersonFragment.class, null);
        bottomBar = (BottomBar) findViewById(R.id.bottom_bar);

        // bottomBar is only null if the layout lacks R.id.bottom_bar, and then no listener is set.
        if (bottomBar!=null){
            bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelected(@IdRes int tabId) {
                    switch (tabId) {
                        case R.id.bottom_tab_home: {
                            selectedTabId = R.id.bottom_tab_home;
                            mTabHost.selectTab("tag_home");
                            break;
                        }
                        // The live tab does not set selectedTabId here; onQupaiClick decides
                        // whether the edit tab opens or the previous tab is restored.
                        case R.id.bottom_tab_live: {
                            onQupaiClick();
                            break;
                        }
                        case R.id.bottom_tab_mine: {
                            selectedTabId = R.id.bottom_tab_mine;
                            mTabHost.selectTab("tag_mine");
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    /**
     * Routes activity results. Request code 10001 is posted as an EditResultEvent whatever the
     * result code. Code 1 with RESULT_OK (the code used to launch the SDK's authorization intent)
     * starts the agent. Every other result, including code 1 without RESULT_OK, is posted as a
     * ThirdResponseEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG + "  requestCode: " + requestCode + "   resultCode :" + resultCode + "   data:" + data);
        if(requestCode == 10001){
            EventBus.getDefault().post(new EditResultEvent(data,resultCode));
        }else if(requestCode == 1 && resultCode == RESULT_OK){
            VpnProxyManager.getInstance().beginAgent();
        }else{
            EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
        }

    }



    /**
     * If storage write permission is already held, the update manager is initialised with this
     * activity and checks for an update. Otherwise this call only requests the permission under
     * code 1000, and no update check starts in this call.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkUpdate() {
        if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                REQUEST_WRITE_STORAGE)) {
            UpdateManager.getInstance().init(activity).checkUpdate();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }
    /**
     * Starts true and is updated by onRequestPermissionsResult and requestMissingPermissions;
     * onQupaiClick re-requests the missing permissions instead of opening the editor while it is
     * false.
     */
    private  boolean permissionsGranted = true;


    /**
     * Each flag records whether checkAllPermissions found its permission already granted at the
     * time of the check.
     */
    boolean storageGranted = false;
    boolean audioGranted = false;
    boolean cameraGranted = false;
    /**
     * Compares each entry of PERMISSIONS with the current grant state and collects the ones that
     * are missing.
     */
    @TargetApi(23)
    private void requestMissingPermissions() {
        // Check for missing permissions
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        // Request permissions if some are missing
        if (missingPermissions.size() > 0) {
            // Uses code 1001, the only code onRequestPermissionsResult acts on. Nothing is
            // requested when all four permissions are already granted, and permissionsGranted is
            // then set true again.
            requestPermissions(
                    missingPermissions.toArray(new String[missingPermissions.size()]),
                    1001);
        } else {
            permissionsGranted = true;
        }
    }
    /**
     * Checks storage, audio and camera separately and requests each missing one under its own
     * code. Example: with none granted, one call issues three requests, with codes 1000, 1001 and
     * 1002.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAllPermissions() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                REQUEST_WRITE_STORAGE)) {
            storageGranted = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        } else {
            storageGranted = true;
        }
        if (!PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO,
                REQUEST_RECORD_AUDIO)) {
            audioGranted = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        } else {
            audioGranted = true;
        }
        if (!PermissionUtils.checkPermission(this, Manifest.permission.CAMERA,
                REQUEST_CAMERA)) {
            cameraGranted = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            cameraGranted = true;
        }

    }
    /**
     * Builds a receiver for seven SDK actions and registers it with LocalBroadcastManager, so only
     * broadcasts sent inside this app reach it; onDestroy unregisters it.
     */
    private  void registerVpnReceiver(){
        vpnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.e(TAG+"接收流量充值成功的回调");
                String action = intent.getAction();
                Bundle bundle = intent.getExtras();
                switch (action) {
                    //Vpn授权广播
                    case "com.fenberix.vpnsdk.AUTHORIZE":
                        // The "vpn.authorize" extra is an Intent. It is started for result with
                        // code 1, which onActivityResult turns into beginAgent when it returns
                        // RESULT_OK.
                        Intent authorizeIntent=bundle.getParcelable("vpn.authorize");
                        if(authorizeIntent !=null) {
                            startActivityForResult(authorizeIntent, 1);
                        }
                        break;
                    //Vpn状态广播
                    case "com.fenberix.vpnsdk.STAGE":
                        // Only stage value 5 is acted on: it posts the foreground notification and
                        // clears any tip. Other stage values are ignored.
                        int status= bundle.getInt("vpn.stage_data");
                        if(status == 5){
                            showVpnNotification();
                            //连接成功清除错误信息
                            showTip(null);

                        }
                        break;
                    //Vpn异常广播
                    case "com.fenberix.vpnsdk.EXCEPTION":
                        // The exception text from the extra is appended to a fixed prefix and
                        // shown in the tip view.
                        String exception= bundle.getString("vpn.exception");
                        showTip("定向流量能力使用过程发生异常:"+exception);
                        break;
                    //Vpn订单广播
                    case "com.fenberix.vpnsdk.ORDER": {
                        // This local orderId hides the field of the same name, so an ORDER
                        // broadcast does not change the field.
                        String orderId = bundle.getString("vpn.order.id");
                        int orderStatus = bundle.getInt("vpn.order.status");
                        String exception_order = bundle.getString("vpn.order.exception");
                        String packageName=bundle.getString("vpn.order.app.package");
                        String appName=bundle.getString("vpn.order.app.name");
                        // Joins the id, status, error code, package name and app name into one
                        // line for the tip view.
                        String orderInfo="订单ID："+orderId+"，订单状态："+orderStatus+"，错误码："+exception_order+"，访问的应用包名："+packageName+"，访问的应用名："+appName;
                        showTip(orderInfo);
                        // Every ORDER broadcast stops the agent after its details are shown.
                        VpnProxyManager.getInstance().stopAgent();
                        break;
                    }
                    //天月流量广播
                    case "com.fenberix.vpnsdk.FLOW":
                        bundle.getStringArrayList("vpn.flow.list");
                        bundle.getString("vpn.flow.day");
                        bundle.getString("vpn.flow.month");
                        break;
                    //拼装订单及开启vpn服务
                    case "com.fenberix.vpnsdk.GEt.ORDER":
                        // Both values are stored in the fields. An OrderTask starts only when the
                        // token is non-empty and Constant.IS_INIT is true.
                        orderToken = bundle.getString("vpn.get.order.token");
                        orderId = bundle.getString("vpn.get.order.id");
                        if (!TextUtils.isEmpty(orderToken)&&Constant.IS_INIT) {
                            ordersTask = new OrderTask();
                            ordersTask.execute(orderToken, orderId);
                        }
                        break;
                    case "vpn.flow.action":
                        // Shows the flow type, date and status together in one long toast.
                        int status2 = bundle.getInt("vpn.flow.status");
                        int type= bundle.getInt("vpn.flow.data");
                        String date= bundle.getString("vpn.flow.date");
                        Toast.makeText(MainActivity.this, type+" "+date+" "+status2,Toast.LENGTH_LONG).show();
                        break;

                }
            }


        };
        // Lists the same seven actions as the switch; a new case also needs an addAction here, or
        // it never receives anything.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenberix.vpnsdk.ORDER");
        intentFilter.addAction("com.fenberix.vpnsdk.EXCEPTION");
        intentFilter.addAction("com.fenberix.vpnsdk.FLOW");
        intentFilter.addAction("com.fenberix.vpnsdk.AUTHORIZE");
        intentFilter.addAction("com.fenberix.vpnsdk.STAGE");
        intentFilter.addAction("com.fenberix.vpnsdk.GEt.ORDER");
        intentFilter.addAction("vpn.flow.action");
        LocalBroadcastManager.getInstance(this).registerReceiver(vpnReceiver,intentFilter);

    }

    /**
     * Builds the notification that says the capability is on and hands it to
     * VpnProxyManager.setForeground with id 1. Tapping it opens MainActivity.
     */
    private void showVpnNotification() {
        String appName = getString(R.string.app_name);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true).setTicker(appName).setContentTitle(appName).setContentText("定向流量能力已开启");
        // Sound and vibration use the system defaults.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText("定向流量能力已开启"));
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        // A random request code together with FLAG_CANCEL_CURRENT gives a fresh PendingIntent for
        // each notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, new Random().nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        VpnProxyManager.getInstance().setForeground(1, mBuilder.build());
    }
    @Override
    @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        // Runtime permissions, and the requestPermissions call inside, exist only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions();
        }
       // Set before initTabs and the permission checks, which use activity through onQupaiClick
       // and checkUpdate.
       activity  =  this;
        EventBus.getDefault().register(this);
        initTabs();
        tipView = (TextView) findViewById(R.id.tv_vpn_tip);
        // Registered after tipView is found, because the receiver's callbacks call showTip.
        registerVpnReceiver();

        // Resumes an order from the token and order id held in Constant, but only when both are
        // set and the SDK has been initialised.
        if(!TextUtils.isEmpty(Constant.ACCESS_TOKEN)&&!TextUtils.isEmpty(Constant.PROXY_ORDER_ID)
                &&Constant.IS_INIT){
            ordersTask = new OrderTask();
            ordersTask.execute(Constant.ACCESS_TOKEN,  Constant.PROXY_ORDER_ID);
        }

        // Runs after requestMissingPermissions, so a single onCreate can raise several permission
        // requests.
        checkAllPermissions();
        checkUpdate();
        resetProxy();
        // Resets the AUTO_START_PHONE preference to false on every creation of this screen.
        PreferenceUtil.putBoolean2(activity, "AUTO_START_PHONE",false);
        // PushService waits for this after restarting the app for a notice tapped while it was closed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.fenberix.changke.receiver.START_APP"));
    }
    /**
     * Undoes onCreate's setup: the view binding, the activity reference, the EventBus registration
     * and the local receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against calling unbind twice, since the binding throws IllegalStateException on a
        // second call.
        if(null != unbinder){
            unbinder.unbind();
            unbinder = null;
        }
        activity = null;
        EventBus.getDefault().unregister(this);
        if(vpnReceiver!=null){
           LocalBroadcastManager.getInstance(this).unregisterReceiver(vpnReceiver);
        }

    }

    /**
     * Double-back-to-exit state: the time of the last back press and how many presses fall in the
     * current window.
     */
    private long lastBackPressTime = 0;
    private int backPressCount = 0;
    /**
     * After 3000 ms, onFinish resets the press count so that the next back press counts as a first
     * press again; onTick does nothing because the interval equals the total time.
     */
    private CountDownTimer exitTimer = new CountDownTimer(3000, 3000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            backPressCount = 0;
        }
    };

    /**
     * First back press: records the time, shows the exit hint, starts the timer and consumes the
     * key. Later press: if it comes within 3000 ms of the last one, the timer is cancelled and
     * App.finishAllActivities runs. Example: presses at 0 ms and 2500 ms exit, because 2500 is at
     * most 3000.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTicks = System.currentTimeMillis();

            if (0 == backPressCount) {
                lastBackPressTime = currentTicks;
                ++backPressCount;
                ToastUtil2.showShortToast(getContext(), getString(R.string.exit_interval_tip));
                exitTimer.start();
                return true;
            }

            if (currentTicks - lastBackPressTime <= 3000) {
                //取消计时
                exitTimer.cancel();
                //执行父类退出
                super.onKeyDown(keyCode, event);
                App.finishAllActivities();
            }
            else {
                // A press more than 3000 ms after the last one resets the count to zero.
                backPressCount = 0;
            }
            // Each later press becomes the new reference time for the next comparison.
            lastBackPressTime = currentTicks;

        }

        // Keys other than back, and any back press after the first, reach the superclass here.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs both as the click handler of iv_main_qupai and when the live tab is selected. Missing
     * permissions are requested again. When checkLoginAndRequestLogin returns false, or a work is
     * still publishing, the editor is not opened and BottomstartTag restores the previous bottom
     * tab after 300 ms.
     */
    @OnClick(R.id.iv_main_qupai)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onQupaiClick() {
        if(permissionsGranted){
            // Logs the upload attempt count and the publishing flag before the login check.
            Logger.logDebug("", "upload_failed-2-"+App.uploadAttempt+"-"+App.isPublishing);
            //如果未登录，则跳转到登录页
            if (!ActivityUtil.checkLoginAndRequestLogin(activity)) {
                //延迟300ms执行
                handler.sendEmptyMessageDelayed(BottomstartTag,300);
            }else{
                // For a logged-in user while a work is publishing, selectedTabId stays as it was
                // and the handler later passes it to the bottom bar. Otherwise the edit tab opens
                // and becomes the selected tab.
                if(App.isPublishing){
                    ToastUtil2.showLongToast(activity.getString(R.string.upload_later_publishing),activity);
                    handler.sendEmptyMessageDelayed(BottomstartTag,300);
                }else {
                    selectedTabId = R.id.bottom_tab_live;
                    mTabHost.selectTab("tag_edit");
                }
            }
        }else{
            requestMissingPermissions();
        }

    }

    /**
     * Message codes for handler: one restores selectedTabId on the bar, the other selects home.
     */
    final static int BottomstartTag=10001;
    final static int BottomHomeTag=10002;
    /**
     * Created with no Looper argument while the activity is being built, so messages are handled
     * on the main thread, where bottomBar may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BottomstartTag:
                    // Reads selectedTabId when the message runs, not when it was sent.
                    bottomBar.selectTabWithId(selectedTabId);
                    break;
                case BottomHomeTag:
                    bottomBar.selectTabWithId(R.id.bottom_tab_home);
                    break;

                default:
                    break;
            }
        }
    };




    /**
     * After a PublichProgressEvent, the tab host and the bottom bar both switch to home at once on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void returnHomeBack(PublichProgressEvent event) {
        //作品上传之后切换到首页
        mTabHost.selectTab("tag_home");
        bottomBar.selectTabWithId(R.id.bottom_tab_home);
    }

    /**
     * The tab host switches now; the bottom bar follows 500 ms later through BottomHomeTag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectHomePage(SelectHomeEvent event) {
        if(handler != null) {
            mTabHost.selectTab("tag_home");
            handler.sendEmptyMessageDelayed(BottomHomeTag,500);
        }
    }

    /**
     * A count of zero hides the badge; any other value, negative ones included, is shown as its
     * number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUnReadCount(UnReadMessageCount count){
        if(count.getCount() == 0){
            tvMessageCount.setVisibility(View.GONE);
        }else{
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(""+count.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadWork(UploadWorkEvent event){
        // Same outcome as a logged-in onQupaiClick with nothing publishing, plus the 300 ms
        // BottomstartTag message.
        selectedTabId = R.id.bottom_tab_live;
        mTabHost.selectTab("tag_edit");
        handler.sendEmptyMessageDelayed(BottomstartTag,300);
    }
    /**
     * onPreExecute shows a toast, requestOrders runs on a background thread, and showResult runs
     * on the UI thread. openId and failed belong to this one task.
     */
    private class OrderTask extends AsyncTask<String, String, String> {

        /**
         * Set only on the empty-token path of requestOrders; it stays null otherwise.
         */
        private String openId = null;
        private boolean failed = false;

        @Override
        protected void onPreExecute() {
            ToastUtil2.showShortToast(MainActivity.this, "请求有效订单中...");
        }

        @Override
        protected String doInBackground(String... params) {
            return requestOrders(params);
        }


        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }


        /**
         * params[0] is the token and params[1] the order id. With an empty token, the orders are
         * fetched without one, the openId is read, and the result is dropped to null if
         * setProxyPrepare returns false. With a token, both values go to requestOrdersData. A
         * VpnProxyException sets failed and returns an error message instead.
         */
        protected String requestOrders(String... params) {
            String token = params[0];
            String orderId = params[1];
            String result = null;
            try {
                if (TextUtils.isEmpty(token)) {
                    result = VpnProxyManager.getInstance().requestOrdersData(null);
                    openId = VpnProxyManager.getInstance().getOpenId();
                    if(!VpnProxyManager.getInstance().setProxyPrepare(true,result,orderId)){
                        result = null;
                    }
                } else {
                    result = VpnProxyManager.getInstance().requestOrdersData(token,orderId);
                }
            } catch (VpnProxyException e) {
                failed = true;
                // Exception codes "1000" to "1003" each get their own message, and any other code
                // gets the parameter-error message. Example: code "1002" gives the platform-access
                // message, and showResult shows that text in a toast.
                if (TextUtils.equals(e.getExceptionCode(), "1000")) {
                    result = "网关取号异常";
                } else if (TextUtils.equals(e.getExceptionCode(), "1001")) {
                    result = "网关取号失败";
                } else if (TextUtils.equals(e.getExceptionCode(), "1002")) {
                    result = "访问流量控平台异常";
                } else if (TextUtils.equals(e.getExceptionCode(), "1003")) {
                    result = "用户身份标识为空，请检查是否有openId或accessToken";
                } else {
                    result = "参数错误";
                }
            }
            return result;
        }


        protected void showResult(String msg) {
            // openId is added to the log only when the empty-token path set it.
            LogUtils.e(TAG+"请求结束--result--" + msg+(openId==null?"":"，openId："+openId));
            // A null or empty result means no usable order, and a failed request shows its error
            // text. Any other string starts the agent.
            if (TextUtils.isEmpty(msg)) {
                ToastUtil2.showShortToast(MainActivity.this, "没有有效的订单信息");
            } else if (failed) {
                ToastUtil2.showShortToast(MainActivity.this, msg);
            } else {
                ToastUtil2.showShortToast(MainActivity.this, "开启代理");
                VpnProxyManager.getInstance().beginAgent();
            }
        }
    }
}
