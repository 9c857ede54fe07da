package com.aliyun.demo.effects.control;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表项之间的间距 (像素), 第一项左侧不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : mSpace, 0, 0, 0);
    }
}
