package com.fenberix.changke.ui.im.adapter;

import android.view.View;

/**
 * A long press on a conversation row hands its message to the adapter's long-click listener.
 */
class MessageItemLongClickListener implements View.OnLongClickListener {

    private final MessageItemAdapter2.MessageViewHolder holder;
    private final MessageItemAdapter2 adapter;

    MessageItemLongClickListener(MessageItemAdapter2.MessageViewHolder holder, MessageItemAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onMessageItemLongClick(holder.message);
            return true;
        }
        return false;
    }
}
