/*
 * Carries the reply of the notification query, which OrderJson.parseNotification fills from the
 * keys status, endTime and flowBalance. Each setter just stores its value. When parsing fails part
 * way, the fields after the failing key keep their defaults: status 0, endTime null and
 * flowBalance 0.
 */
package com.prinodor.dxtraffic.bean;

public class QueryNotificationResp
{
    private int status = 0;
    
    private String endTime;
    
    private int flowBalance;
    
    public QueryNotificationResp()
    {
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
    
    public String getEndTime()
    {
        return endTime;
    }
    
    public void setFlowBalance(int flowBalance)
    {
        this.flowBalance = flowBalance;
    }
    
    public int getFlowBalance()
    {
        return flowBalance;
    }
    
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("QueryNotificationResp{");
        sb.append("status=").append(status);
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", flowBalance=").append(flowBalance);
        sb.append('}');
        return sb.toString();
    }
}
