package com.fenberix.changke.net.tlv.convertor;

/**
 * <p>Title: Tlv字段的无符号编码方式.</p>
 * NONE: 按字段的Java类型编码; UINT32: 4字节无符号整数.
 */
public enum Unsigned {
	NONE, UINT32
}
