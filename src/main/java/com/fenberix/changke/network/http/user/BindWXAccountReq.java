package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * Request to bind a WeChat account with an auth code; fenberixId and token come from HttpBaseReq.
 */
public class BindWXAccountReq extends HttpBaseReq {

    private String wxAccount;//微信帐号

    private String authCode;//验证码

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        // The text includes the token and authCode values.
        StringBuilder sb = new StringBuilder("BindWXAccountReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);		
        sb.append("|wxAccount:").append(wxAccount);
        sb.append("|authCode:").append(authCode);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return the wxAccount
	 */
	public String getWxAccount() {
		return wxAccount;
	}

	/**
	 * @param wxAccount the wxAccount to set
	 */
	public void setWxAccount(String wxAccount) {
		this.wxAccount = wxAccount;
	}

	/**
	 * @return the authCode
	 */
	public String getAuthCode() {
		return authCode;
	}

	/**
	 * @param authCode the authCode to set
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}


}
