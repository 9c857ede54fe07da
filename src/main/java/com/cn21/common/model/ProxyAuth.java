package com.cn21.common.model;

/**
 * 订单流量使用情况：日使用量与剩余量（已格式化的值）
 */
public class ProxyAuth<D, B> {
    public D dayUsed;
    public B balance;
}
