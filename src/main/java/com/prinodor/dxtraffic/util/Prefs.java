/*
 * Stores and reads strings in the private preferences file traffic_sp. save uses commit, which
 * writes synchronously, and load returns def for an absent key.
 */
package com.prinodor.dxtraffic.util;

import android.content.Context;

public class Prefs
{
    public static void save(Context context, String key, String value)
    {
        context.getSharedPreferences("traffic_sp", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
    
    public static String load(Context context, String key, String def)
    {
        return context.getSharedPreferences("traffic_sp", Context.MODE_PRIVATE).getString(key, def);
    }
    
}
