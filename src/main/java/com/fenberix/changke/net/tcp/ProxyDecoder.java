/*
 * Splits the accumulated TCP byte stream into frames, each a 13-byte header plus a body whose size
 * comes from the header. It inflates gzip bodies, decodes them into TlvSignal objects and passes
 * them on with a reply-type header. CumulativeProtocolDecoder keeps unread bytes and calls
 * doDecode again. Returning false waits for more data, while returning true after consuming a
 * frame lets it try the next one.
 */
package com.fenberix.changke.net.tcp;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.net.tlv.TlvAccessHeader;
import com.fenberix.changke.net.tlv.TlvCodecUtil;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.util.TimeoutUtil;
import com.fenberix.changke.service.CkService;
import com.fenberix.changke.utils.GzipUtils;

import java.io.IOException;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * tcp连接协议解析,利用MINA协议提供的解码器
 */
public class ProxyDecoder extends CumulativeProtocolDecoder {
	private static final String TAG = ProxyDecoder.class.getSimpleName();
    /**
     * Header of the frame being decoded; it is set from each header read and cleared once the
     * frame is consumed or rejected.
     */
    private TlvAccessHeader header = null;
	protected boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws IOException, IllegalAccessException, InstantiationException {
        LogUtils.d("doDecode");
		boolean result = false;

		if (in.remaining() < 13) {
			result = false;
		} else {
        	in.mark();
        	/**************读取头部消息****************/
	        byte headerData[] = new byte[13];
	        in.get(headerData,0,13);
	        header = TlvCodecUtil.decodeHeader(TlvAccessHeader.class,headerData, CkService.tlvStore);
	        // The header's length counts the header itself: length 50 leaves a 37-byte body,
	        // length 13 an empty one, and anything under 13 is rejected.
	        int bodyLength = header.getLength() - 13;
	        if (bodyLength < 0) {
	            int length = header.getLength();
	            header = null;
	            throw new IOException("Invalid message length: " + length);
	        }
	        if (in.remaining() < bodyLength) {
	            // Rewinds to the mark so the header is read again once the rest of the body has
	            // arrived.
	            in.reset();
	            result = false;
	        } else {
	        	/**************读取数据域****************/
	            byte[] bodyData = new byte[bodyLength];
                in.get(bodyData);
                if (header.getCompresed() == 1 && bodyData != null && bodyData.length > 0) {
                	/**************解压缩数据域****************/
                    bodyData = GzipUtils.decompress(bodyData);
                }

                TlvSignal tlvSignal = TlvCodecUtil.decodeTlvSignal(header,bodyData, CkService.tlvStore);
                CkService.tlvStore.getTypeMeta(header.getModuleId(), header
                        .getMsgCode());
                if(tlvSignal!=null){
                    TlvAccessHeader resoptionHeader = new TlvAccessHeader();
                    resoptionHeader.setVersion(header.getVersion());
                    // The forwarded signal carries a new header copying the listed fields of the
                    // received one, with the type byte set to 2.
                    resoptionHeader.setType(Byte.valueOf((byte)2));
                    resoptionHeader.setModuleId(header.getModuleId());
                    resoptionHeader.setMsgCode(header.getMsgCode());
                    resoptionHeader.setCompresed(header.getCompresed());
                    resoptionHeader.setEncrypted(header.getEncrypted());
                    resoptionHeader.setMsgId(header.getMsgId());
                    resoptionHeader.setLength(header.getLength());
                    
                    tlvSignal.setHeader(resoptionHeader);

                    // Drops any timeout registered under this frame's message id before the signal
                    // reaches the handler.
                    TimeoutUtil.removeTimeoutEvent(header.getMsgId());
                    
                    out.write(tlvSignal);
                    header = null;
                    
                } else{
                	LogUtils.d(TAG, "tlvSignal isn't implement. msgCode=" + header.toString());
                    header = null;
                }
                //数据已经读完，设置为true
                result = true;
		   }
		}
		return result;
	}

}
