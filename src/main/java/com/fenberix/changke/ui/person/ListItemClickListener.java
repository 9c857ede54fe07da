package com.fenberix.changke.ui.person;

import android.content.Intent;

import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.ui.fouce.MVPlayerActivity;
import com.fenberix.changke.ui.person.adapter.ListAdapter;

/**
 * A work opened from the list plays in the MV player screen.
 */
class ListItemClickListener implements ListAdapter.OnMVItemClickListener {
    private final ListFragment fragment;

    ListItemClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMVItemClick(QueryMVInfo mv) {
        Intent intent = new Intent(fragment.getActivity(), MVPlayerActivity.class);
        intent.putExtra("mvId", mv.getMvId());
        fragment.startActivity(intent);
    }
}
