package com.fenberix.changke.ui.home.adapter;

import android.view.View;

import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.util.ChatLauncher;

/** The anchor's avatar on a room row opens the anchor's home page. */
class AnchorIconClickListener implements View.OnClickListener {
    private final QueryRoomInfo room;

    AnchorIconClickListener(RoomViewAdapter.RoomViewHolder holder, QueryRoomInfo room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        ChatLauncher.openUserPage(v.getContext(), room.getAnchorId());
    }
}
