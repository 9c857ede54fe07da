/*
 * Builds TLV access headers, encodes and decodes message bodies by handing off to TlvCodecUtil
 * with a TlvStore, reads module ids and message codes from the TlvMsg annotation on message
 * classes, and registers message and bean classes in a DefaultTlvStore's type cache. The class
 * holds no mutable state; every method is static and works only on its arguments. Encoding looks
 * up field metadata in the store by the signal's runtime class, and decoding passes the store
 * through, so both rely on the store being populated. initialTlvStore fills it from a fixed list
 * of classes and does no package scanning.
 */
package com.fenberix.changke.net.tlv;

import com.fenberix.changke.net.protocol.access.HeartBeatReq;
import com.fenberix.changke.net.protocol.access.HeartBeatResp;
import com.fenberix.changke.net.protocol.access.QueryVersionReq;
import com.fenberix.changke.net.protocol.access.QueryVersionResp;
import com.fenberix.changke.net.protocol.account.SmsCodeReq;
import com.fenberix.changke.net.protocol.account.SmsCodeResp;
import com.fenberix.changke.net.protocol.account.ThirdLoginReq;
import com.fenberix.changke.net.protocol.account.ThirdLoginResp;
import com.fenberix.changke.net.protocol.account.UserLoginReq;
import com.fenberix.changke.net.protocol.account.UserLoginResp;
import com.fenberix.changke.net.protocol.account.UserLogoutReq;
import com.fenberix.changke.net.protocol.account.UserLogoutResp;
import com.fenberix.changke.net.protocol.account.UserRecommendReq;
import com.fenberix.changke.net.protocol.account.UserRecommendResp;
import com.fenberix.changke.net.protocol.account.UserRgisterReq;
import com.fenberix.changke.net.protocol.account.UserRgisterResp;
import com.fenberix.changke.net.protocol.account.VisitorLoginReq;
import com.fenberix.changke.net.protocol.account.VisitorLoginResp;
import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.net.protocol.bean.EssenceComment;
import com.fenberix.changke.net.protocol.bean.RankIngFindInfo;
import com.fenberix.changke.net.protocol.bean.Recommend;
import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.net.protocol.bean.ThemeFind;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.net.protocol.gift.QueryGoodsInfoReq;
import com.fenberix.changke.net.protocol.gift.QueryGoodsInfoResp;
import com.fenberix.changke.net.protocol.gift.QueryRecordReq;
import com.fenberix.changke.net.protocol.gift.QueryRecordResp;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListReq;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListResp;
import com.fenberix.changke.net.protocol.home.QueryRankingFindReq;
import com.fenberix.changke.net.protocol.home.QueryRankingFindResp;
import com.fenberix.changke.net.protocol.home.QueryRankingReq;
import com.fenberix.changke.net.protocol.home.QueryRankingResp;
import com.fenberix.changke.net.protocol.home.QueryTagReq;
import com.fenberix.changke.net.protocol.home.QueryTagResp;
import com.fenberix.changke.net.protocol.home.QueryThemeReq;
import com.fenberix.changke.net.protocol.home.QueryThemeResp;
import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.net.protocol.home.SearchReq;
import com.fenberix.changke.net.protocol.home.SearchResp;
import com.fenberix.changke.net.protocol.home.SearchTextLikeReq;
import com.fenberix.changke.net.protocol.home.SearchTextLikeResp;
import com.fenberix.changke.net.protocol.media.ConcernReq;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.media.DelMediaReq;
import com.fenberix.changke.net.protocol.media.DelMediaResp;
import com.fenberix.changke.net.protocol.media.MediaInformReq;
import com.fenberix.changke.net.protocol.media.MediaInformResp;
import com.fenberix.changke.net.protocol.media.MediaListReq;
import com.fenberix.changke.net.protocol.media.MediaListResp;
import com.fenberix.changke.net.protocol.media.MediaPlayReq;
import com.fenberix.changke.net.protocol.media.MediaPlayResp;
import com.fenberix.changke.net.protocol.media.MediaThemeListReq;
import com.fenberix.changke.net.protocol.media.MediaThemeListResp;
import com.fenberix.changke.net.protocol.media.MediaTransmitReq;
import com.fenberix.changke.net.protocol.media.MediaTransmitResp;
import com.fenberix.changke.net.protocol.media.QueryCommentReq;
import com.fenberix.changke.net.protocol.media.QueryCommentResp;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoReq;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoResp;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoReq;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoResp;
import com.fenberix.changke.net.protocol.media.SetCommentReq;
import com.fenberix.changke.net.protocol.media.SetCommentResp;
import com.fenberix.changke.net.protocol.media.UpCommentLikeReq;
import com.fenberix.changke.net.protocol.media.UpCommentLikeResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeReq;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.net.protocol.notification.InteractionMsgReq;
import com.fenberix.changke.net.protocol.notification.InteractionMsgResp;
import com.fenberix.changke.net.protocol.notification.MySystemMsgReq;
import com.fenberix.changke.net.protocol.notification.MySystemMsgResp;
import com.fenberix.changke.net.protocol.notification.PushUserInfoResp;
import com.fenberix.changke.net.protocol.person.GetUserInfoReq;
import com.fenberix.changke.net.protocol.person.GetUserInfoResp;
import com.fenberix.changke.net.protocol.person.OpinionReq;
import com.fenberix.changke.net.protocol.person.OpinionResp;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchReq;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchResp;
import com.fenberix.changke.net.protocol.person.ReportUserReq;
import com.fenberix.changke.net.protocol.person.ReportUserResp;
import com.fenberix.changke.net.protocol.person.SetUserInfoReq;
import com.fenberix.changke.net.protocol.person.SetUserInfoResp;
import com.fenberix.changke.net.protocol.personlist.FocusUsersReq;
import com.fenberix.changke.net.protocol.personlist.FocusUsersResp;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingReq;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingResq;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaReq;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaResp;

/**
 * <p>Title: 提供给应用程序其他模块使用的Tlv工具类</p>
 */
public class TlvUtil {
	
	private static final String TAG = TlvUtil.class.getSimpleName();
	
	/**
	 * TLV消息头组装
	 * @param sourceModuleId 消息号
	 * @param msgCode 命令字号
	 * @param msgId 消息顺序号
	 * @return TlvAccessHeader
	 */
	public static TlvAccessHeader buildHeader(Integer sourceModuleId, Integer msgCode,  Byte msgId) {
		// Each call creates a new header, so headers are never shared between messages.
		TlvAccessHeader header = new TlvAccessHeader();
		// Version, encryption flag and compression flag come from TlvAccessHeader constants, so
		// every header built here carries the same three values; changing a constant changes all
		// outgoing headers at once.
		header.setVersion(TlvAccessHeader.CLIENT_VERSION);
		header.setEncrypted(TlvAccessHeader.ENCRYPT_FLAG);
		header.setCompresed(TlvAccessHeader.COMPRESS_FLAG);
		// getModuleId and getMsgCode below read these two values from a signal class's TlvMsg
		// annotation.
		header.setMsgCode(msgCode);
		header.setModuleId(sourceModuleId);
		// The type byte is fixed at 1 for every header built by this method.
		header.setType((byte) 1);
		// The sequence number is whatever the caller passes; nothing here generates or increments
		// it.
		header.setMsgId(msgId);
		return header;
	}
	
	/**
	 * 将从服务端返回的Tlv消息类型的body解码为Java Bean
	 * @param moduleId 消息号
	 * @param msgCode 命令字号
	 * @param body
	 * @param tlvStore
	 * @return TlvSignal
	 */
	public static TlvSignal decodeTlvSignal(Integer moduleId, Integer msgCode, byte[] body, TlvStore tlvStore) throws IllegalAccessException, InstantiationException {
		// Pure delegation: the body is decoded against the given module id and msg code, and the
		// reflective exceptions declared here are those passed up from TlvCodecUtil.
		return TlvCodecUtil.decodeTlvSignal(moduleId, msgCode, body,  tlvStore);
	}
	
	/**
	 * 将Java Bean编码为Tlv消息类型的body，用于发送给服务端
	 * @param tlvSignal Java Bean消息数据
	 * @param tlvStore
	 * @return byte[]
	 */
	public static byte[] encodeTlvSignalBody(TlvSignal tlvSignal, TlvStore tlvStore) throws IllegalAccessException {
		// Field metadata is fetched from the store by the signal's runtime class, so a subclass is
		// looked up under its own class, not a declared supertype; a null signal fails at
		// getClass() with a NullPointerException.
		return TlvCodecUtil.encodeTlvSignal(tlvSignal, tlvStore.getTlvFieldMeta(tlvSignal.getClass()), tlvStore);
	}
	
	/**
	 * 获取ModuleId
	 * @param clazz
	 * @return int
	 */
	public static int getModuleId(Class<? extends TlvSignal> clazz){
		 // getAnnotation returns null when the class carries no TlvMsg annotation visible at run
		 // time, so calling moduleId() on it throws a NullPointerException; only annotated message
		 // classes work here.
		 int moduleId = clazz.getAnnotation(TlvMsg.class).moduleId();
		 return moduleId;
	}
	
	/**
	 * 获取ModuleId
	 * @param tlvSignal
	 * @return Integer
	 */
	public static Integer getModuleId(TlvSignal tlvSignal){
		// Same lookup as the Class overload but through the instance's runtime class; the int is
		// boxed, so a returned value is never null.
		Integer moduleId = tlvSignal.getClass().getAnnotation(TlvMsg.class).moduleId();
		return moduleId;
	}
	
	/**
	 * 获取MsgCode
	 * @param clazz
	 * @return int
	 */
	public static int getMsgCode(Class<? extends TlvSignal> clazz){
		// Reads msgCode from the class's TlvMsg annotation; a class without that annotation at run
		// time causes a NullPointerException.
		int msgCode = clazz.getAnnotation(TlvMsg.class).msgCode();
		return msgCode;
	}
	
	/**
	 * Instance form of getMsgCode: uses the runtime class of the signal and boxes the annotation's
	 * int value.
	 */
	public static Integer getMsgCode(TlvSignal tlvSignal){
		Integer msgCode = tlvSignal.getClass().getAnnotation(TlvMsg.class).msgCode();
		return msgCode;
	}
	
	/**
	 * 初始化Tlv本地类型缓存的辅助实现(不需要扫描全部包与类可以加速Tlv初期化)
	 * @param castTlvStore
	 */
	public static void initialTlvStore(DefaultTlvStore castTlvStore) throws Exception{
		
		// Each call adds one class to the store's type metadata cache; if any call throws, the
		// method stops and every class listed after it stays unregistered.
		castTlvStore.addTypeMetaCache(HeartBeatReq.class);        //心跳请求
		castTlvStore.addTypeMetaCache(HeartBeatResp.class);       //心跳返回
		
		// Registered alone rather than as a request/response pair, like the other single classes
		// further down.
		castTlvStore.addTypeMetaCache(UserInfo.class);    //用户信息
		
		castTlvStore.addTypeMetaCache(UserRgisterReq.class);            //新用户注册
		castTlvStore.addTypeMetaCache(UserRgisterResp.class);            //新用户注册返回
		
		castTlvStore.addTypeMetaCache(SmsCodeReq.class);            //获取验证码
		castTlvStore.addTypeMetaCache(SmsCodeResp.class);            //获取验证码返回
		
		castTlvStore.addTypeMetaCache(UserLoginReq.class);            //登录请求
		castTlvStore.addTypeMetaCache(UserLoginResp.class);            //登录返回
		
		castTlvStore.addTypeMetaCache(ThirdLoginReq.class);            //第三方登录请求
		castTlvStore.addTypeMetaCache(ThirdLoginResp.class);            //第三方登录返回
		
		castTlvStore.addTypeMetaCache(VisitorLoginReq.class);            //游客登录请求
		castTlvStore.addTypeMetaCache(VisitorLoginResp.class);            //游客登录返回
		
		castTlvStore.addTypeMetaCache(UserRecommendReq.class);            //推介奖励请求
		castTlvStore.addTypeMetaCache(UserRecommendResp.class);            //推介奖励返回
		
		// Another single class registered between the pairs.
		castTlvStore.addTypeMetaCache(Recommend.class);            //推介用户
		
		castTlvStore.addTypeMetaCache(UserLogoutReq.class);            //注销请求
		castTlvStore.addTypeMetaCache(UserLogoutResp.class);            //注销返回
		
		castTlvStore.addTypeMetaCache(QueryTagReq.class);            //查询标签请求
		castTlvStore.addTypeMetaCache(QueryTagResp.class);            //查询标签返回
		
		castTlvStore.addTypeMetaCache(SearchReq.class);            //搜索请求
		castTlvStore.addTypeMetaCache(SearchResp.class);            //搜索返回
		
		castTlvStore.addTypeMetaCache(SearchTextLikeReq.class);            //手动输入搜索请求
		castTlvStore.addTypeMetaCache(SearchTextLikeResp.class);            //手动输入搜索返回
		
		// Tag is added on its own, not paired with a request or response.
		castTlvStore.addTypeMetaCache(Tag.class);	//标签实体类
		
		castTlvStore.addTypeMetaCache(FocusUsersReq.class);            //关注用户列表请求
		castTlvStore.addTypeMetaCache(FocusUsersResp.class);            //关注用户列表返回
		
		castTlvStore.addTypeMetaCache(GetUserInfoReq.class);            //获取用户信息请求
		castTlvStore.addTypeMetaCache(GetUserInfoResp.class);            //获取用户信息返回
		
		castTlvStore.addTypeMetaCache(SetUserInfoReq.class);            //设置用户信息请求
		castTlvStore.addTypeMetaCache(SetUserInfoResp.class);            //设置用户信息返回
		
		castTlvStore.addTypeMetaCache(ReportUserReq.class);            //举报用户请求
		// The response class of the report-user pair; registered directly after its request like
		// most pairs here.
		castTlvStore.addTypeMetaCache(ReportUserResp.class);
		
		castTlvStore.addTypeMetaCache(ReleaseMediaReq.class);			//发布晒歌请求 
		castTlvStore.addTypeMetaCache(ReleaseMediaResp.class);  		//发布晒歌返回 
		
		castTlvStore.addTypeMetaCache(OpinionReq.class);             //意见反馈请求
		castTlvStore.addTypeMetaCache(OpinionResp.class);
		
		castTlvStore.addTypeMetaCache(QueryMediaInfoReq.class);   //查询晒歌用户信息
		castTlvStore.addTypeMetaCache(QueryMediaInfoResp.class);
		
		// In this pair the response is registered before the request; the other pairs list the
		// request first.
		castTlvStore.addTypeMetaCache(MediaPlayResp.class);  //多媒体播放返回
		castTlvStore.addTypeMetaCache(MediaPlayReq.class);
		
		castTlvStore.addTypeMetaCache(QueryCommentReq.class);   //查询评论请求
		castTlvStore.addTypeMetaCache(QueryCommentResp.class);  //查询评论返回
		
		castTlvStore.addTypeMetaCache(UpMediaLikeReq.class);	//多媒体点赞请求
		castTlvStore.addTypeMetaCache(UpMediaLikeResp.class);	//多媒体点赞返回
		
		castTlvStore.addTypeMetaCache(MediaTransmitReq.class);	//多媒体转发请求
		castTlvStore.addTypeMetaCache(MediaTransmitResp.class);	//多媒体转发返回
		
		castTlvStore.addTypeMetaCache(MediaInformReq.class);	//举报多媒体信息
		castTlvStore.addTypeMetaCache(MediaInformResp.class);	//举报多媒体信息
		
		castTlvStore.addTypeMetaCache(ConcernReq.class);	//关注用户
		castTlvStore.addTypeMetaCache(ConcernResp.class);	//关注用户
		
		castTlvStore.addTypeMetaCache(SetCommentReq.class); //设置评论请求
		castTlvStore.addTypeMetaCache(SetCommentResp.class);//设置评论返回
		
		castTlvStore.addTypeMetaCache(UpCommentLikeReq.class); //点赞评论请求
		castTlvStore.addTypeMetaCache(UpCommentLikeResp.class); //点赞评论返回
		
		castTlvStore.addTypeMetaCache(DelMediaReq.class); //删除多媒体请求
		castTlvStore.addTypeMetaCache(DelMediaResp.class); //删除多媒体返回
		
		castTlvStore.addTypeMetaCache(QueryRankingReq.class); //查询排行榜请求
		castTlvStore.addTypeMetaCache(QueryRankingResp.class); //查询排行榜返回
		
		// RankingData is registered alone, between the ranking query pair and the media list pair.
		castTlvStore.addTypeMetaCache(RankingData.class); //排行榜数据
		
		castTlvStore.addTypeMetaCache(MediaListReq.class); //查询多媒体资源列表请求
		castTlvStore.addTypeMetaCache(MediaListResp.class); //查询多媒体资源列表返回
		
		// Ranking-find request and response; paired with the list variant registered just below.
		castTlvStore.addTypeMetaCache(QueryRankingFindReq.class);
		castTlvStore.addTypeMetaCache(QueryRankingFindResp.class);
		
		castTlvStore.addTypeMetaCache(QueryRankingFindListReq.class);
		castTlvStore.addTypeMetaCache(QueryRankingFindListResp.class);
		
		castTlvStore.addTypeMetaCache(QueryThemeReq.class);        //查询专题列表请求
		castTlvStore.addTypeMetaCache(QueryThemeResp.class);        //查询专题列表返回
		
		castTlvStore.addTypeMetaCache(InteractionMsgReq.class);        //获取互动消息请求
		castTlvStore.addTypeMetaCache(InteractionMsgResp.class);        //获取互动消息返回
		
		castTlvStore.addTypeMetaCache(MySystemMsgReq.class);        //获取系统消息请求
		castTlvStore.addTypeMetaCache(MySystemMsgResp.class);        //获取系统消息返回
		
		castTlvStore.addTypeMetaCache(QueryVersionReq.class);        //查询版本请求
		castTlvStore.addTypeMetaCache(QueryVersionResp.class);        //查询版本返回
		
		// Registered with no matching request class, unlike the pairs around it.
		castTlvStore.addTypeMetaCache(PushUserInfoResp.class);        //推送用户信息
		
		castTlvStore.addTypeMetaCache(QueryAdvertisingReq.class);        //获取闪屏广告请求
		// The advertising response class name is used exactly as declared in its package.
		castTlvStore.addTypeMetaCache(QueryAdvertisingResq.class);        //获取闪屏广告返回
		
		// Single classes from the bean package follow: ThemeFind, Comment, EssenceComment,
		// RankIngFindInfo and ThemeInfo are each added on their own.
		castTlvStore.addTypeMetaCache(ThemeFind.class);        //专题实体类
		
		castTlvStore.addTypeMetaCache(Comment.class);        //评论实体类
		castTlvStore.addTypeMetaCache(EssenceComment.class);        //精华评论实体类
		
		// RankIngFindInfo is registered under its declared name with no companion request or
		// response.
		castTlvStore.addTypeMetaCache(RankIngFindInfo.class);
		
		castTlvStore.addTypeMetaCache(ThemeInfo.class);        //主题信息实体类
		
		// Theme-based media list pair; its request and response are registered together.
		castTlvStore.addTypeMetaCache(MediaThemeListReq.class);        //根据主题查询多媒体列表请求
		castTlvStore.addTypeMetaCache(MediaThemeListResp.class);        //根据主题查询多媒体列表返回
		
		castTlvStore.addTypeMetaCache(QueryThemeInfoReq.class);        //根据主题ID查询主题信息请求
		castTlvStore.addTypeMetaCache(QueryThemeInfoResp.class);        //根据主题ID查询主题信息返回
		
		castTlvStore.addTypeMetaCache(QueryFlowSwitchReq.class);        //查询免流量开关请求
		castTlvStore.addTypeMetaCache(QueryFlowSwitchResp.class);        //查询免流量开关返回
		
		// Gift record query pair from the gift package.
		castTlvStore.addTypeMetaCache(QueryRecordReq.class); //查询礼物消息记录接口请求
		castTlvStore.addTypeMetaCache(QueryRecordResp.class); //查询礼物消息记录接口返回
		
		// Last registration in the list; a new message or bean class must get its own line in this
		// method, since nothing here discovers classes automatically.
		castTlvStore.addTypeMetaCache(QueryGoodsInfoReq.class); //查询商品接口请求
		castTlvStore.addTypeMetaCache(QueryGoodsInfoResp.class); //查询商品接口返回
		
	}
	
	/**
	 * 不执行任何操作
	 * @param castTlvStore
	 */
	public static void initialTlvStore2(DefaultTlvStore castTlvStore){

	}
}
