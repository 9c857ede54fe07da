/*
 * Spaces RecyclerView items vertically by adding `space` pixels below each item and no side
 * insets, with a one-pixel top inset on the first item only.
 */
package com.fenberix.changke.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 间距
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = space;
        // With space 16, item 0 gets top 1 and bottom 16, and item 1 gets top 0 and bottom 16.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 1;
        }
    }
}
