package com.fenberix.changke.net.tlv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: 标注Tlv消息类的消息号与命令字号.</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TlvMsg {

	/** 消息号 */
	int moduleId();

	/** 命令字号 */
	int msgCode();
}
