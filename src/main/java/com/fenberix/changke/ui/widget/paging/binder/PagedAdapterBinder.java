package com.fenberix.changke.ui.widget.paging.binder;

import android.view.View;

import com.fenberix.changke.ui.widget.clickable.adapter.ItemHolderProvider;
import com.fenberix.changke.ui.widget.clickable.holder.ClickableViewHolder;

/**
 * Joins a list view and its adapter: taps and long presses on a row that the list reports (through
 * its ItemViewSource) go to that row's ClickableViewHolder.
 */
public class PagedAdapterBinder {

    private final ItemHolderProvider provider;

    public PagedAdapterBinder(ItemHolderProvider provider, ItemViewSource source) {
        this.provider = provider;
        source.bind(this);
    }

    public void onItemClick(View view, int position) {
        ClickableViewHolder holder = provider.getClickableViewHolder(position);
        if (holder != null) {
            holder.onItemClick(view, position);
        }
    }

    public boolean onItemLongClick(View view, int position) {
        ClickableViewHolder holder = provider.getClickableViewHolder(position);
        if (holder != null) {
            holder.onItemLongClick(view, position);
        }
        return holder != null;
    }

    /** A list view that reports taps and long presses on its rows to a binder. */
    public interface ItemViewSource {
        void bind(PagedAdapterBinder binder);
    }
}
