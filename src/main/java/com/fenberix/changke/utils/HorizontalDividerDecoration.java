/*
 * RecyclerView decoration that sets each item's offset from the divider's intrinsic height,
 * according to the item's position in the adapter.
 */
package com.fenberix.changke.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;

public class HorizontalDividerDecoration extends ListDividerDecoration {

    public HorizontalDividerDecoration(Context context) {
        super(context, 1);
    }

    public HorizontalDividerDecoration(Context context, @DrawableRes int resId, int orientation) {
        super(context, 1, resId, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPos, RecyclerView parent) {
        // The first item gets a negative top offset of one divider height, the last item gets
        // none, and every other item gets one divider height below it. With a single item, the
        // first-item rule applies.
        int childCount = parent.getAdapter().getItemCount();
        if (itemPos == 0) {
            outRect.set(0, -divider.getIntrinsicHeight(), 0, 0);
        } else if (itemPos == childCount - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
