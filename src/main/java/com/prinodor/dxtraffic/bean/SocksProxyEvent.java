package com.prinodor.dxtraffic.bean;

public class SocksProxyEvent
{
    /**
     * Fields follow the SOCKS5 reply order: VER (5), REP, RSV, ATYP, address, port. RSV is
     * reserved and kept 0.
     */
    public int version = 5;

    /**
     * SOCKS 代理使用:
     * <pre>
      *     rep:
      *    0  表示成功  0x01 表示一般失败 0x02 表示不允许连接规则 0x04 表示主机不可达 0x06 表示 TTL 过期 0x07 表示不支持的命令 0x08 表示不支持的地址类型 0x09 至 0xFF 表示未定义
      * </pre>
      */
    public byte rep;
    
    public byte rsv = 0;
    
    public byte atyp;
    
    public String address;
    
    /**
     * Held as an int so the full 0..65535 range stays unsigned.
     */
    public int port;
    
    @Override
    public String toString()
    {
        return "SocketProxyEvent{" + "version=" + version + ", rep=" + rep + ", rsv=" + rsv + ", atyp=" + atyp
            + ", address='" + address + '\'' + ", port=" + port + '}';
    }
}
