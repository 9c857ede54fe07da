/*
 * VpnService that builds the tun interface and starts the local forwarding chain. onStartCommand
 * queues a VpnSetupTask on the proxy manager's executor, which allocates an address, finds a free
 * local port and establishes a tun routing all IPv4 traffic. If the observed ProxyState is in
 * state 2, the task then starts a TunProxyServer on that port and the native tunnel through
 * ICGVpnLibHelper, moving the state to 3. The service observes ProxyState, and state 1 makes it
 * stop the proxy and itself. An optional worker thread periodically broadcasts flow statistics,
 * and onDestroy tears everything down and resets the state to 0.
 */
package com.cn21.flowcon.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;

import com.cn21.security.AppLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Observable;
import java.util.Observer;

/**
 * ICG-VPN的VPN服务实现类
 * 
 */
public class ICGVpnService extends VpnService implements Observer {

	/**
	 * vpn代理管理
	 */
	private ICGVpnProxyManager proxyManager;

	/**
	 * 原生的虚拟网卡，抽象成文件描述符
	 */
	private ParcelFileDescriptor tunFd;

	/**
	 * vpn配置的任务，包括地址分配，端口检测以及套接字的绑定
	 */
	private VpnSetupTask setupTask;
	
	/**
	 * 本地tcp转换服务
	 */
	private TunProxyServer tunServer;
	
	/**
	 * 虚拟网卡分配的地址
	 */
	private ByteUtil.VpnAddress vpnAddress;
	
	/**
	 * 监控代理状态
	 */
	private ProxyState stateMonitor;
	
	/**
	 * 流量信息收集和接口检测的线程句柄
	 */
	private HandlerThread workerThread;
	
	/**
	 * 在工作线程上发送消息，处理流量收集等任务
	 */
	private Handler workerHandler;
	
	/**
	 * 定时收集流量信息的间隔，单位秒，大于0时才启动工作线程
	 */
	private int retryDelay = 0;
	
	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.info("ICGVpnService onCreate");
		proxyManager = ICGVpnProxyManager.getInstance();
		// Registers this instance with the shared manager; onDestroy unregisters it by passing
		// null.
		proxyManager.bindVpnService(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLog.info("ICGVpnService onDestroy");
		// The native loop is stopped here only when a tun server exists, that is, after
		// startTunnel has run.
		if (tunServer != null) {
			tunServer.stop();
			tunServer = null;
			ICGVpnLibHelper.stop();
		}
		setupTask = null;
		closeTunFd();
		stopWorker();
		// Sends one last statistics broadcast even though the periodic worker has just been
		// stopped.
		proxyManager.broadcastFlowStats();
		proxyManager.notifyTokenChanged();
		proxyManager.bindVpnService(null);
		if (stateMonitor != null){
			// Resets the shared state to 0 and drops the reference, so a later update call picks
			// up a monitor again.
			stateMonitor.setState(0);
			stateMonitor = null;
		}
		stopForeground(true);
	}
	
	/**
	 * vpn服务被停止
	 */
	@Override
	public void onRevoke(){
		AppLog.info("ICGVpnService onRevoke");
		proxyManager.notifyTokenChanged();
		proxyManager.reportProxyException("10008", 
				"VPN服务运行过程异常", "被其他VPN服务占用或手动断开");
	}
	

	/**
	 * vpn的初始化阶段，分配虚拟地址，建立虚拟网卡
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.info("ICGVpnService onStart");
		startProxy();
		if (retryDelay  > 0){
			ensureWorker();
		}
		
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again with a null intent.
		return START_STICKY;
	}
	
	/**
	 * 来自“最近应用”界面的操作（滑动或清除）
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent){
		super.onTaskRemoved(rootIntent);
		AppLog.info("VPN服务onTaskRemoved");
		proxyManager.notifyTokenChanged();
		proxyManager.reportProxyException("10010", 
				"VPN服务运行过程异常", "被用户清理或被系统杀死");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		AppLog.info("ICGVpnService unbind");
		return false;
	}

	/**
	 * 启动VPN代理
	 */
	public void startProxy() {
		AppLog.info("ICGVpnService开始代理");
		// A non-null setupTask blocks a second setup while one is queued or finished; stopProxy
		// and onDestroy clear it so a later start can run again.
		if (setupTask == null) {
			setupTask = new VpnSetupTask();
			proxyManager.runOnExecutor(setupTask);
		}
	}

	/**
	 * 停止VPN代理，VPN断开
	 */
	public void stopProxy() {
		AppLog.info("ICGVpnService结束代理");
		if (tunServer != null) {
			tunServer.stop();
			tunServer = null;
		}
		setupTask = null;
		// Stopping the native loop does nothing if it is not running.
		ICGVpnLibHelper.stop();
		closeTunFd();
	}
	
	/**
	 * 响应代理状态变化
	 */
	@Override
	public void update(Observable observable, Object data) {
		// The first ProxyState that notifies this observer becomes the monitor, and every later
		// notification re-checks that same monitor's state.
		if (stateMonitor == null && observable instanceof ProxyState){
			stateMonitor = (ProxyState) observable;
		}
		if (stateMonitor != null && stateMonitor.getState() == 1 ){
			stopProxy();
			stopSelf();
		}
	}

	/**
	 * VPN初始化任务，包括地址分配和VPN服务的建立
	 *
	 */
	private class VpnSetupTask implements Runnable {

		@Override
		public void run() {
			try {
				vpnAddress = ByteUtil.allocateAddress();
				AppLog.info("VPN服务创建中，本地端口地址：" + vpnAddress.address);
				// Searches for a free local port starting at 5080; 0 means none was found.
				int port = ByteUtil.findFreePort(5080);
				if (port == 0){
					throw new Exception("获取本地合适端口失败");
				}
				AppLog.info("本地可用端口：" + port);
				Builder builder = new Builder()
								.setSession(proxyManager.getVpnName())
								.setMtu(1500)
								.addAddress(vpnAddress.address, vpnAddress.prefixLength)
								.addRoute("0.0.0.0", 0);
				
				// The manager configures which apps the tun covers; a false return aborts setup
				// before the tun is established.
				if (!proxyManager.configureVpnBuilder(builder)) {
					throw new Exception("配置可代理应用失败");
				}
				tunFd = builder.establish();
				if (tunFd == null) {
					throw new Exception("建立VPN服务失败，虚拟端口获取失败");
				}
				// 建立tun套接字接口成功，开始启动tcp本地转换
				startTunnel(vpnAddress, port);
			} catch (Exception e) {
				// Any failure in the steps above, including an IOException thrown by startTunnel,
				// is reported to the manager as code 10002.
				AppLog.error("VPN服务初始配置过程发生异常", e);
				proxyManager.reportProxyException("10002", 
						"VPN服务创建过程失败", AppLog.stackTraceOf(e));
			}

		}

	}
	
	/**
	 * 启动tcp本地转换服务
	 * @param address 虚拟网卡分配的地址
	 * @param localPort 本地端口
	 */
	private void startTunnel(ByteUtil.VpnAddress address, int localPort)throws IOException{
		// Nothing starts unless an observed ProxyState is in state 2; otherwise the tun stays
		// established with no tunnel attached. The state is set to 3 before the native thread is
		// launched.
		if (stateMonitor != null && stateMonitor.getState() == 2) {
			if (tunServer == null) {
				AppLog.info("开启tun端口监听线程");
				tunServer = new TunProxyServer(proxyManager, new InetSocketAddress(localPort));
				proxyManager.registerTunServer(tunServer);
			}
			stateMonitor.setState(3);
			ICGVpnLibHelper.start(proxyManager, 
					tunFd, 
					1500, 
					address.tunAddress, 
					"255.255.255.0", 
					"127.0.0.1:" +localPort, 
					"127.0.0.1:7300", 
					true);
		}
	}
	
	/**
	 * 启动以应用包名命名的工作线程，并开始定时收集流量信息
	 */
	private void ensureWorker() {		
		if (workerThread == null) {
			workerThread = new HandlerThread(getPackageName());
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper());
			// A delay of 0 broadcasts at once; after that, each run schedules the next one itself.
			scheduleRetry(0);
		}
	}
	
	/**
	 * 停止工作线程
	 */
	private void stopWorker() {
		if (workerThread != null) {
			// Removing pending callbacks breaks the self-rescheduling chain before the looper
			// quits.
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
			workerThread.quit();
			workerThread = null;
		}
	}
	
	/**
	 * 设定流量信息收集的时间间隔
	 * @param delay 延长的秒数，单位秒
	 */
	private synchronized void scheduleRetry(int delay){
		if (workerHandler != null){
			workerHandler.postDelayed(
					 new Runnable() {				
						@Override
						public void run() {
							proxyManager.broadcastFlowStats();
							// Reads retryDelay on every cycle, so setRetryDelay takes effect from
							// the next run; with 10 seconds, the next broadcast is posted 10000 ms
							// later.
							scheduleRetry(retryDelay);						
						}
					}, delay * 1000);
		}
	}
	
	/**
	 * 关闭虚拟网卡的文件描述
	 */
	private void closeTunFd(){
		if (tunFd != null) {
			try {
				tunFd.close();
			} catch (IOException e) {
				AppLog.error("关闭vpn的文件描述符失败", e);
			}
			tunFd = null;
		}
	}

	/**
	 * 更改流量信息收集的时间间隔
	 * @param delay 延长的秒数，单位秒
	 */
	void setRetryDelay(int delay) {
		this.retryDelay = delay;
	}

}
