package com.fenberix.changke.ui.im.adapter;

import android.view.View;

import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;

/**
 * A tap on the avatar of a comment notice hands the notice to the head icon listener.
 */
class CommentIconClickListener implements View.OnClickListener {

    private final NotifyItemAdapter.OnHeadIconClickListener listener;
    private final QueryNotifyInfo notifyInfo;

    CommentIconClickListener(NotifyItemAdapter.CommentHolder holder, NotifyItemAdapter.OnHeadIconClickListener listener,
                          QueryNotifyInfo notifyInfo) {
        this.listener = listener;
        this.notifyInfo = notifyInfo;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onHeadIconClick(notifyInfo);
        }
    }
}
