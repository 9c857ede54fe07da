/*
 * Shows a paged list of MV entries for the id in the fragment arguments, two items per request. A
 * ListAdapter is paired with the ListView through PagedAdapterBinder. onCreateView binds the
 * views, reads the id and requests page 0. Only after that does it build the adapter and attach
 * layout, scroll and item click listeners, each given this fragment. The paging fields and the
 * views are package-private so those classes can update them. loadNextPage raises page before each
 * further request.
 */
package com.fenberix.changke.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.ui.person.adapter.ListAdapter;
import com.fenberix.changke.ui.widget.paging.binder.PagedAdapterBinder;
import com.fenberix.changke.ui.widget.list.wrapper.ListViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends HeaderViewPagerFragment {


    private Long fenberixId;


    int headerOffset;


    private int page = 0;
    int pageSize = 2;
    List<QueryMVInfo> mvList = new ArrayList<>();
    boolean hasMore = true;
    int scrollState;


    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_notice)
    TextView tvNotice;


    ListAdapter adapter;
    PagedAdapterBinder pagedAdapterBinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.layout_list, container, false);
        ButterKnife.bind(this, rootView);

        // Bundle.getLong gives 0 when the "yunvaid" key is absent, and getArguments() must be
        // non-null.
        fenberixId = getArguments().getLong("yunvaid");

        loadFirstPage();

        setupAdapter();
        return rootView;

    }

    private void setupAdapter() {
        adapter = new ListAdapter(getActivity());
        // PagedAdapterBinder gets the same adapter that is set on lvList below, with the list view
        // wrapped in a ListViewWrapper.
        pagedAdapterBinder = new PagedAdapterBinder(adapter, new ListViewWrapper(lvList));
        lvList.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));

        lvList.setOnScrollListener(new ListScrollListener(this));

        adapter.setOnMVItemClickListener(new ListItemClickListener(this));
        lvList.setAdapter(adapter);
    }


    final void loadNextPage() {
        page++;

        MVLogic.queryMVsReq(fenberixId, "3", page, pageSize, new ListNextPageCallback(this));
    }

    private void loadFirstPage() {
        page = 0;

        MVLogic.queryMVsReq(fenberixId, "3", page, pageSize, new ListFirstPageCallback(this));
    }

    public void onListFragmentInteraction(String item) {

    }

    @Override
    public View getScrollableView() {
        return lvList;
    }


    @Override
    public void refresh() {
        // mvList starts as an empty list, so this reloads page 0. Unlike the grid version, it
        // neither clears mvList nor notifies the adapter first.
        if (mvList != null) {
            loadFirstPage();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放glide图片占用的内存
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            // clearMemory must run on the main thread, so on any other thread the call is skipped.
            Glide.get(getActivity().getApplicationContext()).clearMemory();
        }

    }


    @Override
    public void onStop() {
        super.onStop();

        // The adapter is created by setupAdapter during onCreateView, and the stop is passed on to
        // it.
        adapter.onStop();

    }
}
