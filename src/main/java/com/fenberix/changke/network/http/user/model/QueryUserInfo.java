package com.fenberix.changke.network.http.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息 (sex "1" female, "2" male; isFocusedByMe / isShieldedByMe "0" or "1").
 */
public class QueryUserInfo implements Parcelable {

    /** 用户id */
    private Long fenberixId;

    /** 昵称 */
    private String nickname;

    /** 头像地址 */
    private String iconUrl;

    /** 性别 */
    private String sex;

    /** 城市 */
    private String city;

    /** 粉丝数 */
    private Integer fansCount;

    /** 关注数 */
    private Integer focusCount;

    /** 作品数 */
    private Integer mvCount;

    /** 获赞数 */
    private Integer praiseCount;

    /** 主播等级 */
    private Integer anchorLevel;

    /** 用户等级 */
    private Integer userLevel;

    /** 我是否关注了他 */
    private String isFocusedByMe;

    /** 我是否屏蔽了他 */
    private String isShieldedByMe;

    public QueryUserInfo() {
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

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public Integer getFocusCount() {
        return focusCount;
    }

    public Integer getMvCount() {
        return mvCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Integer getAnchorLevel() {
        return anchorLevel;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public String getIsFocusedByMe() {
        return isFocusedByMe;
    }

    public void setIsFocusedByMe(String isFocusedByMe) {
        this.isFocusedByMe = isFocusedByMe;
    }

    public String getIsShieldedByMe() {
        return isShieldedByMe;
    }

    public void setIsShieldedByMe(String isShieldedByMe) {
        this.isShieldedByMe = isShieldedByMe;
    }

    /** Two entries are the same user shown with the same icon. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueryUserInfo)) {
            return false;
        }
        QueryUserInfo other = (QueryUserInfo) o;
        return (fenberixId == null ? other.fenberixId == null : fenberixId.equals(other.fenberixId))
                && (iconUrl == null ? other.iconUrl == null : iconUrl.equals(other.iconUrl));
    }

    @Override
    public int hashCode() {
        return 31 * (fenberixId == null ? 0 : fenberixId.hashCode()) + (iconUrl == null ? 0 : iconUrl.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.fenberixId);
        dest.writeString(this.nickname);
        dest.writeString(this.iconUrl);
        dest.writeString(this.sex);
        dest.writeString(this.city);
        dest.writeValue(this.fansCount);
        dest.writeValue(this.focusCount);
        dest.writeValue(this.mvCount);
        dest.writeValue(this.praiseCount);
        dest.writeValue(this.anchorLevel);
        dest.writeValue(this.userLevel);
        dest.writeString(this.isFocusedByMe);
        dest.writeString(this.isShieldedByMe);
    }

    protected QueryUserInfo(Parcel in) {
        this.fenberixId = (Long) in.readValue(Long.class.getClassLoader());
        this.nickname = in.readString();
        this.iconUrl = in.readString();
        this.sex = in.readString();
        this.city = in.readString();
        this.fansCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.focusCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mvCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.praiseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.anchorLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFocusedByMe = in.readString();
        this.isShieldedByMe = in.readString();
    }

    public static final Creator<QueryUserInfo> CREATOR = new Creator<QueryUserInfo>() {
        @Override
        public QueryUserInfo createFromParcel(Parcel source) {
            return new QueryUserInfo(source);
        }

        @Override
        public QueryUserInfo[] newArray(int size) {
            return new QueryUserInfo[size];
        }
    };
}
