package com.fenberix.changke.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list, one row layout for all items; subclasses fill a row in
 * convertItem.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    protected final int layoutId;

    public SimpleListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void convertItem(ViewHolder helper, T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convertItem(holder, getItem(position));
        return holder.getConvertView();
    }
}
