/*
 * Splits the incoming TCP stream into frames: a 13-byte NetAccessHeader followed by a body of
 * bodyLength bytes. The body is turned into a BaseSignal through NetCodecUtil. Returning false
 * leaves the bytes buffered until more arrive. Returning true means one whole frame was consumed,
 * and CumulativeProtocolDecoder calls this again for any bytes that remain.
 */
package com.fenberix.changke.network.tcp;

import android.util.Log;

import com.fenberix.changke.network.http.chat.BaseSignal;
import com.fenberix.changke.network.tcp.mode.NetAccessHeader;
import com.fenberix.changke.network.tcp.mode.NetCodecUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class NetDecoder extends CumulativeProtocolDecoder {

    private final static String TAG = NetDecoder.class.getSimpleName();

    /**
     * Overwritten by every frame whose header is read, including frames whose body has not fully
     * arrived yet.
     */
    private NetAccessHeader header = null;


    @Override
    protected boolean doDecode(IoSession ioSession, IoBuffer ioBuffer, ProtocolDecoderOutput protocolDecoderOutput) throws Exception {

        boolean result = false;
        // 判断是否大于消息头定长
        if (ioBuffer.remaining() >= NetAccessHeader.HEADER_LENGTH) {
            //记录当前缓冲区位置标记
            ioBuffer.mark();
            byte[] headerBuffer = new byte[NetAccessHeader.HEADER_LENGTH];
            ioBuffer.get(headerBuffer, 0, NetAccessHeader.HEADER_LENGTH);
            //对消息头部进行解码
            header = NetCodecUtil.decodeHeader(headerBuffer);
            int bodyLength = header.getBodyLength();
            // A negative length would make the body array allocation throw, so it is rejected here
            // as a protocol error.
            if (bodyLength < 0) {
                throw new ProtocolDecoderException("invalid body length: " + bodyLength);
            }

            //判断消息体长度是否足够
            if (ioBuffer.remaining() < bodyLength) {
                //重置到上次标记postion
                ioBuffer.reset();
            } else {
                // Example: bodyLength 40 with 52 bytes left after the header reads 40 bytes, and
                // the other 12 stay for the next call. With only 30 left, the reset above rewinds
                // to the mark and waits.
                byte[] bodyBuffer = new byte[bodyLength];
                ioBuffer.get(bodyBuffer);
                //对消息体进行解码
                BaseSignal baseSignal = NetCodecUtil.decodeSignal(bodyBuffer, header.getMsgCode());
                if (baseSignal != null) {
                    protocolDecoderOutput.write(baseSignal);
                } else {
                    Log.d(TAG, "decode error");
                }
                // true even when decoding gave null, because the bytes were still consumed and the
                // next frame starts right after them.
                result = true;
            }
        }
        return result;
    }
}
