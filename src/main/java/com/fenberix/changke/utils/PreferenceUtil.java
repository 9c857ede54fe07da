/*
 * Reads and writes values in the private SharedPreferences file named "SP_NAME", storing lists as
 * Gson JSON strings. Every write uses commit(), which writes synchronously on the calling thread.
 */
package com.fenberix.changke.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.net.protocol.bean.AdvertisingInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences工具类
 */
public class PreferenceUtil {

    //获取List数据
    public static List getList(Context context, String keyString) {
        List mList = new ArrayList();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "SP_NAME", Context.MODE_PRIVATE);
        String listString = sharedPreferences.getString(keyString, "");
        // Whatever the key, the JSON is parsed as a list of AdvertisingInfo. A missing or empty
        // value returns a new empty ArrayList.
        if (listString != null && !listString.isEmpty()) {
            Type type = new TypeToken<List<AdvertisingInfo>>() {
            }.getType();
            // 获得保存在sp中的json字符串
            mList = Constants.gson.fromJson(listString, type);
        }
        return mList;
    }

    //设置String数据
    public static void putString2(Context context, String key, String value) {
        context.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    //设置List数据
    public static void putList(Context context, String keyString, List valueList) {
        // A null or empty list writes nothing, so whatever list was stored earlier under that key
        // stays unchanged.
        if (valueList != null && valueList.size() > 0) {
            // 将实体转换成json字符串
            String listString = Constants.gson.toJson(valueList);
            context.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE)
                    .edit().putString(keyString, listString).commit();

        }
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        context.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String getString2(Context context, String key, String defvalue) {
        SharedPreferences preferences = context.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE);
        return preferences.getString(key, defvalue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defvalue) {
        SharedPreferences preferences = context.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defvalue);
    }
}
