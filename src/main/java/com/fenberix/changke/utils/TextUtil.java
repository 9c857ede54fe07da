package com.fenberix.changke.utils;

import java.util.regex.Pattern;

public class TextUtil {

    private static final Pattern WHITESPACE_PATTERN = Pattern.compile(
            "(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");
    /**
     * Performs the same functionality as
     * {@link android.text.TextUtils#isEmpty(CharSequence)} but doesn't require an import of
     * android.text.TextUtils.
     */
    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only strings do not count as empty here.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }


    /**
     * 去除字符串末尾的指定字符串
     *
     * @param original 原字符串
     * @param suffix   去除的字符串
     * @return string
     */
    public static String removeSuffix(String original, String suffix) {
        // Strips one trailing suffix, so ("a.mp4", ".mp4") gives "a". Null or empty input, or no
        // match, returns original unchanged.
        return !isEmpty(original) && !isEmpty(suffix) && original.endsWith(suffix) ? original
                .substring(0, original.length() - suffix.length()) : original;
    }
}
