/*
 * Carries one feedback text from a user, with the sender's fenberixId and token taken from
 * HttpBaseReq.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：提交用户意见反馈
 */
public class SubmitOpinionReq extends HttpBaseReq {

	/** 提交意见反馈内容*/
	private String content;

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("SubmitOpinionReq:{");
		out.append("fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		// The full feedback text is printed unshortened, so long content makes a long line.
		out.append("|content:").append(content);
		out.append("}");
		return out.toString();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
