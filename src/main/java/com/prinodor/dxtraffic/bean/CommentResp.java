package com.prinodor.dxtraffic.bean;

public class CommentResp
{
    String msg;
    
    /**
     * Stays 0 when OrderJson.parseResult cannot read "result", because that parser catches
     * the error.
     */
    long result;
    
    public long getResult()
    {
        return result;
    }
    
    public void setResult(long result)
    {
        this.result = result;
    }
    
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    
    @Override
    public String toString()
    {
        return "CommentResp{" + "msg='" + msg + '\'' + ", reslut=" + result + '}';
    }
}
