package com.fenberix.changke.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Result codes of the HTTP (Base64-JSON) API and the live-chat link, and their messages.
 * The server stand-in answers with these same values.
 */
public class ResultCode {

    /** 成功 */
    public static final Long SUCCESS = 0L;
    /** 成功 (same code as SUCCESS) */
    public static final Long OK = SUCCESS;
    /** No answer set yet. */
    public static final Long DEFAULT = -1L;
    public static final Long TOKEN_INVALID = 1001L;
    public static final Long TOKEN_EXPIRED = 1002L;
    public static final Long NEED_AUTH_CODE = 1003L;
    public static final Long AUTH_CODE_ERROR = 1004L;
    public static final Long PHONE_REGISTERED = 1005L;
    public static final Long PHONE_NOT_REGISTERED = 1006L;
    public static final Long PASSWORD_ERROR = 1007L;
    public static final Long NO_MONEY = 2001L;

    public static String messageOf(Long code) {
        if (code == null || DEFAULT.equals(code)) {
            return "网络请求失败，请稍后重试";
        } else if (SUCCESS.equals(code)) {
            return "操作成功";
        } else if (TOKEN_INVALID.equals(code)) {
            return "登录信息无效，请重新登录";
        } else if (TOKEN_EXPIRED.equals(code)) {
            return "登录已过期，请重新登录";
        } else if (NEED_AUTH_CODE.equals(code)) {
            return "请输入验证码";
        } else if (AUTH_CODE_ERROR.equals(code)) {
            return "验证码错误";
        } else if (PHONE_REGISTERED.equals(code)) {
            return "该手机号已注册";
        } else if (PHONE_NOT_REGISTERED.equals(code)) {
            return "该手机号未注册";
        } else if (PASSWORD_ERROR.equals(code)) {
            return "账号或密码错误";
        } else if (NO_MONEY.equals(code)) {
            return "余额不足，请充值";
        }
        return "操作失败（" + code + "）";
    }

    public static void showResult(Context context, Long code) {
        Toast.makeText(context, messageOf(code), Toast.LENGTH_SHORT).show();
    }

    public static void handleResult(Context context, Long code) {
        showResult(context, code);
    }

    public static void showResultMessage(Context context, Long code) {
        showResult(context, code);
    }

    public static void checkResult(Context context, Long code) {
        showResult(context, code);
    }

    public static void showError(Context context, Long code) {
        showResult(context, code);
    }

    public static void handle(Context context, Long code) {
        showResult(context, code);
    }
}
