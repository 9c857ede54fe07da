/*
 * Carries one received push, with its id, type, title, content and optional icon bitmap, into
 * Notifications.show.
 */
package com.fenberix.changke.push.event;

import android.graphics.Bitmap;

/**
 * 客户端收到服务器推送消息后,转换成此事件
 * 
 */
public class PushEvent2 {

	/**
	 * Boxed and null by default; Notifications calls intValue on it for the request code and
	 * notification id, so it must be set before show.
	 */
	private Long id;

	/**
	 * 推送类型
	 */
	private int type;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 内容图标
	 */
	private Bitmap contentIcon;

	public Long getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Notifications.show adds a large icon only when this returns non-null.
	 */
	public Bitmap getContentIcon() {
		return contentIcon;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PushEvent{");
		sb.append("id=").append(id);
		sb.append(", type=").append(type);
		sb.append(", title='").append(title).append('\'');
		sb.append(", content='").append(content).append('\'');
		sb.append(", contentIcon=").append(contentIcon);
		sb.append('}');
		return sb.toString();
	}
}
