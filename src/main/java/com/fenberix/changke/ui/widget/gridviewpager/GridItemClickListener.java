package com.fenberix.changke.ui.widget.gridviewpager;

import android.view.View;
import android.widget.AdapterView;

/**
 * Turns a tap in one page's grid into the item's position in the whole list and hands it to the
 * pager's GridPageSource. For example, with 2x4 per page, item 3 on page 1 is position 11.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final GridViewPager pager;
    private final int page;

    GridItemClickListener(GridViewPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridPageSource source = pager.source;
        source.onItemClick(view, page * source.rows * source.columns + position);
    }
}
