/*
 * TLV request that publishes one media item. The user id, media type, media and cover addresses,
 * description, three integer measures and a list of theme strings are written under tags 1 to 9.
 * mediaId is an extra Long field that is never written under a tag. The request extends
 * TlvReqSignal and shares its moduleId with ReleaseMediaResp, which carries the result.
 */
package com.fenberix.changke.net.protocol.upload;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

import java.util.List;

/**
 * 媒体发布
 */
@TlvMsg(moduleId = 12304, msgCode = 23)
public class ReleaseMediaReq extends TlvReqSignal {
	// 用户id
	@TlvSignalField( tag = 1, unsigned = Unsigned.UINT32 )
	private Long userId;
	//媒体类型
	@TlvSignalField( tag = 2)
	private Integer mediaType = 1;
	// 媒体文件地址
	@TlvSignalField( tag = 3)
	private String mediaUrl;
	// 媒体描述 
	@TlvSignalField( tag = 4) 
	private String description;
	// 缩略图地址
	@TlvSignalField( tag = 5 )
	private String coverUrl;
        /**
         * length, width and lengthTime use tags 6, 7 and 8 with no unsigned setting, unlike userId
         * at tag 1, which is UINT32 and therefore held in a Long.
         */
        @TlvSignalField( tag = 6)
        private Integer length;
        @TlvSignalField( tag = 7)
        private Integer width;
        @TlvSignalField( tag = 8)
        private Integer lengthTime;
        // 不参与 TLV 编码
        private Long mediaId;
        /**
         * Tags run 1 to 9 without a gap, so a new tagged field needs a tag outside that range to
         * avoid clashing with an existing one.
         */
        @TlvSignalField(tag = 9)
        private List<String> themes;
        public String getCoverUrl() {
        	return coverUrl;
        }

        public String getDescription() {
        	return description;
        }

        public Integer getLength() {
            return length;
        }

        public Integer getLengthTime() {
            return lengthTime;
        }

        /**
         * ReleaseMediaResp carries a mediaId of the same Long type under its tag 3.
         */
        public Long getMediaId() {
            return mediaId;
        }

        /**
         * Starts at 1 from the field initializer, so a request built without setMediaType still
         * carries 1; setMediaType(null) clears it.
         */
        public Integer getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        /**
         * Returns the stored list reference, so adding themes through it changes what this request
         * holds.
         */
        public List<String> getThemes() {
            return themes;
        }

        public Long getUserId() {
            return userId;
        }

        public Integer getWidth() {
            return width;
        }

        public void setCoverUrl( String coverUrl  ) {
            this.coverUrl = coverUrl;
        }

        public void setDescription( String description ) {
            this.description = description;
        }

        public void setLength( Integer length ) {
            this.length = length;
        }

        public void setLengthTime( Integer lengthTime ) {
            this.lengthTime = lengthTime;
        }

        public void setMediaId( Long mediaId ) {
            this.mediaId = mediaId;
        }

        public void setMediaType( Integer mediaType ) {
            this.mediaType = mediaType;
        }

        public void setMediaUrl( String mediaUrl ) {
            this.mediaUrl = mediaUrl;
        }

        /**
         * Stores the caller's list without copying, so later edits to that list are seen here;
         * null leaves tag 9 without a value.
         */
        public void setThemes( List<String> themes ) {
            this.themes = themes;
        }

        public void setUserId( Long userId ) {
            this.userId = userId;
        }

        public void setWidth( Integer width ) {
            this.width = width;
        }

        @Override
        public String toString() {
            // Prints every field, including the untagged mediaId; mediaUrl, description and
            // coverUrl appear in single quotes and themes prints through List.toString.
            final StringBuilder sb = new StringBuilder( "ReleaseMediaReq{" );
            sb.append( "userId=" ).append( userId );
            sb.append( ", mediaType=" ).append( mediaType );
            sb.append( ", mediaUrl='" ).append( mediaUrl ).append( '\'' );
            sb.append( ", description='" ).append( description ).append( '\'' );
            sb.append( ", coverUrl='" ).append( coverUrl ).append( '\'' );
            sb.append( ", length=" ).append( length );
            sb.append( ", width=" ).append( width );
            sb.append( ", lengthTime=" ).append( lengthTime );
            sb.append( ", mediaId=" ).append( mediaId );
            sb.append( ", themes=" ).append( themes );
            sb.append( '}' );
            return sb.toString();
        }
}
