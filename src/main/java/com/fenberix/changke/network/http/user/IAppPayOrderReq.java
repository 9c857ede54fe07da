package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * Payment order request. toString prints fenberixId, osType, channelId and version, but not token.
 */
public class IAppPayOrderReq extends HttpBaseReq {

    /** 支付点Id */
    private Long payPointId;

    /** 充值金额 */
    private Integer payMoney;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("IAppPayOrderReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|payPointId:").append(payPointId);
        sb.append("|payMoney:").append(payMoney);
        sb.append("|osType:").append(osType);
        sb.append("|channelId:").append(channelId);
        sb.append("|version:").append(version);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return the payPointId
	 */
	public Long getPayPointId() {
		return payPointId;
	}

	/**
	 * @param payPointId the payPointId to set
	 */
	public void setPayPointId(Long payPointId) {
		this.payPointId = payPointId;
	}

	/**
	 * @return the payMoney
	 */
	public Integer getPayMoney() {
		return payMoney;
	}

	/**
	 * @param payMoney the payMoney to set
	 */
	public void setPayMoney(Integer payMoney) {
		this.payMoney = payMoney;
	}

}
