package com.fenberix.changke.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenberix.changke.utils.PhoneUtil;

/**
 * Checks of the register, bind-phone and login forms. Each stops at the first problem, tells it in
 * a toast and returns false.
 */
public class ValidationUtil {

    /** Phone, 6-16 character password and code (register). */
    public static boolean checkInput(Context context, String phone, String password, String code) {
        return checkPhone(context, phone) && checkPassword(context, password) && checkCode(context, code);
    }

    /** Same checks when binding a phone to a third-party account. */
    public static boolean checkBindInput(Context context, String phone, String password, String code) {
        return checkInput(context, phone, password, code);
    }

    /** Phone and password (login). */
    public static boolean validateLogin(Context context, String phone, String password) {
        return checkPhone(context, phone) && checkPassword(context, password);
    }

    private static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone) || phone.trim().isEmpty()) {
            return fail(context, "请输入手机号");
        }
        if (!PhoneUtil.isValidPhone(phone.trim())) {
            return fail(context, "手机号格式不正确");
        }
        return true;
    }

    private static boolean checkPassword(Context context, String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return fail(context, "请输入6-16位密码");
        }
        return true;
    }

    private static boolean checkCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return fail(context, "请输入验证码");
        }
        return true;
    }

    private static boolean fail(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}
