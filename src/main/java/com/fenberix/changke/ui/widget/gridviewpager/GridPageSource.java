package com.fenberix.changke.ui.widget.gridviewpager;

import android.view.View;
import android.widget.ListAdapter;

import java.util.List;

/**
 * What a GridViewPager shows: the items, the grid size of a page, an adapter for one page's slice
 * of the items, and what a tap on an item does (position counts in the whole list).
 */
public abstract class GridPageSource<T> {

    List<T> dataList;
    int rows;
    int columns;

    public GridPageSource(List<T> dataList, int rows, int columns) {
        this.dataList = dataList;
        this.rows = rows;
        this.columns = columns;
    }

    public abstract ListAdapter createAdapter(List<T> pageItems, int page);

    public abstract void onItemClick(View view, int position);
}
