/*
 * Holds the result code and URL that Gson fills from a JSON reply's "result" and "url" keys, read
 * through plain getters.
 */
package com.fenberix.changke.ui.edit.publish;

import com.google.gson.annotations.SerializedName;

public class SmallFileUploadResp {
	@SerializedName("result")
	private Integer result;
	
	@SerializedName("url")
	private String url;

	public Integer getResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "SmallFileUploadResp [result=" + result + ", url=" + url + "]";
	}

}
