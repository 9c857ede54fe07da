package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryClientVersionInfo;

/**
 * Update-check response; UpdateChecker acts only when result equals ResultCode.SUCCESS and
 * latestVersion is not null.
 */
public class CheckUpdateResp {
	
    /**
     * Boxed with no default, so it is null until set.
     */
    private Long result;//返回结果

    private String msg;

    private QueryClientVersionInfo latestVersion;//最新版本信息


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("CheckUpdateResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        sb.append("|latestVersion:").append(latestVersion);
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
	 * @return the latestVersion
	 */
	public QueryClientVersionInfo getLatestVersion() {
		return latestVersion;
	}

	/**
	 * @param latestVersion the latestVersion to set
	 */
	public void setLatestVersion(QueryClientVersionInfo latestVersion) {
		this.latestVersion = latestVersion;
	}
	
}
