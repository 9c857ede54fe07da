package com.fenberix.changke.net.tlv;

import com.fenberix.changke.net.tlv.convertor.Unsigned;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: 标注参与Tlv编解码的字段.</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TlvSignalField {

	/** 字段的tag */
	int tag();

	/** 无符号编码方式 */
	Unsigned unsigned() default Unsigned.NONE;
}
