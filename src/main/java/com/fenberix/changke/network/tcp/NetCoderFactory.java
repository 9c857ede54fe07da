/*
 * Gives the codec filter built in NetConnect a new NetEncoder and NetDecoder on every call,
 * without reading the session argument.
 */
package com.fenberix.changke.network.tcp;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class NetCoderFactory implements ProtocolCodecFactory {
    @Override
    public ProtocolEncoder getEncoder(IoSession ioSession) throws Exception {
        return new NetEncoder();
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession iosession) throws Exception {
        // A new decoder per call keeps the header field of one NetDecoder separate from any other
        // decoder's state.
        return new NetDecoder();
    }
}
