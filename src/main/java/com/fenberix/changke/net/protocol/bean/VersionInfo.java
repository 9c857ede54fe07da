/*
 * Describes one app version as a TlvSignal, with name, number, release text, link, creation time,
 * size and an update type under tags 1 to 7. Every field starts null except is_use, which starts
 * at 1. No field uses an unsigned conversion, and size is kept as text rather than a number.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;

@TlvVoMsg
public class VersionInfo extends TlvSignal{
	@TlvSignalField(tag = 1)
	private String versionName;

	@TlvSignalField(tag = 2)
	private Integer versionNo;

	@TlvSignalField(tag = 3)
	private String content;
	
	@TlvSignalField(tag = 4)
	private String url;
	
	@TlvSignalField(tag = 5)
	private Long createTime;
	
	@TlvSignalField(tag = 6)
	private String size;
	
	/**
	 * Seeded with 1, so an object built without calling setIs_use still reports that value.
	 * setIs_use(null) clears it.
	 */
	@TlvSignalField(tag=7)
	private Integer is_use = 1; //更新类型
	
	public String getContent() {
		return content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public Integer getIs_use() {
		return is_use;
	}

	public String getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public String getVersionName() {
		return versionName;
	}

	public Integer getVersionNo() {
		return versionNo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setIs_use(Integer is_use) {
		this.is_use = is_use;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	@Override
	public String toString() {
		// Labels the output VersionInfoVo and separates the fields with | instead of commas.
		return "VersionInfoVo [versionName=" + versionName + "|versionNo="
				+ versionNo + "|content=" + content + "|url=" + url
				+ "|createTime=" + createTime + "|size=" + size + "|is_use="
				+ is_use + "]";
	}
	
}
