/*
 * Singleton that coordinates the VPN proxy. It turns order data plus an openId or access token
 * into an OrderMonitor, derives a coarse stage (no order, no network, wifi, closed, open) and
 * announces that stage to the app through local broadcasts. It observes a ProxyState whose numeric
 * state drives update: 0 closed, 1 close requested, 2 opening, 3 open, 4 error. update recomputes
 * the stage from that state, order readiness and networkMode, keeps a thread pool only while the
 * proxy is opening or open, and restarts the VpnService when a restart is pending. Network and app
 * messages arrive through handleMessage, and the bound ICGVpnService is held softly so proxy
 * sockets can be protected from the tunnel. init must run first, because several public entry
 * points throw IllegalArgumentException while no ManagerConfig exists.
 */
package com.cn21.flowcon.vpn;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.net.DatagramSocket;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cn21.common.model.ProxyAuth;
import com.cn21.security.AppLog;
import com.cn21.common.util.NetworkUtils;

import lombok.SneakyThrows;

public final class ICGVpnProxyManager implements Observer {

	// vpn服务授权
	public static final String ACTION_VPN_AUTHORIZE = "com.cn21.flowcon.vpn.authorize.action";
	/**
	 * Extra carrying, as a Parcelable, the consent Intent returned by VpnService.prepare; the
	 * receiver is expected to launch it before the VPN can start.
	 */
	public static final String DATA_VPN_AUTH_INTENT = "vpn_data_auth_intent";
	// vpn异常
	public static final String ACTION_VPN_EXCEPTION = "com.cn21.flowcon.vpn.exception.action";
	/**
	 * Extra holding one of the EXCEPTION_CODE_* strings; it is sent with ACTION_VPN_EXCEPTION and
	 * also with ACTION_VPN_ORDER.
	 */
	public static final String DATA_VPN_EXCEPTION = "vpn_data_exception";
	// 专享流量包状态
	public static final String ACTION_VPN_ORDER = "com.cn21.flowcon.vpn.order.action";
	/**
	 * The order broadcast from reportOrderException fills these four extras together with
	 * DATA_VPN_EXCEPTION.
	 */
	public static final String DATA_VPN_ORDER_ID = "vpn_data_order_id";
    public static final String DATA_VPN_ORDER_STATUS = "vpn_data_order_status";
	public static final String DATA_VPN_APP_PACKAGE = "vpn_data_app_package";
	public static final String DATA_VPN_APP_NAME = "vpn_data_app_name";
	// vpn当前各个应用流量使用状态
	public static final String ACTION_VPN_FLOW = "com.cn21.flowcon.vpn.flow.action";
	public static final String DATA_VPN_MONTH_REMAIN = "vpn_data_month_remain";
	public static final String DATA_VPN_DAY_USED = "vpn_data_day_used";
	public static final String DATA_VPN_FLOW_LIST = "vpn_data_flow_list";
	// vpn状态
	public static final String ACTION_VPN_STATE = "com.cn21.flowcon.vpn.state.action";
    /**
     * DATA_VPN_STAGE holds an int FC_STAGE_* value; DATA_VPN_MESSAGE is a string that is null
     * unless a close reported data.
     */
    public static final String DATA_VPN_STAGE = "fc_vpn_stage";
    public static final String DATA_VPN_MESSAGE = "fc_vpn_message";
	/**
	 * Stage values are produced only by refreshStage. FC_STAGE_OPEN covers both the opening state
	 * and the open state.
	 */
	public static final int FC_STAGE_WIFI = 4;
	public static final int FC_STAGE_OPEN = 5;
	public static final int FC_STAGE_CLOSE = 6;
	public static final int FC_STAGE_NO_NET = 1;
	public static final int FC_STAGE_NO_ORDER = 3;
	// 异常码
	public static final String EXCEPTION_CODE_UNKNOWN = "10000";
	public static final String EXCEPTION_CODE_PREPARE = "10001";
	public static final String EXCEPTION_CODE_ESTABLISH = "10002";
	public static final String EXCEPTION_CODE_PROTECT = "10003";
	public static final String EXCEPTION_CODE_CONNECT = "10004";
	public static final String EXCEPTION_CODE_OTHER = "10005";
	public static final String EXCEPTION_CODE_ORDER = "10006";
	public static final String EXCEPTION_CODE_FROZEN = "10007";
	public static final String EXCEPTION_CODE_OCCUPANCY = "10008";
	public static final String EXCEPTION_CODE_USER = "10009";
	public static final String EXCEPTION_CODE_REMOVED = "10010";
	public static final String EXCEPTION_CODE_FAIL = "10011";
	public static final String EXCEPTION_CODE_OPEN_FAIL = "10012";
	public static final String EXCEPTION_CODE_OPEN_UNKNOWN = "10013";
	public static final String EXCEPTION_CODE_IDENTITY = "10014";
	public static final String EXCEPTION_CODE_LISTEN = "10015";
	
    //编码
    public static final String ENCODING = "UTF-8";

	/**
	 * Created lazily under the class lock in getInstance; volatile so other threads see the
	 * constructed object.
	 */
	private static volatile ICGVpnProxyManager instance = null;
    /**
     * Starts as FC_STAGE_NO_ORDER because no order has been prepared yet; it changes only inside
     * refreshStage.
     */
    private int stage = FC_STAGE_NO_ORDER;
	/**
	 * 0, 1 or 2 as set by init and by messages 100, 101 and 102; refreshStage reads 2 as no
	 * network and 1 as the wifi stage.
	 */
	private int networkMode;
	/**
	 * Null until init or setManagerConfig has run; methods that need it throw
	 * IllegalArgumentException, or return a default, while it is null.
	 */
	private volatile ManagerConfig managerConfig;
	private volatile ManagerCallback managerCallback;
	/**
	 * Replaced by prepareAgent whenever the auth mode or key changes; it stays null until the
	 * first prepare call.
	 */
	private OrderMonitor orderMonitor;
	private ProxyState vpnObservable;
	/**
	 * Pending-restart flag. beginAgentVpn and stopAgentVpn set it, and restartVpnIfNeeded reads it
	 * after a close.
	 */
	private boolean needRestart;
	private ConnectivityReceiver connectivityReceiver;
	/**
	 * Same receiver class as the connectivity receiver, but registered for package-added
	 * broadcasts with the "package" data scheme.
	 */
	private ConnectivityReceiver packageReceiver;
	private Handler handler;
	/**
	 * Exists only from state 2 until state 0; runOnExecutor refuses work while it is null.
	 */
	private ExecutorService executor;
    /**
     * Soft reference to the bound service. Once it is cleared or unbound, the protect methods
     * throw.
     */
    private SoftReference<ICGVpnService> vpnServiceRef;
	/**
	 * Always an application context, so the singleton does not pin an Activity.
	 */
	private Context context;

	/**
	 * 设置事件处理器
	 */
	public void setHandler(Handler handler) {
		// A handler set before init is kept, because init only creates a MessageHandler when none
		// exists. The receivers capture whichever handler is current at their first registration.
		this.handler = handler;
	}

	/**
	 * 设置代理配置数据对象
	 */
	public void setManagerConfig(ManagerConfig config) {
		// A config set here survives init, which then does not apply appKey or appSecret to it;
		// init still overwrites the debug mode, channel and network info.
		this.managerConfig = config;
	}

	/**
	 * The callback is optional. Without it prepareAgent builds a default OrderMonitor and token
	 * changes are not reported.
	 */
	public void setManagerCallback(ManagerCallback callback) {
		this.managerCallback = callback;
	}

    /**
     * 根据订单数据准备代理，isOpenId为true时使用openId模式，否则为accessToken模式
     */
    public synchronized boolean setProxyPrepare(boolean isOpenId, String orderJson, String trackId) throws ICGProxyException {
        // The password is the stored openId in openId mode. Otherwise it comes from the order
        // JSON: a "detail" object supplies its accessToken field, and a "detail" array falls back
        // to the configured access token. Any other detail leaves the password null.
        String password = null;
        if (managerConfig == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        }
        try {
            if (isOpenId) {
                password = managerConfig.getOpenId();
            } else {
                // Malformed JSON lands in the catch and is reported as EXCEPTION_CODE_FAIL.
                JSONObject json = new JSONObject(orderJson);
                Object detail = json.opt("detail");
                if (detail instanceof JSONObject) {
                    password = ((JSONObject)detail).optString("accessToken");
                } else if (detail instanceof JSONArray) {
                    password = managerConfig.getAccessToken();
                }
            }
        } catch (Exception ex) {
            throw new ICGProxyException(EXCEPTION_CODE_FAIL, ex);
        }
        // This check is reached when detail is missing, or when the token is empty, and it raises
        // EXCEPTION_CODE_IDENTITY.
        if (TextUtils.isEmpty(password)) {
            throw new ICGProxyException(EXCEPTION_CODE_IDENTITY, null);
        }
        // 如果当前代理监控类为空或模式变更了或openId变了或accessToken变了，则代理监控管理类需要重新创建
        return prepareAgent(isOpenId, password, orderJson, trackId, true);
    }

    /**
     * 请求本地添加openId鉴权模式的订单
     * @param orderId   订单id
     * @return 存在有效订单时返回服务器数据，异常抛出ICGProxyException，其他情况返回null
     */
    public synchronized String requestOrdersData(String orderId) throws ICGProxyException {
        // Three failure codes in order: fetching the openId fails (OPEN_FAIL), the openId comes
        // back empty (OPEN_UNKNOWN), or the order query fails (FAIL).
        if (managerConfig == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        }
        String openId = null;
        try {
            openId = managerConfig.fetchOpenId();
        } catch (Exception ex) {
            throw new ICGProxyException(EXCEPTION_CODE_OPEN_FAIL, ex);
        }
        if (TextUtils.isEmpty(openId)) {
            throw new ICGProxyException(EXCEPTION_CODE_OPEN_UNKNOWN, null);
        }
        String result = null;
        try {
            result = managerConfig.queryOrdersByOpenId(openId, orderId);
        } catch (Exception ex) {
            AppLog.log("根据openId查询有效订单失败", ex);
            throw new ICGProxyException(EXCEPTION_CODE_FAIL, ex);
        }
        // The raw server response is returned only when prepareAgent leaves the stage at something
        // other than FC_STAGE_NO_ORDER; otherwise the result is null.
        return prepareAgent(true, openId, result, orderId, true) ? result : null;
    }

    /**
     * 请求本地添加accessToken鉴权模式的订单
     * @param token     授权token
     * @param orderId   订单id
     * @return 存在有效订单时返回服务器数据，异常抛出ICGProxyException，其他情况返回null
     */
    public synchronized String requestOrdersData(String token, String orderId) throws ICGProxyException {
        // The same flow as the openId variant, except that the caller supplies the token and no
        // openId is fetched.
        if (managerConfig == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        }
        String result = null;
        try {
            result = managerConfig.queryOrdersByToken(token, orderId);
        } catch (Exception ex) {
            AppLog.log("根据accessToken查询有效订单失败", ex);
            throw new ICGProxyException(EXCEPTION_CODE_FAIL, ex);
        }
        return prepareAgent(false, token, result, orderId, true) ? result : null;
    }

	public boolean isVpnReady() {
		// False until prepareAgent has created a monitor and that monitor reports itself ready.
		return orderMonitor != null && orderMonitor.isReady();
	}

	public boolean isWifiMode() {
		return managerConfig != null && managerConfig.isWifiMode();
	}

	public boolean isDebugMode() {
	    // Returns true when no config exists, so logging defaults to debug before init.
	    return managerConfig == null || managerConfig.isDebugMode();
	}

	public String getVpnName() {
		return managerConfig != null ? managerConfig.getVpnName() : null;
	}

	public String getOpenId() {
		return managerConfig == null ? null : managerConfig.getOpenId();
	}

	public int getManagerStage() {
		return stage;
	}

	/**
	 * The names are passed as given to the config's black list; isInBlackList reads that list by
	 * package name.
	 */
	public void addBlackList(String... names) {
		if (managerConfig == null) {
			throw new IllegalArgumentException("ICGVpnProxyManager not init");
		}
		managerConfig.addToBlackList(names);
	}

	/**
	 * 初始化方法
	 */
    public void init(Context context, String appKey, String appSecret, String channel, int dayLimit) {
        // Delegates to the full init with debug mode off.
        init(context, appKey, appSecret, channel, dayLimit, false);
    }
    public void init(Context context, String appKey, String appSecret, String channel, int dayLimit, boolean debugMode) {
		// Throws when the context is null or when appKey or appSecret is empty.
		if (context == null || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(appSecret)) {
			throw new IllegalArgumentException("init ICGVpnProxyManager error, context is null");
		}
		AppLog.setContext(context);
		// An Application is stored directly; any other context is swapped for its application
		// context.
		if (context instanceof Application) {
			this.context = context;
		} else {
			this.context = context.getApplicationContext();
		}
		// Each collaborator is created only if absent, so calling init again keeps the existing
		// observable, handler and config.
		if (vpnObservable == null) {
			vpnObservable = new ProxyState(this);
		}
		if (handler == null) {
			handler = new MessageHandler(this);
		}
		if (managerConfig == null) {
			managerConfig = new ManagerConfig(appKey, appSecret);
		}
        // A dayLimit of zero or less leaves the configured limit unchanged. updateOrderInfo
        // broadcasts flow stats only when the limit is zero or less.
        managerConfig.setDebugMode(debugMode);
        if (dayLimit > 0) {
            managerConfig.setDayLimit(dayLimit);
        }
		managerConfig.setChannel(channel);
		managerConfig.setNetworkInfo(NetworkUtils.getNetworkType(context));
		// 网络状态设置
		if (NetworkUtils.isConnected(context)) {
			if (NetworkUtils.isMobile(context)) {
				// As in ConnectivityReceiver: 0 when the network type matches the mode (mobile
				// without wifi mode, wifi with it), 1 when it does not. No connection gives 2.
				networkMode = isWifiMode() ? 1 : 0;
			} else {
				networkMode = isWifiMode() ? 0 : 1;
			}
		} else {
			networkMode = 2;
		}
		// Registration is guarded by null checks, so repeated init calls do not register the
		// receivers twice.
		registerReceivers(this.context);
	}

	public static synchronized ICGVpnProxyManager getInstance() {
		// Synchronized lazy creation; the private constructor does no work, so init must follow.
		if (instance == null) {
			instance = new ICGVpnProxyManager();
		}
		return instance;
	}

	public void setVpnObservable(ProxyState observable) {
		this.vpnObservable = observable;
	}

	/**
	 * Returns false and does nothing when no service is bound or its soft reference was cleared.
	 */
	public boolean startForeground(int id, Notification notification) {
		AppLog.log("设置vpn服务为前台模式：" + id);
        boolean result = false;
		ICGVpnService service = vpnServiceRef == null ? null : vpnServiceRef.get();
		if (service != null) {
            service.startForeground(id, notification);
            result = true;
        }
        return result;
	}

	/**
	 * Stage is refreshed before any branch so that broadcasts and restart decisions see the new
	 * state. Example: if state 0 arrives with orders ready and networkMode 0, the stage becomes
	 * FC_STAGE_CLOSE. A pending restart then starts the service again; without one, the close is
	 * broadcast.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ProxyState) {
            refreshStage();
			ProxyState proxy = (ProxyState) observable;
			int value = proxy.getState();
			AppLog.log("代理管理类当前主题状态update：" + value);
			if (value == 2) {
				// 代理开启（包含启动和重新开启的情况）
				if (executor == null) {
					// A SynchronousQueue hands each task straight to a thread. The pool grows to
					// 80 threads, and extra threads beyond the 3 core threads die after 60 idle
					// seconds. Once all 80 are busy, execute throws RejectedExecutionException,
					// which runOnExecutor catches.
					executor = new ThreadPoolExecutor(3, 80, 60,
                            TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
				}
			} else if (value == 3) {
				// 代理开启成功（包含启动和重新开启的情况）
				broadcastState(stage, null);
			} else if (value == 0) {
				// 代理关闭（关闭代理服务）
				if (executor != null) {
					// shutdownNow interrupts running tasks, and clearing the field makes later
					// runOnExecutor calls return false until the next state 2.
					executor.shutdownNow();
					executor = null;
				}
                // The close is broadcast only when no restart was started; a restart will later
                // broadcast its own open state.
                if (!restartVpnIfNeeded()) {
                    broadcastState(stage, data != null ? data.toString() : null);
                }
			} else if (value == 4) {
				// 代理异常
                stopAgentVpn();
                // stopAgentVpn runs first to clear the pending restart, so the close that follows
                // an error does not relaunch the service.
                broadcastException(data == null ? EXCEPTION_CODE_UNKNOWN : data.toString());
			}
		}
	}

    /**
     * 请求停止代理vpn服务
     */
    public void stopAgentVpn() {
        // Clears any pending restart. A close is requested only when the stage is FC_STAGE_OPEN;
        // in every other stage this only drops the restart flag.
        if (managerConfig == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        }
        // Clearing the flag first stops restartVpnIfNeeded from reopening the VPN after this
        // requested close.
        setNeedRestart(false);
        if (stage == FC_STAGE_OPEN) {
            vpnObservable.setState(1);
        }
    }

    /**
     * 请求开启代理vpn服务，根据网络等情况，后续会广播相关状态
     */
    public void beginAgentVpn() {
        // Behaviour by stage: open does nothing; closed starts the service now; no network or wifi
        // defers by setting needRestart; no order cancels any pending restart.
        if (managerConfig == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        }
        if (stage == FC_STAGE_OPEN) {
            AppLog.log("当前vpn服务已经是开启中，不做任何处理");
        } else if (stage == FC_STAGE_CLOSE) {
            // needRestart stays true only if the service start was issued. When user consent is
            // needed, it is false and the authorize broadcast takes over.
            setNeedRestart(startVpnService());
        } else if (stage == FC_STAGE_NO_NET || stage == FC_STAGE_WIFI) {
            AppLog.log("尝试打开vpn，当前网络状态不支持");
            // When a later message 100 turns the stage into FC_STAGE_CLOSE, this flag lets
            // restartVpnIfNeeded start the service.
            setNeedRestart(true);
        } else if (stage == FC_STAGE_NO_ORDER) {
            setNeedRestart(false);
        }
    }

    /**
     * Formats the order's day usage and balance through the monitor. Returns null when no monitor
     * exists or the order id is unknown.
     */
    public ProxyAuth<String, String> getDayUsedAndBalance(String orderId) {
        if (orderMonitor != null) {
            OrderMonitor.AppOrder order = orderMonitor.findAppOrder(orderId);
            if (order != null) {
                ProxyAuth<String, String> pair = new ProxyAuth<>();
                pair.dayUsed = orderMonitor.formatValue(order.getDayUsed());
                pair.balance = orderMonitor.formatValue(order.getBalance());
                return pair;
            }
        }
        return null;
    }

	/**
	 * 准备代理vpn
     * @param isOpenId      当前监控是否openId模式
     * @param authKey       openId或accessToken
	 * @param detail        订单数据
     * @param trackId       订单id
     * @return 是否存在有效订单
	 */
    private boolean prepareAgent(boolean isOpenId, String authKey, String detail, String trackId, boolean checkOnly) throws ICGProxyException {
        // The monitor is rebuilt when none exists, when the mode flips between openId and token,
        // or when the key differs from the stored one. On success it returns whether any order is
        // usable, meaning the stage is not FC_STAGE_NO_ORDER.
        if (managerConfig == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        }
        boolean isChanged;
        // The comparison uses the key stored by the previous call, which is why the new key is
        // written only after this block.
        if (orderMonitor != null && managerConfig.isOpenIdMode() == isOpenId) {
            if (isOpenId && !TextUtils.equals(authKey, managerConfig.getOpenId())) {
                AppLog.log("表示openId变了");
                isChanged = true;
            } else if (!isOpenId && !TextUtils.equals(authKey, managerConfig.getAccessToken())) {
                AppLog.log("表示accessToken变了");
                isChanged = true;
            } else {
                isChanged = false;
            }
        } else {
            AppLog.log("表示当前代理监控类为空或模式变更了");
            isChanged = true;
        }
        // createOrderMonitor runs outside the try, so exceptions from the callback propagate as
        // they are instead of being wrapped.
        if (isChanged) {
            if (managerCallback != null) {
                this.orderMonitor = managerCallback.createOrderMonitor(isOpenId, authKey);
            } else {
                this.orderMonitor = new OrderMonitor();
            }
        }
        // The mode and key are saved before the monitor prepares, so refreshOrderKey later queries
        // with the same credentials.
        try {
            managerConfig.setOpenIdMode(isOpenId);
            if (isOpenId) {
                managerConfig.setOpenId(authKey);
            } else {
                managerConfig.setAccessToken(authKey);
            }
            // checkOnly is true for the public prepare and request calls and false for the
            // background key refresh.
            ManagerConfig.AgentRequest req = new ManagerConfig.AgentRequest(detail);
            req.setCheckOnly(checkOnly);
            this.orderMonitor.prepareAgent(getContext(), req, trackId);
            // If the user cancels, EXCEPTION_CODE_USER is broadcast and the VPN stopped; the stage
            // is not refreshed in this branch, so the return value reflects the previous stage.
            if (req.isCancelled()) {
                Bundle data = new Bundle();
                data.putString(DATA_VPN_EXCEPTION, EXCEPTION_CODE_USER);
                sendBroadcast2(ACTION_VPN_EXCEPTION, data);
                stopAgentVpn();
            } else {
                refreshStage();
                // While the proxy is open, any change in monitor or orders requests a close.
                // Otherwise the current stage is simply broadcast.
                if (stage == FC_STAGE_OPEN && (isChanged || req.isChanged())) {
                    vpnObservable.setState(1);
                } else {
                    broadcastState(stage, null);
                }
            }
        } catch (Exception e) {
            // Any failure while storing credentials or preparing the monitor is rethrown as
            // EXCEPTION_CODE_FAIL with the cause attached.
            AppLog.log("设置代理准备失败", e);
            throw new ICGProxyException(EXCEPTION_CODE_FAIL, e);
        }
        return stage != FC_STAGE_NO_ORDER;
    }

	/**
	 * 绑定vpn服务
	 */
    void bindVpnService(ICGVpnService service) {
        // Binding registers the service as an observer, sets its retry delay from the config's day
        // limit (0 without a config) and moves the proxy to state 2. Passing null unbinds the
        // previously held service.
        try {
            if (service != null) {
                vpnServiceRef = new SoftReference<>(service);
                vpnObservable.addObserver(service);
                service.setRetryDelay(managerConfig == null ? 0 : managerConfig.getDayLimit());
                // This state has to follow the observer registration, or the service would not see
                // the opening state; configureVpnBuilder also depends on state 2.
                vpnObservable.setState(2);
            } else {
                // The old service can only be removed as an observer if the soft reference has not
                // been cleared.
                ICGVpnService oldService = vpnServiceRef == null ? null : vpnServiceRef.get();
                if (oldService != null) {
                    vpnObservable.deleteObserver(oldService);
                }
                vpnServiceRef = null;
            }
        } catch (Exception e) {
            AppLog.log("设置当前Vpn服务失败", e);
        }
    }

	private Context getContext() {
		return this.context;
	}

	private ICGVpnProxyManager() {
	}

	/**
	 * Message codes: 100 and 101 set networkMode to 0 and 1, 102 marks no network, 106 forwards an
	 * app message string to the monitor, and 107 reports a token change.
	 */
	void handleMessage(Message msg) {
		AppLog.log("代理管理类接收到消息：" + msg.what);
		switch (msg.what) {
            // A restart is attempted only when the proxy is not already open; if no restart was
            // started, the new stage is broadcast instead.
            case 100:
                networkMode = 0;
                refreshStage();
                if (stage != FC_STAGE_OPEN && !restartVpnIfNeeded()) {
                    broadcastState(stage, null);
                }
                break;
            // If the proxy is open, it is closed, because in refreshStage networkMode 1 leads to
            // FC_STAGE_WIFI rather than FC_STAGE_CLOSE once the state reaches 0.
            case 101:
                networkMode = 1;
                refreshStage();
                if (stage == FC_STAGE_OPEN) {
                    vpnObservable.setState(1);
                } else {
                    broadcastState(stage, null);
                }
                break;
            // No restart is attempted here; a pending needRestart is kept for a later message 100.
            case 102:
                networkMode = 2;
                refreshStage();
                broadcastState(stage, null);
                break;
            // msg.obj must be a String. The proxy is closed only when it is open and the monitor
            // reports that its app data changed.
            case 106:
                if (orderMonitor != null) {
                    boolean isChange = orderMonitor.onAppMessage(getContext(), (String) msg.obj);
                    if (stage == FC_STAGE_OPEN && isChange) {
                        vpnObservable.setState(1);
                    }
                }
                break;
            // Delegates to notifyTokenChanged.
            case 107:
                notifyTokenChanged();
                break;
            default:
                break;
		}
	}

    /**
     * Passes the currently stored access token to the callback; nothing happens without a callback
     * or config.
     */
    void notifyTokenChanged() {
        if (managerCallback != null && managerConfig != null) {
            managerCallback.onAccessTokenChanged(managerConfig.getAccessToken());
        }
    }

	/**
	 * Nothing is sent when there is no monitor or fillFlowBundle returns false. Errors are logged
	 * rather than thrown, because this also runs as an executor task.
	 */
	void broadcastFlowStats() {
		try {
            Bundle data = new Bundle();
            if (orderMonitor != null && orderMonitor.fillFlowBundle(data)) {
                sendBroadcast2(ACTION_VPN_FLOW, data);
            }
        } catch (Exception e) {
			AppLog.log("本地流量统计广播失败", e);
		}
	}

	private void setNeedRestart(boolean flag) {
		needRestart = flag;
	}

	private boolean isNeedRestart() {
		return needRestart;
	}

	/**
	 * The builder is configured only while the state is 2 (opening) and a monitor exists; in any
	 * other state it returns false and leaves the builder untouched.
	 */
	boolean configureVpnBuilder(VpnService.Builder builder) {
		boolean result = false;
		if (orderMonitor == null
                || vpnObservable.getState() != 2) {
			AppLog.log("代理管理监控对象为空或当前状态不是开启中");
		} else {
            orderMonitor.applyVpnBuilder(builder);
            result = true;
		}
        return result;
	}

	/**
	 * Uses LocalBroadcastManager, so only receivers inside this process see these intents. Before
	 * init the context is null and nothing is sent.
	 */
	void sendBroadcast2(String action, Bundle data) {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent(action);
            if (data != null) {
                intent.putExtras(data);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The stage is passed in explicitly, so callers broadcast the value they just computed.
     */
    private void broadcastState(int stage, String message) {
        Bundle data = new Bundle();
        data.putInt(DATA_VPN_STAGE, stage);
        data.putString(DATA_VPN_MESSAGE, message);
        sendBroadcast2(ACTION_VPN_STATE, data);
    }

    /**
     * 如果当前vpn服务状态需要重启则重启服务
     */
    private boolean restartVpnIfNeeded() {
        // Returns true only when the stage is FC_STAGE_CLOSE, a restart is pending and the service
        // start was issued.
        boolean result = false;
        if (stage == FC_STAGE_CLOSE) {
            if (isNeedRestart()) {
                AppLog.log("代理管理类检测到需要重启vpn");
                result = startVpnService();
                // Storing the start result means a start that needed consent, or that failed,
                // clears the flag instead of retrying on every later close.
                setNeedRestart(result);
            }
        } else if (stage == FC_STAGE_OPEN) {
            AppLog.log("当前已经开启了vpn服务");
        }
        return result;
    }

    /**
     * 处理当前的代理状态并更新stage
     */
    private void refreshStage() {
        // Only states 0, 2 and 3 move the stage. During a close (1) or an exception (4) the
        // previous stage stays. With state 0 and orders ready, networkMode 1 yields FC_STAGE_WIFI,
        // 2 yields FC_STAGE_NO_NET and 0 yields FC_STAGE_CLOSE.
        if (vpnObservable.getState() == 0) {
            if (!isVpnReady()) {
                stage = FC_STAGE_NO_ORDER;
            } else if (networkMode == 2) {
                stage = FC_STAGE_NO_NET;
            } else if (!isMobileNetwork()) {
                stage = FC_STAGE_CLOSE;
            } else {
                stage = FC_STAGE_WIFI;
            }
        } else if (vpnObservable.getState() == 3 || vpnObservable.getState() == 2) {
            stage = FC_STAGE_OPEN;
        }
        AppLog.log("代理管理类当前代理阶段更改：" + stage);
    }

    /**
     * 重新启动vpn服务
     */
    private boolean startVpnService() {
        // Returns true only when consent already exists and startService was called. A consent
        // Intent is broadcast instead, and an exception moves the proxy into state 4 with
        // EXCEPTION_CODE_PREPARE.
        AppLog.log("代理管理类请求开启VpnService");
        try {
            Context context = getContext();
            // VpnService.prepare returns null when this app already holds VPN consent; otherwise
            // it returns the system consent Intent.
            Intent intent = ICGVpnService.prepare(context);
            if (intent == null) {
                context.startService(new Intent(context, ICGVpnService.class));
                return true;
            } else {
                // The service is not started here; it can only start after the consent Intent has
                // been launched and accepted.
                AppLog.log("开启VPN服务需要用户授权");
                Bundle data = new Bundle();
                data.putParcelable(DATA_VPN_AUTH_INTENT, intent);
                sendBroadcast2(ACTION_VPN_AUTHORIZE, data);
            }
        } catch (Exception e) {
            AppLog.log("打开VPN服务失败", e);
            vpnObservable.setState(4, EXCEPTION_CODE_PREPARE);
        }
        return false;
    }

	/**
	 * A null code is ignored. The broadcast is posted to the handler, so it runs on the handler's
	 * thread instead of the observer's calling thread.
	 */
	private void broadcastException(final String exceptionCode) {
		if (exceptionCode != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Bundle data = new Bundle();
					data.putString(DATA_VPN_EXCEPTION, exceptionCode);
					sendBroadcast2(ACTION_VPN_EXCEPTION, data);
				}
			});
		}
	}

	/**
	 * Each receiver is created and registered at most once, guarded by its null field; both send
	 * to the handler passed to their constructor.
	 */
	private void registerReceivers(Context context) {
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver(handler);
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.registerReceiver(connectivityReceiver, filter);
		}
		if (packageReceiver == null) {
			// Package-added intents only match a filter that declares the "package" data scheme.
			packageReceiver = new ConnectivityReceiver(handler);
			IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			filter.addDataScheme("package");
			context.registerReceiver(packageReceiver, filter);
		}
	}

	/**
	 * True only for networkMode 1, which under init's mapping means the connection type does not
	 * match the configured mode.
	 */
	private boolean isMobileNetwork() {
		return networkMode == 1;
	}

	/**
	 * The session key and path are recorded first in every case. An error state is raised only
	 * while the proxy is opening or open, and an empty detail records without raising.
	 */
	void reportProxyException(String detail, String seesionKey, String path) {
        if (managerConfig != null) {
            managerConfig.recordOrder(seesionKey, path);
        }
        if (!TextUtils.isEmpty(detail)) {
            // A close request or a finished close ignores late errors, so a shutdown does not turn
            // into an error broadcast.
            if (vpnObservable.getState() == 2
                    || vpnObservable.getState() == 3) {
                vpnObservable.setState(4, detail);
            } else {
                AppLog.log("代理管理类当前正在关闭或已关闭，所以不需要处理意外错误");
            }
        }
	}

	/**
	 * The session data is recorded first. Beyond that, it acts only when a code, an order and an
	 * app are all present, and posts the order broadcast to the handler.
	 */
	void reportOrderException(final String exceptionCode, final OrderMonitor.AppOrder order,
                              final OrderMonitor.AppInfo app, String seesionKey, String detail) {
        if (managerConfig != null) {
            managerConfig.recordOrder(seesionKey, detail);
        }
        if (!TextUtils.isEmpty(exceptionCode) && order != null && app != null) {
            order.updateStatus(order.getStatus(), null, null, null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The reported flag is checked and set on the handler thread, so an app's
                        // exception is broadcast once even when several connections report it.
                        if (!app.isReported()) {
                            app.setReported(true);
                            AppLog.log(app.getAppName() + "专属流量使用异常：" + exceptionCode);
                            Bundle data = new Bundle();
                            data.putString(DATA_VPN_ORDER_ID, order.getOrderId());
                            data.putInt(DATA_VPN_ORDER_STATUS, order.getStatus());
                            data.putString(DATA_VPN_APP_PACKAGE, app.getPackageName());
                            data.putString(DATA_VPN_APP_NAME, app.getAppName());
                            data.putString(DATA_VPN_EXCEPTION, exceptionCode);
                            sendBroadcast2(ACTION_VPN_ORDER, data);
                        } else {
                            AppLog.log(app.getAppName() + "专属流量已经广播过异常信息");
                        }
                    } catch (Exception e) {
                        AppLog.error(e);
                    }
                }
            });
        }
	}

	@SneakyThrows
	boolean refreshOrderKey(final ProxySessions.ConnectionRecord record) {
	    if (managerConfig == null) {
            throw new ProxySessions.ProxyCloseException("ICGVpnProxyManager not init");
        }
		if (record != null && record.order != null) {
            if (!record.order.isKeyValid()) {
                // The record decides whether another refresh attempt is allowed; once attempts are
                // exhausted, the order is refused.
                if (record.canRefreshKey()) {
                    AppLog.log("代理管理类请求刷新订单key：" + record.order.getOrderId());
                    // The refresh is marked as started before the task is queued; the task itself
                    // marks failure on any exception.
                    record.order.startKeyRefresh();
                    return runOnExecutor(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String password;
                                String detail;
                                // The order is re-queried with the credentials of the current
                                // mode, and only for this order id.
                                if (managerConfig.isOpenIdMode()) {
                                    password = managerConfig.getOpenId();
                                    detail = managerConfig.queryOrdersByOpenId(password, record.order.getOrderId());
                                } else {
                                    password = managerConfig.getAccessToken();
                                    detail = managerConfig.queryOrdersByToken(password, record.order.getOrderId());
                                }
                                // checkOnly false is passed here, while the public prepare calls
                                // pass true; this can also close an open proxy when the orders
                                // changed.
                                prepareAgent(managerConfig.isOpenIdMode(), password, detail, record.order.getOrderId(), false);
                            } catch (Exception e) {
                                AppLog.log("刷新订单key过程发生异常", e);
                                record.order.failKeyRefresh();
                            }
                        }
                    });
                } else {
                    AppLog.log(record.order.getOrderId() + "的监控组合刷新订单key的尝试次数已超");
                    return false;
                }
            }
			// A key that is still valid needs no refresh and allows the session.
			return true;
		}
		return false;
	}

    /**
     * 更新连接对应订单的流量使用信息
     */
    void updateOrderInfo(ProxySessions.ConnectionRecord record) {
        // All four parts of the record must be present. Day usage, remaining balance and status
        // are copied from the proxy's flow info onto the order before the monitor is updated.
        if (record != null && record.order != null && record.app != null && record.flowInfo != null) {
            AppLog.log("更新应用" + record.app.getAppName() + "对应的订单(" + record.order.getOrderId()
                    + "）的信息->日使用量：" + record.flowInfo.dayUsed
                    + "，订单剩余量：" + record.flowInfo.remain
                    + "，公司剩余流量:" + record.flowInfo.companyRemain + "，订单状态："
                    + record.flowInfo.status);
            record.order.setDayUsed(record.flowInfo.dayUsed);
            record.order.setBalance(record.flowInfo.remain);
            record.order.setStatus(record.flowInfo.status);
            if (orderMonitor != null) {
                orderMonitor.updateAppOrder(record.order, record.app);
                // Flow stats are broadcast off the calling thread, and only when the day limit is
                // zero or less and the executor accepts the task.
                if (managerConfig != null && managerConfig.getDayLimit() <= 0) {
                    runOnExecutor(new Runnable() {
                        @Override
                        public void run() {
                            broadcastFlowStats();
                        }
                    });
                }
            }
        }
    }

    /**
     * Skips null connections and whitelisted destinations. Otherwise it maps the tun2socks
     * connection id to an app uid, then binds the monitor, app and that app's order onto the
     * connection.
     */
    void resolveUdpOwner(final ProxySessions.UdpConnection udpConn, int dstConnId, String dstIp, int dstPort) {
        // By operator precedence this reads: null connection, or a config exists and the IP is
        // whitelisted.
        if (udpConn == null || managerConfig != null && managerConfig.isWhiteListed(dstIp) ) {
            AppLog.log("UDP->" + dstIp + "在黑名单中，不走代理");
        } else {
            StringBuilder sb = new StringBuilder("UDP->需要访问的目标地址：");
            sb.append(dstIp).append("，").append(dstPort)
                    .append("，tun2socks封装的连接的connid：").append(dstConnId);
            // The id is passed as its decimal string, so connection id 42 is looked up as "42".
            String uid = ICGVpnLibHelper.findUidFromUdp(Integer.toString(dstConnId));
            if (uid != null) {
                // When a uid is found but no monitor exists, the connection stays unbound and
                // nothing is logged.
                if (orderMonitor != null) {
                    udpConn.monitor = orderMonitor;
                    udpConn.app = orderMonitor.findAppInfo(uid);
                    if (udpConn.app != null) {
                        udpConn.order = orderMonitor.findAppOrder(udpConn.app.getOrderKey());
                    } else {
                        sb.append("找不到对应的应用监控组合：").append(uid);
                        AppLog.log(sb.toString());
                    }
                }
            } else {
                sb.append("查找不到uid");
                AppLog.log(sb.toString());
            }
        }
    }

    /**
     * The TCP counterpart of resolveUdpOwner; here the uid is looked up from the local tun2socks
     * forwarding port instead of a connection id.
     */
    void resolveTcpOwner(final ProxySessions.Session session, int tunPort, String targetIp, int targetPort) {
        if (session == null || managerConfig != null && managerConfig.isWhiteListed(targetIp) ) {
            AppLog.log("TCP->" + targetIp + "在黑名单中，不走代理");
        } else {
            StringBuilder sb = new StringBuilder("TCP->需要访问的目标地址：");
            sb.append(targetIp).append("，").append(targetPort).append("，tun2socks转发端口：")
                    .append(tunPort);
            // The port is passed as a decimal string, so port 8080 becomes "8080".
            String uid = ICGVpnLibHelper.findUidFromTcp(Integer.toString(tunPort));
            if (uid != null) {
                if (orderMonitor != null) {
                    session.monitor = orderMonitor;
                    session.app = orderMonitor.findAppInfo(uid);
                    if (session.app != null) {
                        session.order = orderMonitor.findAppOrder(session.app.getOrderKey());
                    } else {
                        sb.append("找不到对应的应用监控组合：").append(uid);
                        AppLog.log(sb.toString());
                    }
                }
            } else {
                sb.append("查找不到uid");
                AppLog.log(sb.toString());
            }
        }
    }

    /**
     * VpnService.protect keeps this socket's traffic outside the tunnel, so the proxy's own
     * upstream connection does not loop back into the VPN.
     */
    @SneakyThrows
    void protectSocket(Socket socket) {
        ICGVpnService service = vpnServiceRef == null ? null : vpnServiceRef.get();
        if (service != null ) {
            // A false return from protect becomes a ProxyCloseException carrying
            // EXCEPTION_CODE_PROTECT.
            if (!service.protect(socket)) {
                throw new ProxySessions.ProxyCloseException(EXCEPTION_CODE_PROTECT, "VPN保护机制失败");
            }
        } else {
            // @SneakyThrows lets this checked Exception escape even though the method declares
            // none.
            throw new Exception("VpnService is Destroyed");
        }
    }

    /**
     * The datagram counterpart of protectSocket, with the same two failure paths.
     */
    @SneakyThrows
    void protectDatagramSocket(DatagramSocket datagramSocket) throws ProxySessions.ProxyCloseException {
        ICGVpnService service = vpnServiceRef == null ? null : vpnServiceRef.get();
        if (service != null) {
            if (!service.protect(datagramSocket)) {
                throw new ProxySessions.ProxyCloseException(EXCEPTION_CODE_PROTECT, "VPN保护机制失败");
            }
        } else {
            throw new Exception("VpnService is Destroyed");
        }
    }

	/**
	 * Tasks run only while the state is 2 or 3 and the executor exists. A rejected execute is
	 * caught and logged, so callers see false rather than an exception.
	 */
	boolean runOnExecutor(Runnable runnable) {
		try {
			if ((vpnObservable.getState() == 3
                        || vpnObservable.getState() == 2)
					&& executor != null) {
				// With the SynchronousQueue pool, this throws once all 80 threads are busy or
				// after shutdownNow.
				executor.execute(runnable);
				return true;
			}
		} catch (Exception e) {
			AppLog.log("代理管理类线程池运行任务失败：", e);
		}
		return false;
	}

    /**
     * False before init, because no config exists.
     */
    boolean isInBlackList(String pkgName) {
        return managerConfig != null && managerConfig.isBlackListed(pkgName);
    }

    /**
     * 在线程池上运行本地tcp转换服务
     */
    void registerTunServer(TunProxyServer server) {
        // If the executor cannot take the server, EXCEPTION_CODE_LISTEN becomes the error detail.
        // That raises state 4 only while the proxy is opening or open.
        if (!runOnExecutor(server)) {
            reportProxyException(EXCEPTION_CODE_LISTEN, "本地tcp转换服务启动失败", null);
        }
    }

    /**
     * 在线程池上运行udp网关通道，线程池不可用时返回false
     */
    boolean dispatchLocal(LocalChannel local) {
        // A false return leaves the caller to handle the unstarted channel.
        return runOnExecutor(local);
    }

    /**
     * 代理认证应答后，按应答带回的流量信息更新订单
     */
    void releaseSession(ProxySessions.Session session) {
        // The session is wrapped in a record; updateOrderInfo ignores it unless order, app and
        // flow info are all set.
        updateOrderInfo(new ProxySessions.ConnectionRecord(session));
    }

    /**
     * 代理提示key过期或需要重连时，订单key有效或已开始刷新则允许继续使用订单
     */
    boolean checkSessionAllowed(ProxySessions.Session session) {
        // The session is wrapped in a record and its order key checked, which may start a
        // background refresh; see refreshOrderKey for the meaning of the result.
        return refreshOrderKey(new ProxySessions.ConnectionRecord(session));
    }

    /**
     * prepareAgent calls createOrderMonitor whenever the monitor must be rebuilt, and message 107
     * leads to onAccessTokenChanged.
     */
    public interface ManagerCallback {
        OrderMonitor createOrderMonitor(boolean isOpenId, String key);

        void onAccessTokenChanged(String token);
    }

}
