package com.fenberix.changke.net.tlv;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * <p>Title: Tlv类型缓存: 消息号+命令字号到消息类, 类到其Tlv字段.</p>
 */
public interface TlvStore {

	/**
	 * 按消息号与命令字号取消息类
	 * @return 未注册时返回null
	 */
	Class<? extends TlvSignal> getTypeMeta(Integer moduleId, Integer msgCode);

	/**
	 * 取类(含父类)中带{@link TlvSignalField}的字段, 按tag排序
	 */
	Map<Integer, Field> getTlvFieldMeta(Class<?> clazz);
}
