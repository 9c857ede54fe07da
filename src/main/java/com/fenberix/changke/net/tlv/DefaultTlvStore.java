package com.fenberix.changke.net.tlv;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Title: 以内存Map实现的Tlv类型缓存.</p>
 * 只有带{@link TlvMsg}的类按消息号+命令字号登记; 实体类的字段在首次编解码时自动缓存, 不必登记.
 */
public class DefaultTlvStore implements TlvStore {

	private final Map<Long, Class<? extends TlvSignal>> typeMetaCache = new ConcurrentHashMap<Long, Class<? extends TlvSignal>>();

	private final Map<Class<?>, Map<Integer, Field>> fieldMetaCache = new ConcurrentHashMap<Class<?>, Map<Integer, Field>>();

	/**
	 * 登记一个消息类或实体类
	 * @param clazz
	 */
	@SuppressWarnings("unchecked")
	public void addTypeMetaCache(Class<?> clazz) {
		TlvMsg tlvMsg = clazz.getAnnotation(TlvMsg.class);
		if (tlvMsg != null) {
			typeMetaCache.put(key(tlvMsg.moduleId(), tlvMsg.msgCode()), (Class<? extends TlvSignal>) clazz);
		}
		getTlvFieldMeta(clazz);
	}

	@Override
	public Class<? extends TlvSignal> getTypeMeta(Integer moduleId, Integer msgCode) {
		return typeMetaCache.get(key(moduleId, msgCode));
	}

	@Override
	public Map<Integer, Field> getTlvFieldMeta(Class<?> clazz) {
		Map<Integer, Field> fields = fieldMetaCache.get(clazz);
		if (fields == null) {
			TreeMap<Integer, Field> found = new TreeMap<Integer, Field>();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					TlvSignalField tlvField = field.getAnnotation(TlvSignalField.class);
					if (tlvField == null || Modifier.isStatic(field.getModifiers()) || found.containsKey(tlvField.tag())) {
						continue;
					}
					field.setAccessible(true);
					found.put(tlvField.tag(), field);
				}
			}
			fields = Collections.unmodifiableMap(found);
			fieldMetaCache.put(clazz, fields);
		}
		return fields;
	}

	private static long key(int moduleId, int msgCode) {
		return ((long) moduleId << 32) | (msgCode & 0xFFFFFFFFL);
	}
}
