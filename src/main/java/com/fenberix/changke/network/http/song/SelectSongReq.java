package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 
 * @ClassName: SelectSongReq
 * @Description: 选择歌曲请求实体类
 *
 */
public class SelectSongReq extends HttpBaseReq {
	/**
	 * songId has no default, so it stays null unless setSongId is called.
	 */
	private Long songId;//Long 歌曲Id 

	public Long getSongId() {
		return songId;
	}

	public void setSongId(Long songId) {
		this.songId = songId;
	}

	/**
	 * SelectSongReq:{fenberixId:XX|token:XX|songId:XX}
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("SelectSongReq:{");
		// fenberixId and token come from HttpBaseReq. An unset songId prints as null.
		stringBuilder.append("fenberixId:").append(fenberixId);
		stringBuilder.append("|token:").append(token);
		stringBuilder.append("|songId:").append(songId);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
	
	
}
