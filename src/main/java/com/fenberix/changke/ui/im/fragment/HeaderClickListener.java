package com.fenberix.changke.ui.im.fragment;

import android.content.Intent;
import android.view.View;

import com.fenberix.changke.ui.im.AttentionNotifyActivity;

/**
 * A tap on the notice header opens the notices screen (comments, praise, new fans).
 */
class HeaderClickListener implements View.OnClickListener {

    private final MessageFragment fragment;

    HeaderClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getContext(), AttentionNotifyActivity.class));
    }
}
