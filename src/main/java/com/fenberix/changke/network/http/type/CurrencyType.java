package com.fenberix.changke.network.http.type;

/**
 *	货币类型
 */
public class CurrencyType {
	/*
 唱币
 */
	public static final String CHANG_BI = "1";
	/*
 唱钻
 */
	public static final String CHANG_DIAN = "2";
}
