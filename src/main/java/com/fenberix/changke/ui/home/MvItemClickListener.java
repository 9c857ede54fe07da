package com.fenberix.changke.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenberix.changke.ui.fouce.MVPlayerActivity;

/** A found MV opens in the MV player. */
class MvItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    MvItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.mvs.size()) {
            return;
        }
        Intent intent = new Intent(activity, MVPlayerActivity.class);
        intent.putExtra("mvId", activity.mvs.get(position).getMvId());
        activity.startActivity(intent);
    }
}
