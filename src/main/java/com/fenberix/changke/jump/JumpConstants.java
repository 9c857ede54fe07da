/*
 * Holds the category that PushMessageConverter assigns to every converted push.
 */
package com.fenberix.changke.jump;

/**
 * @Description: Jump常量
 */
public class JumpConstants {

    public static final Integer DEFAULT_CATEGORY = 1; //跳转默认Category
}
