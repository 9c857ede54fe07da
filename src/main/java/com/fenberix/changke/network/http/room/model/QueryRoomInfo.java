/*
 * Carries the details of a queried room and lets them cross Android component boundaries as a
 * Parcelable. An instance is built either with the no-arg constructor plus setters, or from a
 * Parcel through CREATOR. writeToParcel flattens the fields in one fixed sequence, and the
 * protected Parcel constructor must read them back in exactly that sequence. Boxed numbers travel
 * through writeValue/readValue so a null survives the round trip. Strings use
 * writeString/readString, and the primitive createTime uses writeLong/readLong. transactionId is
 * declared first but is written and read last.
 */
package com.fenberix.changke.network.http.room.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryRoomInfo implements Parcelable
{
	// transactionId
	private String transactionId;
	// 房间id
	private Long roomId;
	// 房间类型
	private String roomType;
	// 主播id
	private Long anchorId;
	// 昵称
	private String anchorName;
	private String url;
	// 城市
	private String anchorCity;
	// 头像地址
	private String anchorIconUrl;
	// 用户等级
	private Integer userLevel;
	// 主播等级
	private Integer anchorLevel;
	// 歌曲Id
	private Long songId;
	// 歌名
	private String songName;
	// 房间标题
	private String roomTitle;
	// 公告
	private String roomNotice;
	// 描述
	private String desc;
	// 房间封面图url
	private String roomFront;
	/**
	 * open is kept as a String, not a boolean, and is parceled with writeString like the other
	 * text fields.
	 */
	private String open;
	// 房间人数
	private Integer peopleCount;
	// 管理员id
	private Long manager;
	// 热度
	private Integer hot;
	// 房间状态
	private String state;
	// 房间创建时间
	private long createTime;
	// 分享说明
	private String share;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public Long getRoomId() {
		return roomId;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public Long getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(Long anchorId) {
		this.anchorId = anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAnchorCity() {
		return anchorCity;
	}

	public void setAnchorCity(String anchorCity) {
		this.anchorCity = anchorCity;
	}

	public String getAnchorIconUrl() {
		return anchorIconUrl;
	}

	public void setAnchorIconUrl(String anchorIconUrl) {
		this.anchorIconUrl = anchorIconUrl;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public Integer getAnchorLevel() {
		return anchorLevel;
	}

	public void setAnchorLevel(Integer anchorLevel) {
		this.anchorLevel = anchorLevel;
	}

	public Long getSongId() {
		return songId;
	}

	public void setSongId(Long songId) {
		this.songId = songId;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getRoomTitle() {
		return roomTitle;
	}

	public void setRoomTitle(String roomTitle) {
		this.roomTitle = roomTitle;
	}

	public String getRoomNotice() {
		return roomNotice;
	}

	public void setRoomNotice(String roomNotice) {
		this.roomNotice = roomNotice;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getRoomFront() {
		return roomFront;
	}

	public void setRoomFront(String roomFront) {
		this.roomFront = roomFront;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public Integer getPeopleCount() {
		return peopleCount;
	}

	public void setPeopleCount(Integer peopleCount) {
		this.peopleCount = peopleCount;
	}

	
	public Long getManager() {
		return manager;
	}

	public void setManager(Long manager) {
		this.manager = manager;
	}

	public Integer getHot() {
		return hot;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Unlike the other numeric fields, createTime is a primitive long. It therefore defaults to 0
	 * rather than null and can never be null after unparceling.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so the content-description bit mask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the whole wire format, because a Parcel keeps no field names. The
		// constructor must read the same 23 values at the same positions. A read that is off by
		// one would hand a value to the wrong field, or fail on the Long/Integer cast. writeValue
		// tags each boxed value with its type, so a null roomId is written as a null marker and
		// read back as null, not 0.
		dest.writeValue(this.roomId);
		dest.writeString(this.roomType);
		dest.writeValue(this.anchorId);
		dest.writeString(this.anchorName);
		dest.writeString(this.url);
		dest.writeString(this.anchorCity);
		dest.writeString(this.anchorIconUrl);
		dest.writeValue(this.userLevel);
		dest.writeValue(this.anchorLevel);
		dest.writeValue(this.songId);
		dest.writeString(this.songName);
		dest.writeString(this.roomTitle);
		dest.writeString(this.roomNotice);
		dest.writeString(this.desc);
		dest.writeString(this.roomFront);
		dest.writeString(this.open);
		dest.writeValue(this.peopleCount);
		dest.writeValue(this.manager);
		dest.writeValue(this.hot);
		dest.writeString(this.state);
		// writeLong writes a bare long with no type tag, so readLong must meet it at exactly this
		// position.
		dest.writeLong(this.createTime);
		dest.writeString(this.share);
		// transactionId goes last even though it is the first declared field; the constructor's
		// final read matches it.
		dest.writeString(transactionId);
	}

	/**
	 * Leaves every reference field null and createTime at 0 until setters run.
	 */
	public QueryRoomInfo() {
	}

	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel. Each readValue result is cast
	 * back to Long or Integer, so the parcel's layout must match the write order exactly.
	 */
	protected QueryRoomInfo(Parcel in) {
		this.roomId = (Long) in.readValue(Long.class.getClassLoader());
		this.roomType = in.readString();
		this.anchorId = (Long) in.readValue(Long.class.getClassLoader());
		this.anchorName = in.readString();
		this.url = in.readString();
		this.anchorCity = in.readString();
		this.anchorIconUrl = in.readString();
		this.userLevel = (Integer) in.readValue(Integer.class.getClassLoader());
		this.anchorLevel = (Integer) in.readValue(Integer.class.getClassLoader());
		this.songId = (Long) in.readValue(Long.class.getClassLoader());
		this.songName = in.readString();
		this.roomTitle = in.readString();
		this.roomNotice = in.readString();
		this.desc = in.readString();
		this.roomFront = in.readString();
		this.open = in.readString();
		this.peopleCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.manager = (Long) in.readValue(Long.class.getClassLoader());
		this.hot = (Integer) in.readValue(Integer.class.getClassLoader());
		this.state = in.readString();
		this.createTime = in.readLong();
		this.share = in.readString();
		this.transactionId = in.readString();
	}

	/**
	 * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
	 * instances. createFromParcel delegates to the Parcel constructor, and newArray returns a
	 * typed array whose slots are all null.
	 */
	public static final Creator<QueryRoomInfo> CREATOR = new Creator<QueryRoomInfo>() {
		@Override
		public QueryRoomInfo createFromParcel(Parcel source) {
			return new QueryRoomInfo(source);
		}

		@Override
		public QueryRoomInfo[] newArray(int size) {
			return new QueryRoomInfo[size];
		}
	};
	@Override
	public String toString() {
		// Only transactionId is printed, for example transactionId:abc; all room fields are left
		// out of the text.
		return "transactionId:" + transactionId;
	}
}
