/*
 * Shared constants: a timeout message read from resources, one Gson instance, boxed Byte values
 * and the JSON media type for OkHttp request bodies.
 */
package com.fenberix.changke.config;

import com.google.gson.Gson;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import okhttp3.MediaType;

public class Constants {
    /**
     * Resolved when the class first loads, so the App context must exist by then.
     */
    public static final String networkTimeoutMsg= App.getContext().getString(R.string.network_timeout);
    public static final Gson gson = new Gson();

    /**
     * Several names box the same number; for example, oneByte and oneByteB both hold 1.
     */
    public static final Byte zeroByte = 0;
    public static final Byte oneByte = 1;
    public static final Byte twoByte = 2;
    public static final Byte fourByte = 4;
    public static final Byte oneByteB = 1;
    public static final Byte twoByteB = 2;
    public static final Byte threeByte = 3;
    public static final Byte fourByteB = 4;
    public static final Byte fiveByte = 5;
    public static final Byte sixByte = 6;
    public static final Byte zeroByteB = 0;
    public static final Byte twoByteC = 2;
    public static final Byte threeByteB = 3;

    public static final MediaType jsonMediaType=MediaType.parse("application/json; charset=utf-8");
}
