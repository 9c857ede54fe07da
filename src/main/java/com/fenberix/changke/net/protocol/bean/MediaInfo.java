/*
 * Carries one published media item as decoded from the TLV protocol: its media data, its author's
 * display data, counters, the viewer's follow and like flags, nested theme and comment lists, and
 * an untagged playback flag. Each protocol field has a distinct tag from 1 to 22 and is reached
 * through a plain getter and setter, and toString serves logging. Nothing is validated or derived
 * here: every value is returned as stored, and the two lists are handed out by reference, so
 * changes made to a list obtained from a getter show up in this object.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

import java.util.List;

/**
 * Tags 1, 2 and 14 are declared UINT32 and stored in Long because an unsigned 32-bit value can
 * exceed int: 3000000000 is above Integer.MAX_VALUE (2147483647) but fits in a Long. The other
 * numeric fields are boxed Integer or Byte without that flag, so any of them can be null, and
 * unboxing such a null throws NullPointerException.
 */
@TlvVoMsg
public class MediaInfo extends TlvSignal {
    /** 媒体id */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long mediaId;

    /** 用户id */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;

    /** 媒体类型 */
    @TlvSignalField(tag = 3)
    private Integer mediaType;

    /** 媒体标题 */
    @TlvSignalField(tag = 4)
    private String title;

    /** 媒体Url */
    @TlvSignalField(tag = 5)
    private String mediaUrl;

    /** 媒体描述 */
    @TlvSignalField(tag = 6)
    private String description;

    /** 媒体封面Url */
    @TlvSignalField(tag = 7)
    private String coverUrl;

    /** 点赞个数 */
    @TlvSignalField(tag = 8)
    private Integer likeCount;

    /** 播放次数 */
    @TlvSignalField(tag = 9)
    private Integer playCount;

    /** 回复次数 */
    @TlvSignalField(tag = 10)
    private Integer replyCount;

    /** 转发个数 */
    @TlvSignalField(tag = 11)
    private Integer relayCount;

    /** 媒体时长 */
    @TlvSignalField(tag = 12)
    private Integer length;

    /** 视频宽 */
    @TlvSignalField(tag = 13)
    private Integer width;


    /** 媒体发布时间 */
    @TlvSignalField(tag = 14, unsigned = Unsigned.UINT32)
    private Long createTime;


    /** 用户昵称 */
    @TlvSignalField(tag = 15)
    private String nickname;

    /** 用户头像 */
    @TlvSignalField(tag = 16)
    private String iconUrl;

    /** 用户关注状态 */
    @TlvSignalField(tag = 17)
    private Byte isFollow;

    /** 用户点赞状态 */
    @TlvSignalField(tag = 18)
    private Byte isLike;

    /** 主题列表信息 */
    @TlvSignalField(tag = 19)
    private List<ThemeInfo> themeInfo;

    /** 神评列表信息 */
    @TlvSignalField(tag = 20)
    private List<EssenceComment> comments;

    /** 用户认证类型 */
    @TlvSignalField(tag = 21)
    private Integer authType = 0;

    /** 用户的认证信息 */
    @TlvSignalField(tag = 22)
    private String authInfo;

    /**是否开始播放视频 */
    public boolean videoStarting;
    
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * authType starts at 0 rather than null, so it reads 0 until something assigns another value;
     * passing null to setAuthType still makes it null.
     */
    public Integer getAuthType() {
        return authType;
    }

    /**
     * Returns the live list rather than a copy; it is null until assigned.
     */
    public List<EssenceComment> getComments() {
        return comments;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Holds the UINT32 publish time as a Long; this class fixes no unit for it.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * isFollow and isLike are boxed Byte flags and may be null, so unboxing them without a null
     * check can throw.
     */
    public Byte getIsFollow() {
        return isFollow;
    }

    public Byte getIsLike() {
        return isLike;
    }

    /**
     * length is a boxed Integer with no unit given here, and it may be null.
     */
    public Integer getLength() {
        return length;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public Integer getRelayCount() {
        return relayCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    /**
     * Same as getComments: the list is shared with the caller and may be null.
     */
    public List<ThemeInfo> getThemeInfo() {
        return themeInfo;
    }

    public String getTitle() {
        return title;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean getVideoStarting() {
        return videoStarting;
    }

    public Integer getWidth() {
        return width;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setComments(List<EssenceComment> comments) {
        this.comments = comments;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsFollow(Byte isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public void setRelayCount(Integer relayCount) {
        this.relayCount = relayCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setThemeInfo(List<ThemeInfo> themeInfo) {
        this.themeInfo = themeInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Changes only the untagged local flag; no tagged field is touched.
     */
    public void setVideoStarting(boolean videoStarting) {
        this.videoStarting = videoStarting;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * String fields are wrapped in single quotes, while numbers, flags and lists are not. The
     * lists print through their elements' toString, and videoStarting is included even though it
     * carries no tag.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("MediaInfo{");
        sBuilder.append("mediaId=");
        sBuilder.append(mediaId);
        sBuilder.append(", userId=");
        sBuilder.append(userId);
        sBuilder.append(", mediaType=");
        sBuilder.append(mediaType);
        sBuilder.append(", title='");
        sBuilder.append(title);
        sBuilder.append('\'');
        sBuilder.append(", mediaUrl='");
        sBuilder.append(mediaUrl);
        sBuilder.append('\'');
        sBuilder.append(", description='");
        sBuilder.append(description);
        sBuilder.append('\'');
        sBuilder.append(", coverUrl='");
        sBuilder.append(coverUrl);
        sBuilder.append('\'');
        sBuilder.append(", likeCount=");
        sBuilder.append(likeCount);
        sBuilder.append(", playCount=");
        sBuilder.append(playCount);
        sBuilder.append(", replyCount=");
        sBuilder.append(replyCount);
        sBuilder.append(", relayCount=");
        sBuilder.append(relayCount);
        sBuilder.append(", length=");
        sBuilder.append(length);
        sBuilder.append(", width=");
        sBuilder.append(width);
        sBuilder.append(", createTime=");
        sBuilder.append(createTime);
        sBuilder.append(", nickname='");
        sBuilder.append(nickname);
        sBuilder.append('\'');
        sBuilder.append(", iconUrl='");
        sBuilder.append(iconUrl);
        sBuilder.append('\'');
        sBuilder.append(", isFollow=");
        sBuilder.append(isFollow);
        sBuilder.append(", isLike=");
        sBuilder.append(isLike);
        sBuilder.append(", themeInfo=");
        sBuilder.append(themeInfo);
        sBuilder.append(", comments=");
        sBuilder.append(comments);
        sBuilder.append(", authType=");
        sBuilder.append(authType);
        sBuilder.append(", authInfo='");
        sBuilder.append(authInfo);
        sBuilder.append('\'');
        sBuilder.append(", videoStarting=");
        sBuilder.append(videoStarting);
        sBuilder.append('}');
        return sBuilder.toString();
    }

}
