/*
 * Carries one traffic status report: the order state, the remaining balances, today's use, an end
 * time and a status that defaults to 0.
 */
package com.prinodor.dxtraffic.bean;

public class TrafficEvent
{
    public static final int ORDER_STATUS_UNPAY = 1;
    
    public static final int ORDER_STATUS_PAYING = 2;
    
    public static final int ORDER_STATUS_CAN_USER = 3;
    
    public static final int ORDER_STATUS_ORDER_FAILED = 4;
    
    public static final int ORDER_STATUS_ORDER_OVERTIME = 5;
    
    public static final int ORDER_STATUS_USER_ALL = 6;
    
    public static final int ORDER_STATUS_ORDER_CANCEL = 7;
    
    public static final int ORDER_STATUS_ORDER_CLOSE = 8;
    
    public static final int ORDER_STATUS_ACITIVE_CURRENTDAY_USER_ALL = 22;
    
    public static final int ORDER_STATUS_ACTIVE_OVERTIME = 21;
    
    public static final int ORDER_STATUS_ACTIVE_USER_ALL = 24;
    
    public String des;
    
    /**
     * A byte holds every ORDER_STATUS_ value, which run 1 to 8, then 21, 22 and 24.
     */
    public byte orderStatus;
    
    //全局订单剩余额度
    public int orderBalance;
    
    //下一个整点可用额度
    public int flowBalance;
    
    public int todayUserdFlow;
    
    //活动下剩余可用流量
    public long activityFlowBalance;
    
    public String endTime;
    
    public int status = 0;
    
    @Override
    public String toString()
    {
        // endTime, flowBalance and status are not included in this text.
        return "TrafficEvent{" + "orderStatus=" + orderStatus + ", orderBalance=" + orderBalance + ", todayUserdFlow="
            + todayUserdFlow + ", activityFlowBalance=" + activityFlowBalance + ", des='" + des + '\''
            + '}';
    }
}
