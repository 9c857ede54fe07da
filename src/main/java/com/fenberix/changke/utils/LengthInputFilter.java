package com.fenberix.changke.utils;

public class LengthInputFilter {

    /** Length counted as StringUtil.getByteLength does: a Chinese character counts 2. */
    public static int getByteLength(String text) {
        return StringUtil.getByteLength(text);
    }
}
