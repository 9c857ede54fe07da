package com.fenberix.changke.ui.im.adapter;

import android.view.View;

/**
 * A tap on a conversation row hands its message to the adapter's click listener.
 */
class MessageItemClickListener implements View.OnClickListener {

    private final MessageItemAdapter2.MessageViewHolder holder;
    private final MessageItemAdapter2 adapter;

    MessageItemClickListener(MessageItemAdapter2.MessageViewHolder holder, MessageItemAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onMessageItemClick(holder.message);
        }
    }
}
