package com.fenberix.changke.network.http.mv.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MV信息 (isFocusedByMe / isPraisedByMe "0" or "1"; createTime in epoch milliseconds).
 */
public class QueryMVInfo implements Parcelable {

    /** MV id */
    private Long mvId;

    /** 作者id */
    private Long fenberixId;

    /** 作者昵称 */
    private String fenberixName;

    /** 作者头像 */
    private String iconUrl;

    private String fenberixIcon;

    /** 歌名 */
    private String songName;

    /** 视频地址 */
    private String url;

    /** 封面地址 */
    private String picUrl;

    /** 歌词地址 */
    private String lrcUrl;

    /** 描述 */
    private String desc;

    /** 创建时间 */
    private long createTime;

    /** 播放数 */
    private Integer playCount;

    /** 点赞数 */
    private Integer praiseCount;

    /** 评论数 */
    private Integer replyCount;

    private String isFocusedByMe;

    private String isPraisedByMe;

    /** 用户等级 */
    private Integer userLevel;

    /** 主播等级 */
    private Integer anchorLevel;

    /** 城市 */
    private String city;

    public QueryMVInfo() {
    }

    public Long getMvId() {
        return mvId;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public String getFenberixName() {
        return fenberixName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFenberixIcon() {
        return fenberixIcon;
    }

    public String getSongName() {
        return songName;
    }

    public String getUrl() {
        return url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public String getDesc() {
        return desc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public String getIsFocusedByMe() {
        return isFocusedByMe;
    }

    public void setIsFocusedByMe(String isFocusedByMe) {
        this.isFocusedByMe = isFocusedByMe;
    }

    public String getIsPraisedByMe() {
        return isPraisedByMe;
    }

    public void setIsPraisedByMe(String isPraisedByMe) {
        this.isPraisedByMe = isPraisedByMe;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public Integer getAnchorLevel() {
        return anchorLevel;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mvId);
        dest.writeValue(this.fenberixId);
        dest.writeString(this.fenberixName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.fenberixIcon);
        dest.writeString(this.songName);
        dest.writeString(this.url);
        dest.writeString(this.picUrl);
        dest.writeString(this.lrcUrl);
        dest.writeString(this.desc);
        dest.writeLong(this.createTime);
        dest.writeValue(this.playCount);
        dest.writeValue(this.praiseCount);
        dest.writeValue(this.replyCount);
        dest.writeString(this.isFocusedByMe);
        dest.writeString(this.isPraisedByMe);
        dest.writeValue(this.userLevel);
        dest.writeValue(this.anchorLevel);
        dest.writeString(this.city);
    }

    protected QueryMVInfo(Parcel in) {
        this.mvId = (Long) in.readValue(Long.class.getClassLoader());
        this.fenberixId = (Long) in.readValue(Long.class.getClassLoader());
        this.fenberixName = in.readString();
        this.iconUrl = in.readString();
        this.fenberixIcon = in.readString();
        this.songName = in.readString();
        this.url = in.readString();
        this.picUrl = in.readString();
        this.lrcUrl = in.readString();
        this.desc = in.readString();
        this.createTime = in.readLong();
        this.playCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.praiseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.replyCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFocusedByMe = in.readString();
        this.isPraisedByMe = in.readString();
        this.userLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.anchorLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.city = in.readString();
    }

    public static final Creator<QueryMVInfo> CREATOR = new Creator<QueryMVInfo>() {
        @Override
        public QueryMVInfo createFromParcel(Parcel source) {
            return new QueryMVInfo(source);
        }

        @Override
        public QueryMVInfo[] newArray(int size) {
            return new QueryMVInfo[size];
        }
    };
}
