package com.prinodor.dxtraffic.bean;

/*RTMP流地址*/
public class RtmpUrl
{
    
    private String url;
    
    public RtmpUrl()
    {
        
    }
    
    public RtmpUrl(final String host, final String app, final String vhost, final String stream,
        final String params)
    {
        url = "rtmp://" + host + "/" + app + "?vhost=" + vhost + "/" + stream + "?" + params;
    }
    
    public String getUrl()
    {
        return url;
    }
    
}
