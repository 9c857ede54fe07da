/*
 * Message pushed to the client under module 10 and code 4, describing one notification. It holds
 * who sent it, when, which resource it concerns, a numeric type, a title, content, an operation
 * tag and the sender's nickname. Tags 1 through 8 follow the fields in declaration order. type is
 * the only primitive field, so it reads 0 when unset, while every other field reads null.
 */
package com.fenberix.changke.net.protocol.notification;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 消息IM
 */
@TlvMsg(moduleId = 10, msgCode = 4)
public class PushUserInfoResp extends TlvSignal {
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long fenberixId;// 消息发送者云吖ID

	/**
	 * Kept as Long, so the full unsigned 32-bit range fits. This class does not fix the unit of
	 * the time value.
	 */
	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long date;// 消息发送时间

	/**
	 * Stored as text, so callers parse it themselves when they need a numeric id.
	 */
	@TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
	private String resourceId;// 媒体ID、评论ID、评论用户ID

	/**
	 * Primitive int, so it is 0 when unset, unlike the boxed sender and time fields.
	 */
	@TlvSignalField(tag = 4)
	private int type;

	/**
	 * The field name is capitalized, so setTitle assigns it without this, and toString labels it
	 * Title.
	 */
	@TlvSignalField(tag = 5)
	private String Title;// 消息标题

	@TlvSignalField(tag = 6)
	private String content;// 消息内容

	@TlvSignalField(tag = 7)
	private String optionTag;// 操作标识

	@TlvSignalField(tag = 8)
	private String nickname;// 用户的昵称

	public String getContent() {
		return content;
	}

	public Long getDate() {
		return date;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOptionTag() {
		return optionTag;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getTitle() {
		return Title;
	}

	public int getType() {
		return type;
	}

	public Long getFenberixId() {
		return fenberixId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOptionTag(String optionTag) {
		this.optionTag = optionTag;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	@Override
	public String toString() {
		// Puts quotes around resourceId and the text fields, but prints the numeric fields without
		// quotes.
		return "PushUserInfoResp{" +
				"fenberixId=" + fenberixId +
				", date=" + date +
				", resourceId='" + resourceId + '\'' +
				", type=" + type +
				", Title='" + Title + '\'' +
				", content='" + content + '\'' +
				", optionTag='" + optionTag + '\'' +
				", nickname='" + nickname + '\'' +
				'}';
	}
}
