/*
 * Base ListView adapter that serves a list of items and leaves row filling to subclasses. getView
 * asks AdapterViewHolder.get for a holder, built from the given convertView or from layoutResId,
 * then passes it with the item at that position to the abstract bindHolder, and returns the
 * holder's view. The list is kept by reference, and count and item lookup read it directly.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenberix.changke.ui.holder.AdapterViewHolder;

import java.util.List;

public abstract class HolderListAdapter<T> extends BaseAdapter {
    protected final int layoutResId;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;

    public HolderListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    private AdapterViewHolder getHolder(int position, View view, ViewGroup parent) {
        return AdapterViewHolder.get(context, view, parent, layoutResId, position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    public abstract void bindHolder(AdapterViewHolder holder, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder holder = getHolder(position, convertView, parent);
        bindHolder(holder, getItem(position));
        return holder.getConvertView();
    }

}
