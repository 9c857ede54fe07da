package com.fenberix.changke.util;

import com.fenberix.changke.utils.Md5Hash;

/**
 * The password as the HTTP API takes it (login, register, reset, change): the lower-case hex MD5
 * of the text (utils.Md5Hash; the register request names it md5Psw). encrypt() and encode() give
 * the same string, so every screen's login sends what registering stored.
 */
public class CryptoUtil {

    private final String text;

    public CryptoUtil(String text) {
        this.text = text;
    }

    public String encrypt() {
        return new Md5Hash(text).getHash();
    }

    public String encode() {
        return encrypt();
    }
}
