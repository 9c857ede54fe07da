package com.fenberix.changke.ui.widget.list.wrapper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenberix.changke.ui.widget.paging.binder.PagedAdapterBinder;

/**
 * ListView side of a PagedAdapterBinder: the list's item clicks and long clicks go to the binder.
 */
public class ListViewWrapper implements PagedAdapterBinder.ItemViewSource {

    private final ListView listView;

    public ListViewWrapper(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void bind(final PagedAdapterBinder binder) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binder.onItemClick(view, position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return binder.onItemLongClick(view, position);
            }
        });
    }
}
