/*
 * Base response holding a numeric result code and a message. The no-argument constructor leaves
 * result at 0 and msg null, while BaseResp(int) sets only the code.
 */
package com.fenberix.changke.net.protocol.gift;

public class BaseResp {
    private int result;
    private String msg;

    public BaseResp(){

    }

    public BaseResp(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
