package com.fenberix.changke.net.tlv;

/**
 * <p>Title: 客户端发往服务端的请求消息的基类.</p>
 */
public class TlvReqSignal extends TlvSignal {

}
