package com.fenberix.changke.ui.widget.clickable.adapter;

import com.fenberix.changke.ui.widget.clickable.holder.ClickableViewHolder;

/**
 * An adapter that can hand out the clickable row shown at a list position (null when that row is
 * not on screen or is not clickable).
 */
public interface ItemHolderProvider {
    ClickableViewHolder getClickableViewHolder(int position);

    int getCount();
}
