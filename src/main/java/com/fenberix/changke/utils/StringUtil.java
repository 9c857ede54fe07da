/*
 * Static string helpers: null-safe emptiness and equality checks, a display length that counts
 * wide characters twice, truncation by that length, and compact formatting of large counts.
 */
package com.fenberix.changke.utils;

import android.content.Context;

import com.fenberix.changke.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StringUtil {

    /**
     *android中，对于isEmpty()方法，
     如果字符串为Null,则返回TRUE;
     但是如果字符串中包含空格,则返回FALSE.
     */

    public static boolean isNotBlank(String str){
          // Trims before comparing, so a whitespace-only string counts as blank, unlike with
          // isEmpty.
          if(str!=null && !str.trim().equals("")){
              return true;
          }
        return false;
  }

    /** true for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }


    /**
     * 根据实际字节大小来计算汉字的真正长度
     *
     * @param str 文本
     * @return 汉字的真正长度
     */
    public static int getByteLength(String str) {
        // Each UTF-16 unit in the range U+0391 to U+FFE5 counts 2 and every other unit counts 1,
        // so "ab中" gives 1+1+2 = 4.
        String chinese = "[\u0391-\uFFE5]";

        int tempLength = 0;

        for (int j = 0; j < str.length(); j++) {
            if (str.substring(j, j + 1).matches(chinese)) {
                tempLength += 2;
            } else {
                tempLength++;
            }
        }

        return tempLength;
    }

    public static String formatCount(Context context, int count) {
        String result;
        // Counts up to 9999 print unchanged. Larger counts are divided by 10000 and shown with at
        // most one decimal in the default locale's format: 12345 gives "1.2", and 20000 gives "2",
        // which is padded to "2.0". The ten_thousand string is then appended.
        if (count <= 9999) {
            result = count + "";
        } else {
            NumberFormat nf = NumberFormat.getNumberInstance();
            // 保留1位小数点
            nf.setMaximumFractionDigits(1);
            result = nf.format(count * 1.0f / 10000);
            if (!result.contains(".")) {
                result += ".0";
            }
            result = result + context.getString(R.string.ten_thousand);
        }
        return result;
    }

    /**
     * 根据实际字节大小来截取汉字的长度
     *
     * @param str 文本
     * @param subLength 显示的字节长度
     * @return 截取后的文本
     */
    public static String truncateByWidth(String str, int subLength) {
        String subResult = str;
        // Grows the prefix one character at a time and returns the last prefix that fits. "ab中文"
        // with limit 3 stops at "ab中" (length 4) and returns "ab"; if nothing exceeds the limit,
        // the whole string comes back.
        for (int i = 0; i < str.length(); i++) {
            int byteResultLength = getByteLength(str.substring(0, i + 1));
            if (byteResultLength > subLength) {
                subResult = str.substring(0, i);
                break;
            }
        }
        return subResult;
    }

    // 百分数
    public  static DecimalFormat percentFormat = new DecimalFormat("##%");

    /**
     * Two decimals with at least one integer digit, so 3.14159 gives "3.14" and 0.5 gives "0.50".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

}
