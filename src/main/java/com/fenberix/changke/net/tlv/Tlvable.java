package com.fenberix.changke.net.tlv;

/**
 * <p>Title: 标注一个Bean类在同应用程序的其他模块之间具有共通性的辅助接口.</p>
 */
public interface Tlvable{

}
