/*
 * TLV response to a media publish, holding a result code under tag 1, a message under tag 2 and a
 * media id under tag 3, which is read as unsigned 32-bit into a Long.
 */
package com.fenberix.changke.net.protocol.upload;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 发布媒体资源数据实体
 */
@TlvMsg( moduleId = 12304, msgCode = 24 )
public class ReleaseMediaResp extends TlvSignal {
	// 结果码
	@TlvSignalField( tag = 1)
	private Integer result;
	// 错误消息
	@TlvSignalField( tag = 2)
	private String msg;
	// id
	@TlvSignalField( tag = 3, unsigned = Unsigned.UINT32)
	private Long mediaId;

	/**
	 * A Long is needed because a UINT32 id such as 3,000,000,000 is above Integer.MAX_VALUE.
	 */
	public Long getMediaId() {
		return mediaId;
	}
	
	public String getMsg() {
		return msg;
	}
	
	/**
	 * Null until decoded or set, so unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	public Integer getResult() {
		return result;
	}
	
	public void setMediaId(Long mediaId) {
		this.mediaId = mediaId;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setResult(Integer result) {
		this.result = result;
	}

        @Override
        public String toString() {
            // Only msg is quoted, so a null message prints as 'null' while a null result or
            // mediaId prints as plain null.
            final StringBuilder sb = new StringBuilder( "ReleaseMediaResp{" );
            sb.append( "result=" ).append( result );
            sb.append( ", msg='" ).append( msg ).append( '\'' );
            sb.append( ", mediaId=" ).append( mediaId );
            sb.append( '}' );
            return sb.toString();
        }
}
