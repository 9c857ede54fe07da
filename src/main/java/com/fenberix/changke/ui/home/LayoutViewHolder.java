/*
 * Generic RecyclerView holder that inflates its own item layout and offers an empty bindData hook
 * for typed data.
 */
package com.fenberix.changke.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * ViewHolder
 */
public class LayoutViewHolder<T> extends RecyclerView.ViewHolder {

    public LayoutViewHolder(int layoutId,
                            final ViewGroup parent, final int viewType) {

        // Inflates with attachToRoot false: parent only supplies layout params, while RecyclerView
        // adds the item view itself.
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, parent, false));
    }

    /**
     * Does nothing here; a subclass can override it to fill its views for the given item.
     */
    public void bindData(T data, int position) {

    }
}
