package com.fenberix.changke.push;

import com.fenberix.changke.dao.DaoSession;
import com.fenberix.changke.dao.PushInfoDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 本地推送bean
 */
@Entity
public class PushInfo {

    @Id(autoincrement = true)
    private Long id;
    private Long fenberixId;
    // 时间戳
    private Long date;
    // 资源id
    private String resourceId;
    /**
     * 推送消息类型
     */
    private Integer type;
    private String title;
    // 消息体
    private String content;
    // 选项卡
    private String optionTag;
    /**
     * 已读状态
     *
     * @see com.fenberix.changke.push.PushState.ReadState
     */
    private Integer readState;
    /**
     * 一级分类
     */
    private Integer category;

    // 当前用户id
    private Long currentUserId;
    // 昵称
    private String nickName;

    @Transient
    private transient PushInfoDao myDao;

    @Transient
    private transient DaoSession daoSession;

    @Generated(hash = 1409648254)
    public PushInfo(Long id, Long fenberixId, Long date, String resourceId, Integer type, String title, String content, String optionTag, Integer readState,
                    Integer category, Long currentUserId, String nickName) {
        this.id = id;
        this.fenberixId = fenberixId;
        this.date = date;
        this.resourceId = resourceId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.optionTag = optionTag;
        this.readState = readState;
        this.category = category;
        this.currentUserId = currentUserId;
        this.nickName = nickName;
    }

    @Generated(hash = 910140466)
    public PushInfo() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;

        myDao = daoSession != null ? daoSession.getPushInfoDao() : null;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getCurrentUserId() {
        return currentUserId;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setOptionTag(String optionTag) {
        this.optionTag = optionTag;
    }

    public Integer getCategory() {
        return category;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getReadState() {
        return readState;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOptionTag() {
        return optionTag;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Long getDate() {
        return date;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "PushInfo{" + "id=" + id + ", fenberixId=" + fenberixId + ", date=" + date + ", resourceId='" + resourceId + '\'' + ", type=" + type + ", Title='" + title + '\'' + ", content='"
                + content + '\'' + ", optionTag='" + optionTag + '\'' + ", readState=" + readState + ", category=" + category + ", currentUserId=" + currentUserId + ", nickName='" + nickName
                + '\'' + ", myDao=" + myDao + ", daoSession=" + daoSession + '}';
    }
}
