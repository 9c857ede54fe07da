/*
 * Wraps the native VPN library: start runs the native loop on a daemon thread with the tun
 * descriptor and proxy addresses, and stop asks that loop to end. While it runs, the native side
 * calls back recordTunVisitPort and recordTunUdpID, which map each local source port to the uid of
 * the app that opened the connection, resolved through TunPortResolver. The proxy side then reads
 * those uids with findUidFromTcp and findUidFromUdp. The maps and resolver are created lazily by
 * start and the maps are emptied when the native loop returns, and map access in these methods is
 * synchronized on the class.
 */
package com.cn21.flowcon.vpn;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.cn21.security.AppLog;

import java.util.HashMap;

/**
 * ICGVPN用户空间库的辅助类，用于加载VPN的native库，启动和停止VPN服务
 *
 */
public final class ICGVpnLibHelper {

	static {		
		// Runs once when the class is first used; the native methods below cannot be called unless
		// this library loaded.
		System.loadLibrary("llk");
	}
	
	/**
	 * 记录正在运行的VPN线程
	 */
	private static Thread vpnThread;
	
	/**
	 * VPN是否正在运行
	 */
	private static boolean running = false;
	
	/**
	 * 记录对tcp连接发起请求的uid映射，key为本地端口号
	 */
	private static HashMap<String, String> tcpUidMap;
	
	/**
	 * 记录对udp连接发起请求的uid映射，key为本地端口号
	 */
	private static HashMap<String, String> udpUidMap;
	
	/**
	 * 本地网卡数据分析对象
	 */
	private static TunPortResolver tunResolver;
	
	/**
	 * 查询tcp连接是由哪个应用发起
	 * @param port 本地端口
	 * @return 应用uid
	 */
	public static synchronized String findUidFromTcp(String port) {
		// Null until start has run at least once, so lookups made before then return null.
		if (tcpUidMap != null){
			return tcpUidMap.get(port);
		}
		return null;
	}
	
	/**
	 * 查询udp连接是由哪个应用发起
	 * @param port 本地端口
	 * @return 应用uid
	 */
	public static synchronized String findUidFromUdp(String port) {
		if (udpUidMap !=null){
			return udpUidMap.get(port);
		}
		return null;
	}
	
	public static boolean isRunning(){
		return running;
	}

	public static void logVpn(String process, String function, String message) {
		String log = process + "(" + function + "): " + message;
		AppLog.debug("本地VPN ->" + log);
	}

	/**
	 * 记录udp的某个连接，将UDP发起连接得到的ID与源端口关联起来
	 * 用来为后面在虚拟网卡上找到该UDP连接所属的UID
	 * ANDROID调用，native库勿修改
	 * @param id UDP发起连接得到的ID
	 * @param srcPort 源端口
	 */
	public synchronized static void recordTunUdpID(int id, int srcPort){
		// A non-positive id drops the entry for srcPort instead of adding one; this relies on the
		// map created by start.
		if (id <= 0){
			udpUidMap.remove(Integer.toString(srcPort));
			return;
		}
		AppLog.info("添加指定udp的ID与源端口的映射：" + id + "-" + srcPort);
		String uid = tunResolver.findUdpUid(id);
		// Only non-empty uids are stored, so an unresolved connection leaves any earlier entry for
		// that port untouched.
		if (!TextUtils.isEmpty(uid)){
			udpUidMap.put(Integer.toString(srcPort), uid);
		}
	}
	
	/**
	 * 记录tcp的某个连接，将tcp发起的连接同本地开启的源端口关联起来
	 * 用来为后面在虚拟网卡上找到该TCP连接所属的UID
	 * ANDROID调用，native库勿修改
	 * @param visitPort tcp连接请求端口
	 * @param srcPort 源端口
	 */
	public synchronized static void recordTunVisitPort(int visitPort, int srcPort){
		if (visitPort <= 0){
			tcpUidMap.remove(Integer.toString(srcPort));
			return;
		}
		AppLog.info("添加指定tcp的端口与源端口的映射：" + visitPort + "-" + srcPort);
		// Connections to port 7300, the UDP relay address that ICGVpnService passes to start, are
		// never mapped to an app.
		if (visitPort != 7300){
			String uid = tunResolver.findTcpUid(visitPort);
			if (!TextUtils.isEmpty(uid)){
				tcpUidMap.put(Integer.toString(srcPort), uid);
			}
		}
	}
	
	/**
	 * 启动VPN服务
	 * @param tunFd 虚拟网卡的tun文件描述符
	 * @param mtu Maximum Transfer Unit
	 * @param tunAddr 请求网络的IP地址
	 * @param mask 网络掩码
	 * @param transAddr 经过本地tcp转换的代理地址
	 * @param udpAddr 本产品的UDP服务代理，一般为127.0.0.1:7300
	 * @param global 是否为全局代理
	 */
	private static native int runVpn(int tunFd, int mtu, String tunAddr,
			String mask, String transAddr, String udpAddr, int global);

	/**
	 * 停止VPN服务
	 */
	private static native void stopVpn();
	
	/**
	 * 启动tun2socks服务
	 * @param owner 本地代理管理对象
	 * @param tunDescriptor 虚拟网卡的tun文件描述
	 * @param maxTransferUnit 虚拟网卡最大传输单元
	 * @param tunGuestIpAddress 虚拟网卡请求地址
	 * @param netmask 虚拟网卡子网掩码
	 * @param localTcpProxyAddr 本地tcp代理地址
	 * @param udpproxyAddr 本产品的udp服务地址，一般为127.0.0.1:7300
	 * @param globalProxy 是否为全局代理
	 */
	public static synchronized void start(final ICGVpnProxyManager owner, 
			final ParcelFileDescriptor tunDescriptor, 
			final int maxTransferUnit, 
			final String tunGuestIpAddress, 
			final String netmask,
			final String localTcpProxyAddr, 
			final String udpproxyAddr, 
			final boolean globalProxy){
		// Repeat calls are ignored while a previous native loop is still active.
		if (running){
			AppLog.info("本地vpn已经在运行");
			return;
		}
		if (tcpUidMap == null){
			tcpUidMap = new HashMap<String, String>();
		}
		if (udpUidMap == null){
			udpUidMap = new HashMap<String, String>();
		}
		if (tunResolver == null){
			tunResolver = new TunPortResolver();
		}
		vpnThread = new Thread(new Runnable() {

			@Override
			public void run() {
				AppLog.info("本地vpn开始运行");
				try {
					// running stays true until runVpn returns, and stop relies on this flag to
					// decide whether there is a loop to end.
					running = true;
					if (tunDescriptor != null){
						// detachFd hands the raw descriptor to native code, so the
						// ParcelFileDescriptor no longer owns or closes it.
						runVpn(tunDescriptor.detachFd(), maxTransferUnit, 
								tunGuestIpAddress, netmask, localTcpProxyAddr, 
								udpproxyAddr, globalProxy ? 1 : 0);
					}
				} catch (Exception e) {
					AppLog.error("启动vpn失败", e);
					if (owner != null){
						owner.reportProxyException("10000", 
								"VPN服务运行过程异常","Tun2Socks模块抛出异常：" + e.getMessage());
					}
				}finally{
					// Runs on normal return and on failure alike, so the port-to-uid maps are
					// emptied at the end of every run.
					running = false;
					tcpUidMap.clear();
					udpUidMap.clear();
				}
			}
		});
		// A daemon thread does not by itself keep the process alive.
		vpnThread.setDaemon(true);
		vpnThread.start();
	}

	/**
	 * 停止vpn服务
	 */
	public static synchronized void stop(){
		if (running){
			AppLog.info("本地vpn结束运行");
			// vpnThread is only dropped, not joined; running becomes false later, when that
			// thread's finally block executes.
			stopVpn();
			vpnThread = null;
		}
	}
}
