package com.fenberix.changke.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenberix.changke.ui.fouce.MVPlayerActivity;

/**
 * A work tapped in the grid opens in the MV player.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final GridFragment fragment;

    GridItemClickListener(GridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - fragment.headerOffset;
        if (index >= 0 && index < fragment.mvList.size()) {
            Intent intent = new Intent(fragment.getActivity(), MVPlayerActivity.class);
            intent.putExtra("mvId", fragment.mvList.get(index).getMvId());
            fragment.startActivity(intent);
        }
    }
}
