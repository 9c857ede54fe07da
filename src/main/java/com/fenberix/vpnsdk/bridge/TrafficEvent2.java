/*
 * Plain mutable holder for order and flow figures; toString prints orderStatus, orderBalance,
 * todayUsedFlow, activityFlowBalance and des, but not state, which starts at 0.
 */
package com.fenberix.vpnsdk.bridge;

public class TrafficEvent2 {
    public int state = 0;
    public byte orderStatus;
    public int orderBalance;
    public int todayUsedFlow;
    public long activityFlowBalance;
    public String des;

    @Override
    public String toString() {
        return "TrafficEvent{" +
                "orderStatus=" + orderStatus +
                ", orderBalance=" + orderBalance +
                ", todayUserdFlow=" + todayUsedFlow +
                ", activityFlowBalance=" + activityFlowBalance +
                ", des='" + des + '\'' +
                '}';
    }
}
