/*
 * Wraps Android logging and short toasts. The debug, info and error methods write only when
 * ApiConfig.debug is true, under an empty tag. Each turns its argument into text by string
 * concatenation, so null logs as "null".
 */
package com.prinodor.dxtraffic.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.prinodor.dxtraffic.config.ApiConfig;

public class Logger
{
    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Alias of showToast.
     */
    public static void toast(Context context, String msg)
    {
        showToast(context, msg);
    }
    
    public static void log(Object obj)
    {
        debug(obj);
    }
    
    public static void debug(Object obj)
    {
        if (ApiConfig.debug)
        {
            Log.d("", obj + "");
        }
    }
    
    public static void info(Object obj)
    {
        if (ApiConfig.debug)
        {
            Log.i("", obj + "");
        }
    }
    
    public static void error(Object obj)
    {
        if (ApiConfig.debug)
        {
            Log.e("", obj + "");
        }
    }
}
