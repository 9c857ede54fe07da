/*
 * Inflates or recycles an adapter row and caches its child views: get() builds a new holder when
 * no row is passed, otherwise reuses the one stored in the row's tag and refreshes its position,
 * and getView() looks each id up once per holder.
 */
package com.fenberix.changke.ui.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AdapterViewHolder {
	
	private final SparseArray<View> views;
	private View convertView;
    private int position;
	
	private AdapterViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() relies on this tag to recover the holder from a recycled row.
        convertView.setTag(this);
	}
	
	public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		AdapterViewHolder holder = null;
        if (convertView == null) {
            holder = new AdapterViewHolder(context, parent,  layoutId, position);
        } else {
            holder = (AdapterViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
	}

	public View getConvertView() {
        return convertView;
    }

    /**
     * 通过控件的Id获取对应的控件，如果没有则加入views
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id that is not found caches null, so it is searched for again on the next call.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
