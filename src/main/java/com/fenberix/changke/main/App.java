/*
 * Sets up the app process and keeps a static registry of live screens. `onCreate` stores the
 * application as a static context, then picks the server environment from the install channel.
 * That environment's test flag turns on debug output for analytics, ButterKnife and logging. It
 * then starts a background pool and a service, and sets up the downloader, OkHttp, the database,
 * emoji, crash reporting and the VPN SDK. Screens register themselves in `activityStack`, whose
 * last element is treated as the top. The static helpers `getContext`, `getInstance` and `execute`
 * return null or do nothing until `onCreate` has run.
 */
package com.fenberix.changke.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.downloader.DownloaderManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiProvider;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.dao.DaoManager;
import com.fenberix.changke.service.CkService;
import com.fenberix.changke.uimodel.BindInfo;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.vpnsdk.core.VpnProxyManager;
import com.fenberix.vpnsdk.util.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc   : 应用入口
 * </pre>
 */
public class App extends MultiDexApplication {

    public static int uploadAttempt;

    private static final String TAG = App.class.getSimpleName();
    /**
     * Entries are kept in the order they were added, oldest first. The last entry is what
     * `getCurrentActivity` and `getCurrentContext` treat as the top of the stack.
     */
    private static List<Activity> activityStack = new LinkedList<Activity>();// Activity的栈
    /**
     * Stays null until `onCreate` builds the pool, so any runnable passed to `execute` before then
     * is silently dropped.
     */
    private static Executor executor = null;
    /**
     * Assigned at the start of `onCreate`; `getContext`, `getInstance` and `restartApp` depend on
     * it being set.
     */
    public static Context context;
    public static String channelId = "";
    public static boolean isDebugMode = false;
    public static boolean isInForeground = false;
    /**
     * Filled with the storage directory on a pool thread, so it may still be null just after
     * `onCreate` returns.
     */
    public static String userInfo;
    public static boolean isPublishing;
    public static int maxCacheSize = 2000000;
    private BroadcastReceiver vpnReceiver;

    static {
        // Both native libraries are loaded once, when the class is initialized and before
        // `onCreate`. If either cannot be found, an `UnsatisfiedLinkError` stops the class from
        // loading.
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 关闭栈中所有指定类型的Activity
     */
    public static void closeActivitiesOfClass(Class<?> cls) {

        // Removing through the iterator is what allows entries to be dropped mid-loop without a
        // `ConcurrentModificationException`. Matching uses `equals` on the exact class, so
        // subclasses of `cls` are left open.
        if (activityStack != null) {
            Iterator<Activity> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity != null && activity.getClass().equals(cls)) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }

    }

    public static void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAllActivities() {
        // Finishes every tracked screen, then empties the list, then resets the account state.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();

        AccountManager.getInstance().reset();
    }

    /**
     * 移出指定页面
     */
    public static void removeActivity(Activity activity) {
        // Removing an activity that is not in the list changes nothing.
        if (activityStack != null && activityStack.size() > 0) {
            activityStack.remove(activity);
        }
    }

    public static boolean hasActivities() {
        return activityStack != null && !activityStack.isEmpty();
    }

    public static Context getCurrentContext() {
        // Returns the top screen when one exists, otherwise falls back to the application context,
        // so callers always get a usable context once `onCreate` has run.
        return CollectionUtils.isNotEmpty(activityStack) ? activityStack.get(activityStack.size() - 1) : getContext();
    }

    public static Activity getCurrentActivity() {
        return CollectionUtils.isNotEmpty(activityStack) ? activityStack.get(activityStack.size() - 1) : null;
    }


    /**
     * 栈顶两个Activity类型是不是一致
     */
    public static boolean isSameActivityOnTop() {
        Activity current = getCurrentActivity();
        if (current == null) {
            return false;
        }

        // Compares the class names of the last two entries. For example, [A, B, B] gives true,
        // while [B, A] or a single entry gives false.
        if (CollectionUtils.isNotEmpty(activityStack) && activityStack.size() >= 2) {
            Activity former = activityStack.get(activityStack.size() - 2);
            if (former == null) {
                return false;
            }

            if (current.getClass().getName().equals(former.getClass().getName())) {
                return true;
            }

        }
        return false;
    }

    public static void restartApp() {
        final Context ctx = getContext();
        // Builds the package's own launch intent. `NEW_TASK` is needed because the start comes
        // from the application context, not from an activity.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ctx.startActivity(intent);
    }

    // ---- Members the other version's screens call (ui.main, ui.fouce, ui.im, ui.live, push) ----

    private static BindInfo bindInfo;// 百度推送绑定信息

    public static App getInstance() {
        // The cast holds because `onCreate` stores this `App` in `context`. Before that it returns
        // null.
        return (App) context;
    }

    /** The signed-in user of the HTTP screens. */
    public static UserSession getSession() {
        return UserSession.getInstance();
    }

    public Long getFenberixId() {
        return UserSession.getInstance().getFenberixId();
    }

    public String getNickname() {
        return UserSession.getInstance().getNickname();
    }

    public String getIconUrl() {
        return UserSession.getInstance().getIconUrl();
    }

    public static String getAppId() {
        return AppInfoUtil.getAppId();
    }

    /**
     * 应用是否已启动: some screen of the app is alive.
     */
    public static boolean isStarted() {
        return hasActivities();
    }

    public static void setBindInfo(BindInfo info) {
        bindInfo = info;
    }

    private void registerVpnReceiver() {
        // Listens for manager broadcasts from the VPN SDK and passes the order id and token on as
        // an order request.
        vpnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Bundle bundle = intent.getExtras();
                switch (action) {
                    case "com.fenberix.vpnsdk.manager":
                        // When the data flag is set and the SDK is not yet initialized, it
                        // initializes the SDK with 3, forwards id and token, and breaks. If the
                        // SDK is already initialized, only the `first` flag decides whether they
                        // are forwarded.
                        if (bundle.getBoolean("vpn.manager.data") && !Constant.IS_INIT) {
                            VpnProxyManager.getInstance().init(App.this, "YOUR_VPN_APP_ID", getString(R.string.app_name), 3, false, false);
                            Intent intent1 = new Intent("com.fenberix.vpnsdk.GEt.ORDER");
                            intent1.putExtra("vpn.get.order.id", bundle.getString("vpn.get.order.id"));
                            intent1.putExtra("vpn.get.order.token", bundle.getString("vpn.get.order.token"));
                            LocalBroadcastManager.getInstance(App.this).sendBroadcast(intent1);
                            break;
                        }
                        if (bundle.getBoolean("vpn.manager.data.first")) {
                            Intent intent1 = new Intent("com.fenberix.vpnsdk.GEt.ORDER");
                            intent1.putExtra("vpn.get.order.id", bundle.getString("vpn.get.order.id"));
                            intent1.putExtra("vpn.get.order.token", bundle.getString("vpn.get.order.token"));
                            LocalBroadcastManager.getInstance(App.this).sendBroadcast(intent1);
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenberix.vpnsdk.manager");
        // Goes through `LocalBroadcastManager`, so only broadcasts sent inside this process reach
        // the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(vpnReceiver, filter);
    }
    private void initDownloader() {
        DownloaderManager.getInstance().init(this);
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }

    private void initOkHttp() {
        // The connect and read timeouts are 90000 ms each, which is 90 seconds. Every request and
        // response is logged under the tag "TAG".
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(90000L, TimeUnit.MILLISECONDS)
                .readTimeout(90000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be the first assignment, because the static helpers and the later setup steps rely
        // on the static context.
        App.context = this;

        // The channel chooses the server environment. Its `isTestEnv` result then switches debug
        // mode for analytics, ButterKnife and the log output below.
        String mChannel = AppInfoUtil.getChannel(this);
        ServerConfig.getInstance().setEnvironment(mChannel);
        MobclickAgent.setDebugMode(ServerConfig.getInstance().isTestEnv());
        MobclickAgent.openActivityDurationTrack(false);

        // A cached pool creates threads on demand and reuses idle ones. From this point on,
        // `execute` actually runs work.
        executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                userInfo = ServerConfig.getInstance().getStorageDir();
            }
        });

        final Intent serviceIntent = new Intent(getApplicationContext(), CkService.class);
        startService(serviceIntent);

        // Android 7.0 及以上使用默认的 VmPolicy
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above this installs a VM policy built with no detections, which
            // replaces any policy set earlier.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        this.initDownloader();
        this.initOkHttp();

        //数据库初始化
        DaoManager.getInstance().init(getApplicationContext());

        //第三方表情库初始化
        EmojiManager.install(new EmojiProvider() {
            @Override
            @NonNull
            public com.vanniktech.emoji.emoji.EmojiCategory[] getCategories() {
                // Returning an empty array installs the emoji manager with no categories at all.
                return new com.vanniktech.emoji.emoji.EmojiCategory[0];
            }
        });

        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //butterknife debug 模式
        ButterKnife.setDebug(ServerConfig.getInstance().isTestEnv());

        //log
        com.apkfuns.logutils.LogUtils.getLogConfig().configAllowLog(ServerConfig.getInstance().isTestEnv()).configTagPrefix("CK").configShowBorders(true).configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}").configLevel(1);
        // The receiver is registered here, before the SDK `init` call on the next line. Inside the
        // receiver, a second `init` (with 3) happens only while `Constant.IS_INIT` is false.
        registerVpnReceiver();
        VpnProxyManager.getInstance().init(this, "YOUR_VPN_APP_ID", getString(R.string.app_name), 5, false, false);
    }


}
