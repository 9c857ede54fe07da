package com.fenberix.changke.ui.im.adapter;

import android.view.View;

/**
 * A tap on a notice row hands its position to the adapter's item click listener.
 */
class NotifyItemClickListener implements View.OnClickListener {

    private final NotifyItemAdapter adapter;
    private final int position;

    NotifyItemClickListener(NotifyItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, v, position, position);
        }
    }
}
