package com.fenberix.changke.utils;

public class PhoneUtil {

    /** An 11-digit mainland China mobile number starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
