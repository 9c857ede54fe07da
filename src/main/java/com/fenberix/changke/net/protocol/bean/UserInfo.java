/*
 * Carries a user's profile as a TlvSignal. Fifteen fields tagged 1 to 15 hold the id, profile
 * text, counters, a follow flag and authentication data. Seven more fields have no @TlvSignalField
 * annotation and hold account data such as token, password, login time and phone. The counters and
 * authType start at 0, while every other field starts null. Several counter setters come in int
 * and Integer pairs that write the same field, and the int getters for proCount and relayCount
 * unbox that field.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvVoMsg
public class UserInfo extends TlvSignal {
    /**
     * UINT32 values reach 4294967295, which is beyond the int range, so the id is held in a Long
     * rather than an Integer.
     */
    @TlvSignalField(tag = 1, unsigned=Unsigned.UINT32)
    private Long userId;
    @TlvSignalField(tag = 2)
    private String nickname;// 昵称
    @TlvSignalField(tag = 3)
    private Byte sex;// 性别
    @TlvSignalField(tag = 4)
    private String iconUrl;// 头像
    @TlvSignalField(tag = 5)
    private String city;// 城市
    @TlvSignalField(tag = 6)
    private String signature;// 签名
    @TlvSignalField(tag = 7)
    private String constell;// 星座
    @TlvSignalField(tag = 8)
    private String coverImage; //封面图片
    /**
     * fansCount, focusCount, proCount and relayCount are boxed Integers seeded with 0, so they
     * read 0 until set. The Integer setter overloads can still store null in them.
     */
    @TlvSignalField(tag=9)
    private Integer fansCount = 0; // 粉丝数量
    @TlvSignalField(tag=10)
    private Integer focusCount = 0; // 关注数量
    @TlvSignalField(tag=11)
    private Integer proCount = 0; //作品数量
    @TlvSignalField(tag=12)
    private Integer relayCount = 0; //转播数量
    @TlvSignalField(tag=13)
    private Byte isFollow; //是否关注该用户
    @TlvSignalField(tag=14)
    private Integer authType = 0; //认证状态
    @TlvSignalField(tag = 15)
    private String authInfo;//认证信息
    private Integer proPassCount = 0; //作品总播放量
    private String token;
    private Long lastLoginTime;
    private String password;
    private Byte accountType;
    private String userUniqueId;
    private String phone;

    public Byte getAccountType() {
        return accountType;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public Integer getAuthType() {
        return authType;
    }

    public String getCity() {
        return city;
    }

    public String getConstell() {
        return constell;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public Integer getFocusCount() {
        return focusCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Byte getIsFollow() {
        return isFollow;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Unboxes the Integer field into an int. If proCount was set to null through
     * setProCount(Integer), this call throws NullPointerException; the seeded 0 prevents that on a
     * new object.
     */
    public int getProCount() {
        return proCount;
    }

    /**
     * Unboxes relayCount the same way getProCount does, so relayCount must not be null when this
     * is called.
     */
    public int getRelayCount() {
        return relayCount;
    }

    public Byte getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public void setAccountType(Byte accountType) {
        this.accountType = accountType;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstell(String constell) {
        this.constell = constell;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Pairs with the Integer overload below, and both write fansCount. An int argument selects
     * this overload, because an exact primitive match wins over boxing. A call to
     * setFansCount(null) can only match the Integer version.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Accepts null, which replaces the seeded 0, and getFansCount then returns null.
     */
    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public void setFocusCount(Integer focusCount) {
        this.focusCount = focusCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsFollow(Byte isFollow) {
        this.isFollow = isFollow;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    /**
     * Unlike the int overload, this one lets proCount become null, and getProCount cannot unbox a
     * null.
     */
    public void setProCount(Integer proCount) {
        this.proCount = proCount;
    }

    public void setRelayCount(int relayCount) {
        this.relayCount = relayCount;
    }

    /**
     * Lets relayCount become null, and getRelayCount cannot unbox a null.
     */
    public void setRelayCount(Integer relayCount) {
        this.relayCount = relayCount;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    /**
     * Prints every field, including the untagged ones below tag 15, with token and password masked.
     */
    @Override
    public String toString() {
        // Token and password print as either null or the fixed mask, whatever their content. So a
        // non-empty token and an empty one produce the same output.
        return "UserInfo{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", iconUrl='" + iconUrl + '\'' +
                ", city='" + city + '\'' +
                ", signature='" + signature + '\'' +
                ", constell='" + constell + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", fansCount=" + fansCount +
                ", focusCount=" + focusCount +
                ", proCount=" + proCount +
                ", relayCount=" + relayCount +
                ", isFollow=" + isFollow +
                ", authType=" + authType +
                ", authInfo='" + authInfo + '\'' +
                ", proPassCount=" + proPassCount +
                ", token=" + (token == null ? "null" : "'***'") +
                ", lastLoginTime=" + lastLoginTime +
                ", password=" + (password == null ? "null" : "'***'") +
                ", accountType=" + accountType +
                ", userUniqueId='" + userUniqueId + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
