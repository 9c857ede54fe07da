/*
 * Holds one gift event in a room as a mutable bean: the sender's ids, nickname and icon, the
 * recevierFenberixId, which gift was given and in what counts, its image URLs, the send time and
 * the sender's level. All fifteen fields are boxed numbers or Strings that stay null until a
 * setter fills them, so any getter may return null. A caller that unboxes an Integer or Long must
 * check for that first. Nothing is validated or derived from another field. toString is the only
 * method with logic, and it renders every field in declaration order for logging.
 */
package com.fenberix.changke.network.http.room.model;

public class GiftRoomNotify
{
    private Long roomId;
	private Long fenberixId;
	private String nickname;
	private String iconUrl;
	private Long recevierFenberixId;// 接收者Id
	private Integer giftCount;// 礼物数量
	private Integer sendCount;// 赠送数量
	private Integer giftType;// 礼物类型
	private String bigGiftUrl;// 大礼物图片地址
	private Integer giftId;// 礼物ID
	private String giftName;// 礼物名称
	private String giftUrl;// 静态礼物图片
	private String bursts;// 礼物连击图
	/**
	 * sendTime carries no fixed unit here; the class stores whatever Long the setter is given.
	 */
	private Long sendTime;// 发送时间
	private Integer userLevel;//用户等级

    /**
     * Getters and setters are plain pass-throughs with no copying or checks, so setting a field to
     * null is allowed and is simply returned later.
     */
    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Long getRecevierFenberixId() {
        return recevierFenberixId;
    }

    public void setRecevierFenberixId(Long recevierFenberixId) {
        this.recevierFenberixId = recevierFenberixId;
    }

    public Integer getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getBursts() {
        return bursts;
    }

    public void setBursts(String bursts) {
        this.bursts = bursts;
    }

    public Integer getSendCount() {
        return sendCount;
    }

    public void setSendCount(Integer sendCount) {
        this.sendCount = sendCount;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public String getBigGiftUrl() {
        return bigGiftUrl;
    }

    public void setBigGiftUrl(String bigGiftUrl) {
        this.bigGiftUrl = bigGiftUrl;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    /**
	 * <pre>
	 * GiftRoomNotify{
	 * 	roomId=房间Id,
	 * 	fenberixId=用户Id,
	 * 	nickname=昵称,
	 * 	iconUrl=头像地址,
	 * 	recevierFenberixId=接收者Id,
	 * 	giftCount=礼物数量,
	 * 	sendCount=赠送数量,
	 * 	giftType=礼物类型,
	 * 	bigGiftUrl=大礼物图片地址,
	 * 	giftId=礼物ID,
	 * 	giftName=礼物名称,
	 * 	giftUrl=静态礼物图片,
	 * 	bursts=礼物连击图,
	 * 	sendTime=发送时间,
	 *  userLevel=用户等级
	 * }
	 * </pre>
	 */
	@Override
	public String toString() {
		// Each field goes through StringBuilder.append(Object), so an unset field prints as null
		// instead of throwing. String fields are wrapped in single quotes and numbers are not:
		// roomId 5 with nickname "Amy" gives GiftRoomNotify{roomId=5, fenberixId=...,
		// nickname='Amy', ..., and an unset nickname gives nickname='null'.
		final StringBuilder sb = new StringBuilder("GiftRoomNotify{");
		sb.append("roomId=").append(roomId);
		sb.append(", fenberixId=").append(fenberixId);
		sb.append(", nickname='").append(nickname).append('\'');
		sb.append(", iconUrl='").append(iconUrl).append('\'');
		sb.append(", recevierFenberixId=").append(recevierFenberixId);
		sb.append(", giftCount=").append(giftCount);
		sb.append(", sendCount=").append(sendCount);
		sb.append(", giftType=").append(giftType);
		sb.append(", bigGiftUrl='").append(bigGiftUrl).append('\'');
		sb.append(", giftId=").append(giftId);
		sb.append(", giftName='").append(giftName).append('\'');
		sb.append(", giftUrl='").append(giftUrl).append('\'');
		sb.append(", bursts='").append(bursts).append('\'');
		sb.append(", sendTime=").append(sendTime);
        // userLevel is appended last, just before the closing brace. A newly added field appears
        // in the output only if it gets its own append before the '}'.
        sb.append(", userLevel=").append(userLevel);
		sb.append('}');
		return sb.toString();
	}

}
