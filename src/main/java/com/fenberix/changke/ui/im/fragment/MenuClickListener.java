package com.fenberix.changke.ui.im.fragment;

import android.app.Dialog;

import com.fenberix.changke.main.App;
import com.fenberix.changke.provider.dao.ChatMessageDao;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.ui.dialog.CenterListMenuDialog;
import com.fenberix.changke.ui.menu.MenuItem2;

/**
 * The long-press menu of a conversation: 1 pins it (or unpins a pinned one), 2 deletes it. The
 * list reloads itself from the provider.
 */
class MenuClickListener implements CenterListMenuDialog.MenuSelectionListener {

    private final MessageFragment fragment;
    private final ChatMessage msgInfo;

    MenuClickListener(MessageFragment fragment, ChatMessage msgInfo) {
        this.fragment = fragment;
        this.msgInfo = msgInfo;
    }

    @Override
    public void onMenuItemSelected(MenuItem2 item, Dialog dialog) {
        Long fenberixId = App.getInstance().getFenberixId();
        switch (item.getId()) {
            case 1:
                boolean pinned = msgInfo.getTopTime() != null && msgInfo.getTopTime() > 0L;
                ChatMessageDao.updateTopTime(fragment.getContext(), fenberixId, msgInfo.getChatUserId(),
                        pinned ? 0L : System.currentTimeMillis());
                break;
            case 2:
                ChatMessageDao.deleteChat(fragment.getContext(), fenberixId, msgInfo.getChatUserId());
                break;
        }
        dialog.dismiss();
    }
}
