package com.fenberix.changke.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Screen size, dp to px, and single-line width limits for nickname and title text views.
 */
public class DensityUtil2 {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Nickname in a list row: one line, at most half the screen wide, "…" at the end. */
    public static void adjustTextView(Context context, TextView textView) {
        limitWidth(textView, getScreenWidth(context) / 2);
    }

    public static void adjustTextWidth(Context context, TextView textView) {
        limitWidth(textView, getScreenWidth(context) / 2);
    }

    public static void limitTextViewWidth(Context context, TextView textView) {
        limitWidth(textView, getScreenWidth(context) / 2);
    }

    public static void setTextStyle(Context context, TextView textView) {
        limitWidth(textView, getScreenWidth(context) / 2);
    }

    /** Toolbar or dialog title: one line, at most two thirds of the screen wide. */
    public static void adjustTitleView(Context context, TextView textView) {
        limitWidth(textView, getScreenWidth(context) * 2 / 3);
    }

    public static void applyTextStyle(Context context, TextView textView) {
        limitWidth(textView, getScreenWidth(context) * 2 / 3);
    }

    private static void limitWidth(TextView textView, int maxWidth) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxWidth(maxWidth);
    }
}
