package com.fenberix.changke.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class TitleBarUtils {

    /** Height of a title bar: the theme's actionBarSize, 56dp where the theme sets none. */
    public static int getTitleBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, DensityUtil2.dpToPx(context, 56));
        a.recycle();
        return height;
    }
}
