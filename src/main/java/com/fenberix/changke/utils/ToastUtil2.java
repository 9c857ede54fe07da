/*
 * Shows toasts through two cached Toast instances, one short and one long. The overloads only
 * reorder arguments or resolve a string resource before delegating to showShortToast or
 * showLongToast.
 */
package com.fenberix.changke.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil2 {
    private static Toast shortToast=null;
    private static Toast longToast= null;
    public static void showShortToast(Context mContext,int stringId) {
        String resultString = mContext.getResources().getString(stringId);
        showShortToast(resultString,mContext);
    }

    public static void showLongToast(Context mContext,String result) {
        showLongToast(result,mContext);
    }


    public static void showShortToast(String result, Context mContext) {
        if(null==mContext)
            return;
        // The first call creates the Toast with its context; later calls replace the text and show
        // it again, so rapid messages update one toast instead of queueing many. A null context
        // shows nothing.
        if(null==shortToast){
            shortToast= Toast.makeText(mContext, result, Toast.LENGTH_SHORT);
        }else {
            shortToast.setText(result);
        }
        shortToast.show();
    }

    public static void showShortToast(Context mContext,String result) {
        showShortToast(result,mContext);
    }

    public static void showToast(String result, Context mContext) {
        showShortToast(result, mContext);
    }

    public static void showLongToast(String result, Context mContext) {
        if(null==mContext)
            return;
        if(null==longToast){
            longToast= Toast.makeText(mContext, result, Toast.LENGTH_LONG);
        }else {
            longToast.setText(result);
        }
        longToast.show();
    }
}
