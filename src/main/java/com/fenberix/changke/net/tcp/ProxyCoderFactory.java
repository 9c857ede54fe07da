/*
 * Gives ProtocolCodecFilter its codec pair: ProxyDecoder turns framed TLV bytes into TlvSignal
 * objects and ProxyEncoder sends byte arrays, with each call returning a new instance.
 */
package com.fenberix.changke.net.tcp;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * TCP连接的编解码器工厂.
 */
public class ProxyCoderFactory implements ProtocolCodecFactory {


	public  ProxyCoderFactory() {

	}


	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return new ProxyDecoder();
	}


	public ProtocolEncoder getEncoder(IoSession session) throws Exception {		
		return new ProxyEncoder();
	}
}
