package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;

/**
 * Payment order response. result starts as ResultCode.SUCCESS and keeps that value until the
 * parsed data or a setter replaces it.
 */
public class IAppPayOrderResp {

    /** 返回结果 */
    private Long result = ResultCode.SUCCESS;

    /** 返回描述  */
    private String msg;

    /** 充值订单号  */
    private String iAppPaytransactionId;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("IAppPayOrderResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|iAppPaytransactionId:").append(iAppPaytransactionId);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return the result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the iAppPaytransactionId
	 */
	public String getiAppPaytransactionId() {
		return iAppPaytransactionId;
	}

	/**
	 * @param iAppPaytransactionId the iAppPaytransactionId to set
	 */
	public void setiAppPaytransactionId(String iAppPaytransactionId) {
		this.iAppPaytransactionId = iAppPaytransactionId;
	}

}
