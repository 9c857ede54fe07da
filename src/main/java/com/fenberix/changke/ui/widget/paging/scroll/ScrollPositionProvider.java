package com.fenberix.changke.ui.widget.paging.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenberix.changke.ui.widget.paging.binder.PagedAdapterBinder;

/**
 * RecyclerView side of a PagedAdapterBinder: finds the row under a tap or long press and its
 * position in the layout manager, and reports them. Touches still reach the rows' own views.
 */
public class ScrollPositionProvider implements PagedAdapterBinder.ItemViewSource {

    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public ScrollPositionProvider(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void bind(final PagedAdapterBinder binder) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    binder.onItemClick(child, layoutManager.getPosition(child));
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    binder.onItemLongClick(child, layoutManager.getPosition(child));
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }
}
