/*
 * Collects everything one payment order request needs: payer and beneficiary ids, goods, amount,
 * device and network details, remarks and order numbers. It also inherits the properties map and
 * creation time from BaseReq. Nothing here is tagged for TLV; the class is a plain bean whose
 * getters and setters only copy values. All fields start null except returnUrl, which holds a
 * preset page address, and osType, which starts at 1. Its toString lists only this class's fields,
 * so the inherited properties and timeMillis do not appear there.
 */
package com.fenberix.changke.net.protocol.gift;

/**
 * 请求支付请求
 */

public class PayOrderReq extends BaseReq{

    /** 应用ID */
    private String appId;
    /** 用户ID*/
    private Long userId;
    /**受益者ID*/
    private Long uids;
    /**支付方式*/
    private String payType;
    /**商品ID*/
    private String goodsId;
    /**商品名字或内容*/
    private String goodsName;
    /** 充值金额*/
    private Integer payAmt;
    /** 支付成功页面跳转地址 */
    private String returnUrl = "http://pay.example/changkebuyflow/getorder/index.html";
    /** MAC地址  */
    private String mac;
    /** IMEI地址*/
    private String imei;
    /** IMSI地址 */
    private String imsi;
    /** 厂商名称*/
    private String factory;
    /** 型号*/
    private String model;
    /** 网络类型 */
    private String networkType;
    /** 唯一字符串*/
    private String equId;
    /**操作系统 */
    private Integer osType = 1;
    /**直播的媒体ID */
    private Long mediaId;
    /**  支付成功后透传参数*/
    private String remark;
    /** 支付成功后透传参数2*/
    private String remark2;
    /** 支付合作方的订单号 */
    private String payOrderId;
    /** 老的订单号*/
    private String orderId;
    /**IP地址*/
    private String ip;


    public String getAppId() {
        return appId;
    }

    public String getEquId() {
        return equId;
    }

    public String getFactory() {
        return factory;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns 1 on a new object because of the field's default, unlike the device fields, which
     * stay null until set.
     */
    public Integer getOsType() {
        return osType;
    }

    /**
     * payAmt is a boxed Integer with no default, so it stays null until setPayAmt is called. Any
     * caller that unboxes it must set it first.
     */
    public Integer getPayAmt() {
        return payAmt;
    }

    /**
     * payOrderId and orderId are independent strings, and setting one leaves the other unchanged.
     */
    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark2() {
        return remark2;
    }

    /**
     * Returns the preset page address until setReturnUrl replaces it.
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * Kept separate from getUserId. The two ids are set independently, and neither is derived from
     * the other.
     */
    public Long getUids() {
        return uids;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEquId(String equId) {
        this.equId = equId;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Accepts null, which replaces the default of 1.
     */
    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public void setPayAmt(Integer payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    /**
     * Passing null removes the preset address, and nothing here restores it afterwards.
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setUids(Long uids) {
        this.uids = uids;
    }

    /**
     * Stores the value as given, and no check ties it to uids.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes and boxed numbers bare. So a null userId shows as
        // null, while a null appId shows as 'null' inside quotes.
        return "PayOrderReq{" +
                "appId='" + appId + '\'' +
                ", userId=" + userId +
                ", uids=" + uids +
                ", payType='" + payType + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", payAmt=" + payAmt +
                ", returnUrl='" + returnUrl + '\'' +
                ", mac='" + mac + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", factory='" + factory + '\'' +
                ", model='" + model + '\'' +
                ", networkType='" + networkType + '\'' +
                ", equId='" + equId + '\'' +
                ", osType=" + osType +
                ", mediaId=" + mediaId +
                ", remark='" + remark + '\'' +
                ", remark2='" + remark2 + '\'' +
                ", payOrderId='" + payOrderId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
