package com.fenberix.changke.ui.im.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.fenberix.changke.util.ChatLauncher;

/**
 * A tap on a chat avatar opens that user's home page.
 */
class AvatarClickListener implements View.OnClickListener {

    private final Context context;
    private final Long fenberixId;

    AvatarClickListener(Context context, Long fenberixId) {
        this.context = context;
        this.fenberixId = fenberixId;
    }

    @Override
    public void onClick(View v) {
        ChatLauncher.openUserPage(context, fenberixId);
    }
}
