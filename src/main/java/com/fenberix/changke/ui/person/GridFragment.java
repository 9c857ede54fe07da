/*
 * Shows a paged grid of MV entries for the id in the fragment arguments. It loads page 0 when the
 * view is created and later pages through loadNextPage. onCreateView binds the views, reads the
 * id, requests the first page, then attaches layout, scroll and click listeners that are each
 * given this fragment. The paging state and the views are package-private so classes in this
 * package can read and update them. refresh empties the list and starts again from page 0.
 */
package com.fenberix.changke.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.ui.person.adapter.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridFragment extends HeaderViewPagerFragment {


    private Long fenberixId;

    private int page = 0;
    int pageSize = 18;
    List<QueryMVInfo> mvList = new ArrayList<>();
    boolean hasMore = true;


    @BindView(R.id.grid)
    GridView gridView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;


    GridAdapter adapter;


    int headerOffset;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.layout_grid, container, false);
        ButterKnife.bind(this, rootView);

        // Bundle.getLong gives 0 when the "yunvaid" key is absent, and getArguments() must be
        // non-null or this line throws.
        fenberixId = getArguments().getLong("yunvaid");

        loadFirstPage();

        setListeners();
        return rootView;

    }

    private void setListeners() {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));

        gridView.setOnScrollListener(new GridScrollListener(this));

        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    private void loadFirstPage() {
        page = 0;

        MVLogic.queryMVsReq(fenberixId, "3", page, pageSize, new GridFirstPageCallback(this));
    }

    public void onListFragmentInteraction(String item) {

    }

    @Override
    public View getScrollableView() {
        return gridView;
    }


    @Override
    public void refresh() {
        if (mvList != null && mvList.size() > 0) {
            mvList.clear();
            adapter.notifyDataSetChanged();
        }
        loadFirstPage();
    }


    final void loadNextPage() {
        // page is raised before the request, so after page 0 the calls ask for pages 1, 2 and so
        // on.
        page++;

        MVLogic.queryMVsReq(fenberixId, "3", page, pageSize, new GridNextPageCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放glide图片占用的内存
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.get(getActivity().getApplicationContext()).clearMemory();
        }
    }
}
