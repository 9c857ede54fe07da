package com.fenberix.changke.utils;

import java.util.Locale;

public class LocaleUtils {

    /** Language of the device sent with account requests: 0 Chinese (the requests' default), 1 any other. */
    public static Byte getLanguageType() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? (byte) 0 : (byte) 1;
    }
}
