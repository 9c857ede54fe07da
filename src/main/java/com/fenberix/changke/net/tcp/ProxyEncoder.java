/*
 * Sends already encoded byte arrays as single buffers.
 */
package com.fenberix.changke.net.tcp;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * TCP连接的编码器
 */
public class ProxyEncoder implements ProtocolEncoder {

  public void dispose(IoSession session) {
   }

  /**
   * 封包
   */
  public void encode(IoSession session, Object message,
      ProtocolEncoderOutput out) {
    // Only byte[] messages are accepted; anything else fails this cast. flip() limits the buffer
    // to the bytes put, so the spare allocated byte is not sent.
    byte[] messageBody = (byte[]) message;
    IoBuffer buffer = IoBuffer.allocate(messageBody.length + 1);
    buffer.setAutoExpand(true);
    buffer.put(messageBody);
    buffer.flip();
    out.write(buffer);
    out.flush();
    buffer.free();
  }
}
