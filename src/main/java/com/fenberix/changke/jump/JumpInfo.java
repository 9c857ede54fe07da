/*
 * Carries one jump request. It holds a category and type that select the handler in
 * HandlerRegistry, a data string the handler parses, and optional recipient name and id.
 */
package com.fenberix.changke.jump;

/**
 * @Description: JumpInfo
 */
public class JumpInfo {

    protected Integer category;			   //类型
    protected Integer type;				   //跳转类型
    protected String data;				   //数据
    protected boolean showRight;           //是否显示右上角按钮
    protected String toUserName;           //跳转方用户名
    protected long toUserId;               //跳转方用户id
    /**
     * The recipient fields stay null and 0 until fillJumpInfo sets them for types 106 and 109.
     */
    public JumpInfo(Integer category, Integer type, String data) {
        this.category = category;
        this.type = type;
        this.data = data;

    }
    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserName() {
        return toUserName;
    }
    /**
     * fillJumpInfo uses this to overwrite the data chosen by the converter.
     */
    public void setData(String data) {
        this.data = data;
    }

    public Integer getType() {
        return type;
    }

    public String getData() {
        return data;
    }


    public Integer getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "JumpInfo{" +"category=" + category + ", type=" + type + ", data='" + data + "', showRight=" + showRight +
                ", toUserName='" + toUserName + "', toUserId=" + toUserId + "}";
    }
}
