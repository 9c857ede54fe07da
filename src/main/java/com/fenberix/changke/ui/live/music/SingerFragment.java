/*
 * Lists singers page by page in an XRecyclerView, either for one category (CATEGROY) or for a
 * keyword search (SEARCH). onCreateView builds the adapter over mSingerInfos and requests page 0
 * for the mode; onLoadMore advances page and requests the next one, and search resets to page 0
 * with a new keyword. Both callbacks end the load-more state, add the results, and mark the list
 * as having no more when a page returns fewer than pageSize items. The page field, keyword and
 * mSingerInfos are shared by every request and callback.
 */
package com.fenberix.changke.ui.live.music;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.SongLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.song.QuerySingersResp;
import com.fenberix.changke.network.http.song.SearchSingersResp;
import com.fenberix.changke.network.http.song.model.QuerySingerInfo;
import com.fenberix.changke.ui.live.music.adapter.SingerAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SingerFragment extends Fragment implements XRecyclerView.LoadingListener {

    static final String TAG = SingerFragment.class.getSimpleName();

    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_CATEGORY = "ARG_CATEGORY";

    public static final int CATEGROY = 1;  //歌手分类
    public static final int SEARCH = 2;   //搜索

    @BindView(R.id.list)
    XRecyclerView list;

    private int type = CATEGROY;
    /**
     * Stays 0 when the fragment was made with newInstance(type), since getInt defaults to 0.
     */
    private int categoryId = 0;

    List<QuerySingerInfo> mSingerInfos = new ArrayList<>();
    SingerAdapter mAdapter;

    /**
     * Zero-based page index. Load-more increments it before requesting, and a failed later page
     * steps it back so the next load-more asks for it again.
     */
    private int page = 0;
    int pageSize = 20;

    private String keyword;


    public static SingerFragment newInstance(int type, int categoryId) {
        SingerFragment fragment = new SingerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_CATEGORY, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts no category in the arguments, so categoryId reads 0.
     */
    public static SingerFragment newInstance(int type) {
        SingerFragment fragment = new SingerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt without a default yields 0 for a missing type, which matches neither
            // constant, so no request or load-more is sent.
            type = getArguments().getInt(ARG_TYPE);
            categoryId = getArguments().getInt(ARG_CATEGORY);
            Log.d(TAG, "type:" + type + " category:" + categoryId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        ButterKnife.bind(this, view);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Passes whether this is category mode as the adapter's second argument.
        mAdapter = new SingerAdapter(mSingerInfos, type == CATEGROY);
        list.setAdapter(mAdapter);
        list.setPullRefreshEnabled(false);
        list.setLoadingListener(this);

        switch (type) {
            case CATEGROY:
                // A kept fragment instance keeps mSingerInfos and page when its view is rebuilt;
                // loading only when empty avoids appending the same singers again.
                if (mSingerInfos.isEmpty()) {
                    querySingerReq(page);
                }
                break;
            case SEARCH:
                // Runs on each view creation with whatever keyword is set, which is null until
                // search has been called.
                searchSingerReq(page);
                break;
        }

        return view;
    }

    /**
     * Uses list, so it needs the view to exist. Old results are cleared only when the page 0
     * response arrives, not here.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 0;
        list.setNoMore(false);
        searchSingerReq(page);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        switch (type) {
            case CATEGROY:
                // Pre-increment: from page 0 this requests page 1, and if that request errors page
                // returns to 0 so the next load-more asks for 1 again.
                querySingerReq(++page);
                break;
            case SEARCH:
                searchSingerReq(++page);
                break;
        }
    }

    private void searchSingerReq(final int page) {
        // Argument order here is page then pageSize, the reverse of querySingerReq.
        SongLogic.searchSingersReq(keyword, page, pageSize, new Base64Callback<SearchSingersResp>() {
            @Override
            public void onError(Call call, Exception e) {
                list.loadMoreComplete();
                // Steps back only if page has not moved since; a page-2 request that errors after
                // search reset page to 0 leaves page at 0.
                if (page > 0 && SingerFragment.this.page == page) {
                    SingerFragment.this.page--;
                }
            }

            @Override
            public void onResponse(SearchSingersResp response) {
                list.loadMoreComplete();
                // A non-success result leaves page advanced; only onError steps it back.
                if (response.getResult().equals(ResultCode.SUCCESS)) {
                    // a new search replaces the previous results
                    if (page == 0) {
                        mSingerInfos.clear();
                    }
                    if (response.getQuerySingerInfos() != null) {
                        mSingerInfos.addAll(response.getQuerySingerInfos());
                    }
                    // Notifies even when no list came back, since page 0 may have just been
                    // cleared.
                    mAdapter.notifyDataSetChanged();
                    // With pageSize 20, a page of 13 singers ends loading; exactly 20 keeps it
                    // open, and a following empty page then sets no more.
                    if (response.getQuerySingerInfos() == null || response.getQuerySingerInfos().size() < pageSize) {
                        list.setNoMore(true);
                    }
                }
            }
        });
    }

    private void querySingerReq(final int page) {
        // pageSize comes before page in this call, so the two must not be swapped to match
        // searchSingerReq.
        SongLogic.querySingersReq("2", "", categoryId, pageSize, page, new Base64Callback<QuerySingersResp>() {
            @Override
            public void onError(Call call, Exception e) {
                list.loadMoreComplete();
                // Same rollback rule as the search error path, guarded against a page that has
                // since moved.
                if (page > 0 && SingerFragment.this.page == page) {
                    SingerFragment.this.page--;
                }
            }

            @Override
            public void onResponse(QuerySingersResp response) {
                Log.d(TAG, response.toString());
                list.loadMoreComplete();
                if (response.getResult().equals(ResultCode.SUCCESS)) {
                    if (response.getQuerySingerInfos() != null) {
                        // Category results are only ever appended, never cleared.
                        mSingerInfos.addAll(response.getQuerySingerInfos());
                        // Notified only when singers arrived, since nothing is ever cleared on
                        // this path.
                        mAdapter.notifyDataSetChanged();
                    }
                    // Same end-of-data rule as search: a missing or short page switches load-more
                    // off for good, since only search turns it back on.
                    if (response.getQuerySingerInfos() == null || response.getQuerySingerInfos().size() < pageSize) {
                        list.setNoMore(true);
                    }

                }

            }
        });
    }

}
