package com.fenberix.changke.ui.widget.swipeActivity;

import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * Drag helper of SwipeBackLayout: the support library's ViewDragHelper, plus the two settings it
 * keeps private (the fastest fling velocity and the width of the touchable edge).
 */
public class SwipeDragHelper {

    private final ViewDragHelper helper;

    private SwipeDragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static SwipeDragHelper create(ViewGroup forParent, DragHelperCallback callback) {
        return new SwipeDragHelper(ViewDragHelper.create(forParent, callback));
    }

    private void setPrivate(String name, Object value) {
        try {
            Field field = ViewDragHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(helper, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setMinVelocity(float minVel) {
        helper.setMinVelocity(minVel);
    }

    public void setMaxVelocity(float maxVel) {
        setPrivate("mMaxVelocity", maxVel);
    }

    public void setEdgeSize(int size) {
        setPrivate("mEdgeSize", size);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean isEdgeTouched(int edges, int pointerId) {
        return helper.isEdgeTouched(edges, pointerId);
    }

    public boolean checkTouchSlop(int directions, int pointerId) {
        return helper.checkTouchSlop(directions, pointerId);
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    public abstract static class DragHelperCallback extends ViewDragHelper.Callback {
    }
}
