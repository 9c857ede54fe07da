/*
 * Callback that receives an event's computed result flags together with the configured traffic
 * event.
 */
package com.prinodor.dxtraffic.listener;

import com.prinodor.dxtraffic.bean.TrafficEvent;

public interface DistributeResultListener {
    /**
     * @param resultFlags 事件的运算结果
     */
    void onResult(int resultFlags, TrafficEvent configuredTrafficEvent);
}
