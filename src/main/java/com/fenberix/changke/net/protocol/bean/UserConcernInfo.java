/*
 * Holds one user's follow record as a TlvSignal. Tags 1 to 4 carry the user id and profile text,
 * tags 5 and 6 the follow state and record id, and tags 7 to 10 the counters and auth status. It
 * is marked @TlvVoMsg, unlike the request and response classes that use @TlvMsg, so it declares no
 * moduleId or msgCode. The getters and setters only read and write the fields, and nothing checks
 * ranges or nulls.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvVoMsg
public class UserConcernInfo extends TlvSignal {
	/**
	 * UINT32 values run from 0 to 4294967295, past the int limit of 2147483647, so the id is held
	 * in a Long. No setter checks that a value stays inside that range.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long fenberixIds;// 用户id
	@TlvSignalField(tag = 2)
	private String nickname;// 昵称
	@TlvSignalField(tag = 3)
	private String iconUrl;// 头像
	@TlvSignalField(tag = 4)
	private String signature;// 签名
	/**
	 * The int fields read as 0 until set, while fenberixIds and concrenId stay null. authType starts
	 * at 0 so it behaves like the counters.
	 */
	@TlvSignalField(tag = 5)
	private int state;// 关注状态
	/* 关注记录ID */
	@TlvSignalField(tag = 6)
	private Long concrenId;
	/* 粉丝数量 */
	@TlvSignalField(tag = 7)
	private int fansCount;
	/* 关注数量 */
	@TlvSignalField(tag = 8)
	private int focusCount;
	/* 播放量 */
	@TlvSignalField(tag = 9)
	private int mediaPassCount;
	/* 认证状态 */
	@TlvSignalField(tag = 10)
	private Integer authType = 0;

	/**
	 * Returns 0 on a new object, but returns null after setAuthType(null), because the field is a
	 * boxed Integer.
	 */
	public Integer getAuthType() {
		return authType;
	}

	public Long getConcrenId() {
		return concrenId;
	}

	public int getFansCount() {
		return fansCount;
	}

	public int getFocusCount() {
		return focusCount;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getMediaPassCount() {
		return mediaPassCount;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSignature() {
		return signature;
	}

	public int getState() {
		return state;
	}

	public Long getFenberixIds() {
		return fenberixIds;
	}

	public void setAuthType(Integer authType) {
		this.authType = authType;
	}

	public void setConcrenId(Long concrenId) {
		this.concrenId = concrenId;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMediaPassCount(int mediaPassCount) {
		this.mediaPassCount = mediaPassCount;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setFenberixIds(Long fenberixIds) {
		this.fenberixIds = fenberixIds;
	}

	@Override
	public String toString() {
		// String fields are printed inside single quotes and numbers bare. So a null nickname
		// shows as 'null' in quotes, while a null concrenId shows as null.
		return "UserConcernInfo{" +
				"fenberixIds=" + fenberixIds +
				", nickname='" + nickname + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", signature='" + signature + '\'' +
				", state=" + state +
				", concrenId=" + concrenId +
				", fansCount=" + fansCount +
				", focusCount=" + focusCount +
				", mediaPassCount=" + mediaPassCount +
				", authType=" + authType +
				'}';
	}

}
