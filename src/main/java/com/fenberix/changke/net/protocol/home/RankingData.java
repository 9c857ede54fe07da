/*
 * Describes one media entry in a ranking list. It is marked @TlvVoMsg instead of @TlvMsg, so it
 * names no module or message code; QueryRankingResp holds these entries as a list on tag 0x4. It
 * has sixteen fields on tags 0x1 to 0x10, covering IDs, cover and avatar URLs, text, publish time,
 * dimensions, counts and flags.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 世界列表
 */
@TlvVoMsg
public class RankingData extends TlvSignal {
	// 媒体ID
	@TlvSignalField(tag = 0x1, unsigned = Unsigned.UINT32)
	private long mediaId;

	// 媒体封面
	@TlvSignalField(tag = 0x2)
	private String coverUrl;

	// 媒体描述
	@TlvSignalField(tag = 0x3)
	private String description;
	// 发布时间
	@TlvSignalField(tag = 0x4)
	private long createTime;
	// 视频的原图宽
	@TlvSignalField(tag = 0x5)
	private int width;
	// 视频的原图高
	@TlvSignalField(tag = 0x6)
	private int length;
	// 视频点赞数
	@TlvSignalField(tag = 0x7)
	private int likeCount;
	// 头像URL
	@TlvSignalField(tag = 0x8)
	private String iconUrl;
	// 视频标题
	@TlvSignalField(tag = 0x9)
	private String title;
	// 是否被点赞，默认是0
	@TlvSignalField(tag = 0xa)
	private Byte isLike = 0;
	/**
	 * Tag 0xb. This is a Long marked UINT32, so it stays null until set, whereas mediaId, a
	 * primitive long, starts at 0.
	 */
	@TlvSignalField(tag = 0xb, unsigned = Unsigned.UINT32)
	private Long transmitId;
	/**
	 * Tag 0xc, the reply count. It is a primitive int, so it reads 0 when never set.
	 */
	@TlvSignalField(tag = 0xc)
	private int replyCount;
	//视频作者ID
	@TlvSignalField(tag = 0xd,unsigned = Unsigned.UINT32)
	private Long userId;
	// 昵称
	@TlvSignalField(tag = 0xe)
	private String nickName;
	//播放量 ,默认值为0
	@TlvSignalField(tag = 0xf)
	private Integer playCount=0;

	//用户认证类型
	@TlvSignalField(tag=0x10)
	private Integer authType=0;

	/**
	 * authType, playCount and isLike start at 0, so their getters return 0 rather than null for an
	 * entry that never received those tags, unless a setter was given null.
	 */
	public Integer getAuthType() {
		return authType;
	}

	public void setAuthType(Integer authType) {
		this.authType = authType;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public Byte getIsLike() {
		return isLike;
	}

	/**
	 * length holds the source height rather than a duration. For example, width 1080 with length
	 * 1920 describes a portrait frame.
	 */
	public int getLength() {
		return length;
	}

	public int getLikeCount() {
		return likeCount;
	}

	/**
	 * mediaId is a primitive long marked UINT32, so values up to 4294967295 fit, and an unset ID
	 * reads 0.
	 */
	public long getMediaId() {
		return mediaId;
	}

	public String getNickName() {
		return nickName;
	}

	public Integer getPlayCount() {
		return playCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public String getTitle() {
		return title;
	}

	public Long getTransmitId() {
		return transmitId;
	}

	public Long getUserId() {
		return userId;
	}

	public int getWidth() {
		return width;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Accepts null, which replaces the default 0; getIsLike then returns null.
	 */
	public void setIsLike(Byte isLike) {
		this.isLike = isLike;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransmitId(Long transmitId) {
		this.transmitId = transmitId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Lists all sixteen fields in tag order and quotes the String ones, so a null String prints as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "RankingData{" +
				"mediaId=" + mediaId +
				", coverUrl='" + coverUrl + '\'' +
				", description='" + description + '\'' +
				", createTime=" + createTime +
				", width=" + width +
				", length=" + length +
				", likeCount=" + likeCount +
				", iconUrl='" + iconUrl + '\'' +
				", title='" + title + '\'' +
				", isLike=" + isLike +
				", transmitId=" + transmitId +
				", replyCount=" + replyCount +
				", userId=" + userId +
				", nickName='" + nickName + '\'' +
				", playCount=" + playCount +
				", authType=" + authType +
				'}';
	}
}
