package com.fenberix.changke.net.tlv;

import com.fenberix.changke.net.tlv.convertor.Unsigned;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: Tlv消息的编解码.</p>
 * 帧 = 13字节消息头({@link TlvAccessHeader}) + 消息体, 大端字节序.
 * 消息体为一串 tag(2字节) | length(4字节) | value 项, tag 取自 {@link TlvSignalField}, 值为null的字段不编码,
 * 解码时未知的tag跳过. value: Byte 1字节; Integer 4字节; Long 8字节(UINT32 时4字节无符号);
 * String UTF-8(UINT32 时为4字节无符号数字); List 为逐个元素的 length(4字节) | value; 其他类型为嵌套的实体, 按其字段编码.
 */
public class TlvCodecUtil {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * 解码消息头
	 * @param clazz 消息头类
	 * @param data 13字节的消息头
	 * @param tlvStore
	 * @return 消息头
	 */
	public static <T extends TlvAccessHeader> T decodeHeader(Class<T> clazz, byte[] data, TlvStore tlvStore) throws IllegalAccessException, InstantiationException {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		T header = clazz.newInstance();
		header.setVersion(buffer.get());
		header.setType(buffer.get());
		header.setModuleId(buffer.getShort() & 0xFFFF);
		header.setMsgCode(buffer.getShort() & 0xFFFF);
		header.setCompresed(buffer.get());
		header.setEncrypted(buffer.get());
		header.setMsgId(buffer.get());
		header.setLength(buffer.getInt());
		return header;
	}

	/**
	 * 编码消息头
	 * @param header
	 * @return 13字节
	 */
	public static byte[] encodeHeader(TlvAccessHeader header) {
		ByteBuffer buffer = ByteBuffer.allocate(TlvAccessHeader.HEADER_LENGTH);
		buffer.put(header.getVersion());
		buffer.put(header.getType());
		buffer.putShort((short) header.getModuleId().intValue());
		buffer.putShort((short) header.getMsgCode().intValue());
		buffer.put(header.getCompresed());
		buffer.put(header.getEncrypted());
		buffer.put(header.getMsgId());
		buffer.putInt(header.getLength());
		return buffer.array();
	}

	/**
	 * 按消息头解码消息体
	 * @return 消息类未登记时返回null
	 */
	public static TlvSignal decodeTlvSignal(TlvAccessHeader header, byte[] body, TlvStore tlvStore) throws IllegalAccessException, InstantiationException {
		return decodeTlvSignal(header.getModuleId(), header.getMsgCode(), body, tlvStore);
	}

	/**
	 * 按消息号与命令字号解码消息体
	 * @return 消息类未登记时返回null
	 */
	public static TlvSignal decodeTlvSignal(Integer moduleId, Integer msgCode, byte[] body, TlvStore tlvStore) throws IllegalAccessException, InstantiationException {
		Class<? extends TlvSignal> clazz = tlvStore.getTypeMeta(moduleId, msgCode);
		if (clazz == null) {
			return null;
		}
		return decodeBean(clazz, ByteBuffer.wrap(body == null ? new byte[0] : body), tlvStore);
	}

	/**
	 * 编码整个消息(消息头+消息体), 消息头取自signal.getHeader(), 其length在此填写
	 * @param secretKey 消息体加密密钥, 未使用(调用方都传null, 消息头的加密标志为不加密)
	 * @param signal 已设置消息头的消息
	 * @param tlvStore
	 * @return 帧数据
	 */
	public static byte[] encodeSignal(String secretKey, TlvSignal signal, TlvStore tlvStore) {
		byte[] body;
		try {
			body = encodeTlvSignal(signal, tlvStore.getTlvFieldMeta(signal.getClass()), tlvStore);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		TlvAccessHeader header = signal.getHeader();
		header.setLength(TlvAccessHeader.HEADER_LENGTH + body.length);
		byte[] headerData = encodeHeader(header);
		byte[] frame = new byte[headerData.length + body.length];
		System.arraycopy(headerData, 0, frame, 0, headerData.length);
		System.arraycopy(body, 0, frame, headerData.length, body.length);
		return frame;
	}

	/**
	 * 编码消息体
	 * @param signal 消息或实体
	 * @param fieldMeta signal所属类的Tlv字段
	 * @param tlvStore
	 * @return 消息体
	 */
	public static byte[] encodeTlvSignal(Object signal, Map<Integer, Field> fieldMeta, TlvStore tlvStore) throws IllegalAccessException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<Integer, Field> entry : fieldMeta.entrySet()) {
			Field field = entry.getValue();
			Object value = field.get(signal);
			if (value == null) {
				continue;
			}
			byte[] data = encodeValue(value, field.getGenericType(), field.getAnnotation(TlvSignalField.class).unsigned(), tlvStore);
			writeShort(out, entry.getKey());
			writeInt(out, data.length);
			out.write(data, 0, data.length);
		}
		return out.toByteArray();
	}

	private static byte[] encodeValue(Object value, Type type, Unsigned unsigned, TlvStore tlvStore) throws IllegalAccessException {
		Class<?> clazz = rawClass(type);
		if (clazz == Byte.class || clazz == byte.class) {
			return new byte[]{(Byte) value};
		}
		if (clazz == Integer.class || clazz == int.class) {
			return ByteBuffer.allocate(4).putInt((Integer) value).array();
		}
		if (clazz == Long.class || clazz == long.class) {
			long number = (Long) value;
			return unsigned == Unsigned.UINT32 ? ByteBuffer.allocate(4).putInt((int) number).array()
					: ByteBuffer.allocate(8).putLong(number).array();
		}
		if (clazz == String.class) {
			return unsigned == Unsigned.UINT32 ? ByteBuffer.allocate(4).putInt((int) Long.parseLong((String) value)).array()
					: ((String) value).getBytes(UTF_8);
		}
		if (List.class.isAssignableFrom(clazz)) {
			Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Object element : (List<?>) value) {
				byte[] data = element == null ? new byte[0] : encodeValue(element, elementType, unsigned, tlvStore);
				writeInt(out, data.length);
				out.write(data, 0, data.length);
			}
			return out.toByteArray();
		}
		return encodeTlvSignal(value, tlvStore.getTlvFieldMeta(clazz), tlvStore);
	}

	private static <T> T decodeBean(Class<T> clazz, ByteBuffer buffer, TlvStore tlvStore) throws IllegalAccessException, InstantiationException {
		T bean = clazz.newInstance();
		Map<Integer, Field> fieldMeta = tlvStore.getTlvFieldMeta(clazz);
		while (buffer.remaining() >= 6) {
			int tag = buffer.getShort() & 0xFFFF;
			int length = buffer.getInt();
			ByteBuffer value = buffer.slice();
			value.limit(length);
			buffer.position(buffer.position() + length);
			Field field = fieldMeta.get(tag);
			if (field != null) {
				field.set(bean, decodeValue(value, field.getGenericType(), field.getAnnotation(TlvSignalField.class).unsigned(), tlvStore));
			}
		}
		return bean;
	}

	private static Object decodeValue(ByteBuffer value, Type type, Unsigned unsigned, TlvStore tlvStore) throws IllegalAccessException, InstantiationException {
		Class<?> clazz = rawClass(type);
		if (clazz == Byte.class || clazz == byte.class) {
			return value.get();
		}
		if (clazz == Integer.class || clazz == int.class) {
			return value.getInt();
		}
		if (clazz == Long.class || clazz == long.class) {
			return unsigned == Unsigned.UINT32 ? value.getInt() & 0xFFFFFFFFL : value.getLong();
		}
		if (clazz == String.class) {
			if (unsigned == Unsigned.UINT32) {
				return String.valueOf(value.getInt() & 0xFFFFFFFFL);
			}
			byte[] data = new byte[value.remaining()];
			value.get(data);
			return new String(data, UTF_8);
		}
		if (List.class.isAssignableFrom(clazz)) {
			Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
			List<Object> list = new ArrayList<Object>();
			while (value.remaining() >= 4) {
				int length = value.getInt();
				ByteBuffer element = value.slice();
				element.limit(length);
				value.position(value.position() + length);
				list.add(decodeValue(element, elementType, unsigned, tlvStore));
			}
			return list;
		}
		return decodeBean(clazz, value, tlvStore);
	}

	private static Class<?> rawClass(Type type) {
		return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
	}

	private static void writeShort(ByteArrayOutputStream out, int value) {
		out.write((value >>> 8) & 0xFF);
		out.write(value & 0xFF);
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		writeShort(out, value >>> 16);
		writeShort(out, value);
	}
}
