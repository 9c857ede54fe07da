/*
 * Tracks outstanding requests by sequence byte, each stored as a TimeoutEvent with a deadline 5000
 * ms ahead. While any remain, it keeps a one-shot broadcast to CKReceiver with action
 * yaya.check.timeout.heartbeat scheduled 15 seconds out. Creating an event records it and calls
 * check, and removing it on reply lowers the count. check schedules nothing while checkThreadState
 * is true, so finish must run after each heartbeat is handled to clear the flag and reschedule if
 * events remain.
 */
package com.fenberix.changke.net.util;

import com.fenberix.changke.config.Constants;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.TimeoutEvent;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.receiver.CKReceiver;
import com.fenberix.changke.utils.Logger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求超时调度管理
 */
public class TimeoutUtil {
	
	//存放超时事件
	private static ConcurrentHashMap<Byte, TimeoutEvent> reqMap = new ConcurrentHashMap<Byte,TimeoutEvent>();
	public static final int checkReqTimeoutHeartbeatMillseconds = 15000;
	
	//超时时间
	private static final long TIME_OUT_NUM = 5000;
	
	//判断检查超时线程是否在运行
	private static AtomicBoolean checkThreadState = new AtomicBoolean(false);
	private static AtomicInteger taskCount = new AtomicInteger(0);
	private static String TAG = "TimeoutUtil2";

	
	private static synchronized void check() {
		int number = taskCount.get();
		Logger.logDebug(TAG, "check tasks="+number);
		if(number > 0 && !checkThreadState.get()) {
			synchronized (checkThreadState) {
				checkThreadState.compareAndSet(false, true);
			}
			SecheduleUtil.secheduleBroadcast(App.getContext(), CKReceiver.class, "yaya.check.timeout.heartbeat", checkReqTimeoutHeartbeatMillseconds);
		}
	}
	
	/**
	 * 创建超时事件
	 * @param seqNum
	 * @param signal
	 */
	public static void createTimeoutEvent(byte seqNum, TlvSignal signal, boolean shareCheckThread) {
		// Rewrites the header to carry seqNum while keeping the module id and message code, so the
		// stored signal matches its map key.
		signal.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(signal), TlvUtil.getMsgCode(signal), seqNum));

		//记录超时信息
		TimeoutEvent timeoutEvent = new TimeoutEvent(seqNum, (System.currentTimeMillis() + TIME_OUT_NUM), signal);
		reqMap.put(seqNum, timeoutEvent);

		taskCount.incrementAndGet();
		check();
	}
	
	/**
	 * 创建一个超时事件
	 */
	public static void createTimeoutEvent(Byte seqNum, TlvSignal signal) {
		signal.setResultCode((byte) -1);//超时服务器是不会返回这个错误码的
		signal.setResultMsg(Constants.networkTimeoutMsg);
		createTimeoutEvent(seqNum.byteValue(), signal, true);
		
	}
	
	/**
	 * 请求及应答完毕，移除超时事件
	 */
	public static void removeTimeoutEvent(Byte seqNum) { 
		Logger.logDebug(TAG, "seqNum="+seqNum);
		// Counts down only for an id still present, so a late or repeated removal leaves taskCount
		// unchanged.
		if(reqMap.containsKey(seqNum)) {
			taskCount.decrementAndGet();
		}
		reqMap.remove(seqNum);
	}
	
	public static synchronized void finish() {
		synchronized (checkThreadState) {
			checkThreadState.set(false);
		}
		check();
	}
	
	/**
	 * Returns the live view, not a copy; iterating it never throws ConcurrentModificationException
	 * while entries change.
	 */
	public static Set<Map.Entry<Byte, TimeoutEvent>> getAllTimeout() {
		return reqMap.entrySet();
	}
}
