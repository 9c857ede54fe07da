package com.fenberix.changke.ui.widget.clickable.holder;

import android.view.View;

/**
 * A list row that handles a tap and a long press on itself.
 */
public interface ClickableViewHolder {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
