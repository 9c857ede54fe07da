/*
 * Reply carrying recommended users under TlvMsg module 8192, code 64: a boxed result code, a
 * message and a list of Recommend entries at tags 1 to 3. All three start null. The list is stored
 * and returned by reference, so edits made through the setter's argument or the getter's result
 * show up in this object.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.protocol.bean.Recommend;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 备注说明:推荐用户
 */
@TlvMsg(moduleId = 8192, msgCode = 64)
public class UserRecommendResp extends TlvSignal {
    /**
     * 响应码
     */
    @TlvSignalField(tag = 1)
    private Integer result;
    /**
     * 响应信息
     */
    @TlvSignalField(tag = 2)
    private String msg;
    /**
     * 用户推荐
     */
    @TlvSignalField(tag = 3)
    private List<Recommend> recommends;

    /**
     * 获取响应码
     *
     * @return Integer
     */
    public Integer getResult() {
        return this.result;
    }

    /**
     * 获取响应信息
     *
     * @return String
     */
    public String getMsg() {
        return this.msg;
    }

    /**
     * 获取用户推荐
     *
     * @return List<Recommend>
     */
    public List<Recommend> getRecommends() {
        // This is null rather than empty when no list has been set, so iterating it directly fails
        // on a fresh instance.
        return this.recommends;
    }

    /**
     * 设置响应码
     *
     * @param result 响应码
     */
    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * 设置响应信息
     *
     * @param msg 响应信息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 设置用户推荐
     *
     * @param recommends 用户推荐
     */
    public void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, e.g. recommends=[] for an empty list and
        // recommends=null when unset.
        return "UserRecommendResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", recommends=" + recommends +
                '}';
    }
}
