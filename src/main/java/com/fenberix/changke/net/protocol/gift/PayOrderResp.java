/*
 * Adds a payment order id and a URL to the result code and message of BaseResp. Its toString
 * prints only these two new fields and leaves out result and msg.
 */
package com.fenberix.changke.net.protocol.gift;

/**
 * 请求支付响应
 */
public class PayOrderResp extends BaseResp {
    private String payOrderId;
    private String url;

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getUrl() {
        return url;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PayOrderResp{" +
                "payOrderId='" + payOrderId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
