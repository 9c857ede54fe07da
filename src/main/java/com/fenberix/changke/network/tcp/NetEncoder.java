/*
 * Wraps an already framed byte[] from NetCodecUtil.encodeSignal in an IoBuffer and passes it down
 * the filter chain; any other message type fails the cast.
 */
package com.fenberix.changke.network.tcp;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class NetEncoder implements ProtocolEncoder {
    @Override
    public void encode(IoSession ioSession, Object o, ProtocolEncoderOutput protocolEncoderOutput) throws Exception {
        byte[] msg = (byte[]) o;
        // Starts at 256 bytes and grows automatically, so longer frames fit without a size check.
        IoBuffer ioBuffer = IoBuffer.allocate(256);
        ioBuffer.setAutoExpand(true);
        ioBuffer.put(msg);
        ioBuffer.flip();
        protocolEncoderOutput.write(ioBuffer);
        protocolEncoderOutput.flush();
        ioBuffer.free();
    }

    @Override
    public void dispose(IoSession ioSession) throws Exception {
    }
}
