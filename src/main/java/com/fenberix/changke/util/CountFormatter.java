package com.fenberix.changke.util;

import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.utils.NumberFormatUtils;

/**
 * Counts (viewers, praise, 唱点) and user levels on the live screens.
 */
public class CountFormatter {

    /** 9999 → "9999", 12345 → "1.2万"; null → "0". */
    public static String format(Number count) {
        return count == null ? "0" : NumberFormatUtils.formatCount(count.longValue());
    }

    /** Shows "LV n" in the badge; a missing or negative level hides it. */
    public static void setLevel(Integer level, TextView view) {
        if (view == null) {
            return;
        }
        if (level == null || level < 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText("LV" + level);
        }
    }
}
