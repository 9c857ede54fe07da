package com.fenberix.changke.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.fenberix.changke.util.ChatLauncher;

/** A found user opens that user's home page (the row reports the user's id). */
class UserItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    UserItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatLauncher.openUserPage(activity, id);
    }
}
