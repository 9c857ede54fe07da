/*
 * Computes an MD5 hex digest of a string's bytes once, in the constructor, and returns it through
 * getHash.
 */
package com.fenberix.changke.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用于对原始数据进行hash运算
 */
public class Md5Hash {

    private String hash;
    private String shortHash;

    public Md5Hash(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(content.getBytes());
                hash = toHex(messageDigest.digest());
                // shortHash keeps hex characters 8 through 23, the middle 16 of the 32.
                shortHash = hash.substring(8, 24);
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 available, hash falls back to the decimal String.hashCode and
                // shortHash stays null. Empty or null content leaves both fields null.
                hash = String.valueOf(content.hashCode());
            }
        }
    }

    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer("");

        for (int i = 0; i < buffer.length; i++) {
            // Java bytes are signed, so -1 becomes 255 and prints "ff". Values under 16 get a
            // leading zero, so 10 prints "0a".
            int nInt = buffer[i];
            if (nInt < 0) {
                nInt += 256;
            }

            if (nInt < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(nInt));
        }
        return sb.toString();
    }

    public String getHash() {
        return hash;
    }

}
