/*
 * Shows one pageable list of songs whose source is picked by a type code passed in the fragment
 * arguments. onCreateView binds the list, attaches a SongAdapter that shares the fragment's
 * mSongInfo list, and loads page 0 through either querySongsReq or searchSongsReq. onLoadMore
 * raises page and asks for the next page through the same route. Each response appends to
 * mSongInfo and refreshes the adapter, and a short page switches off further loading. search
 * restarts the search route from page 0 with a new keyword.
 */
package com.fenberix.changke.ui.live.music;

import android.os.Bundle;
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
import com.fenberix.changke.network.http.song.QuerySongsResp;
import com.fenberix.changke.network.http.song.SearchSongsResp;
import com.fenberix.changke.network.http.song.model.QuerySongInfo;
import com.fenberix.changke.ui.live.music.adapter.SongAdapter;
import com.fenberix.changke.ui.main.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SongFragment extends BaseFragment implements  XRecyclerView.LoadingListener{
    /**
     * The type codes choose the request route in onCreateView and onLoadMore; a value outside
     * these five loads nothing.
     */
    public static final int RECOMMEND=0;
    public static final int SEARCH=1;
    public static final int CATEGORY_TAG=2;
    public static final int SELETED=3;
    public static final int QUERY_SINGER=4;

    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_TAG = "ARG_TAG";
    private static final String ARG_SINGER = "ARG_SINGER";
    /**
     * RECOMMEND stays in effect when the fragment has no arguments.
     */
    private int type=RECOMMEND;
    private int tagId;
    private int singerId;
    static final String TAG=SongFragment.class.getSimpleName();
    SongAdapter mSongAdapter;

    List<QuerySongInfo> mSongInfo=new ArrayList<>();
    @BindView(R.id.list)
    XRecyclerView list;
    /**
     * Each request asks for pageSize items; page is the zero-based index of the last page
     * requested.
     */
    int pageSize=20;
    private int page=0;


    public static SongFragment newInstance(int type,int tagId,int singer) {
        SongFragment fragment = new SongFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_TAG, tagId);
        args.putInt(ARG_SINGER,singer);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Only the type is stored here, so getInt in onCreate reads the missing tag and singer keys as
     * 0.
     */
    public static SongFragment newInstance(int type) {
        SongFragment fragment = new SongFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SongFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            tagId=getArguments().getInt(ARG_TAG);
            singerId=getArguments().getInt(ARG_SINGER);
            Log.d(TAG,"type:"+type+" tagId:"+tagId+" singerId:"+singerId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_song_list, container, false);
        ButterKnife.bind(this,view);
        // Set the adapter
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mSongAdapter=new SongAdapter(mSongInfo);
        list.setAdapter(mSongAdapter);
        list.setPullRefreshEnabled(false);

        //加载歌曲
        if (!mSongInfo.isEmpty()){
            // The retained list already holds the loaded pages.
        }else if (type==RECOMMEND){
            // Each list type passes its own string code, and only the category and singer routes
            // pass their stored tagId or singerId; the other ids are sent as 0.
            querySongsReq(0,"1",0,page);
        }else if (type==SELETED){
            querySongsReq(0,"2",0,page);
        }else if (type==CATEGORY_TAG){
            querySongsReq(tagId,"3",0,page);
        }else if (type==QUERY_SINGER){
            querySongsReq(0,"4",singerId,page);
        }else if (type==SEARCH){
            searchSongsReq(page);
        }


        // The listener is set after the first request, so load-more calls go through onLoadMore
        // and ask for page 1 and onward.
        list.setLoadingListener(this);

        return view;
    }

    private String keyword;
    /**
     * Resetting page to 0 makes the response clear the old results instead of appending to them.
     */
    public void search(String keyword){
        this.keyword=keyword;
        page=0;
        searchSongsReq(page);
    }
    //搜索歌曲
    private void searchSongsReq(final int page){
        SongLogic.searchSongsReq(keyword, pageSize, page, new Base64Callback<SearchSongsResp>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG,"searchSongsReq failed",e);
                list.refreshComplete();
                // A failed page is rolled back only while it is still the current page and above
                // 0. For example, if page 2 fails, page drops to 1, so the next onLoadMore asks
                // for page 2 again.
                if (SongFragment.this.page==page&&page>0) SongFragment.this.page--;

            }

            @Override
            public void onResponse(SearchSongsResp resp) {
                Log.d(TAG,resp.toString());
                list.refreshComplete();
                if (resp.getResult().equals(ResultCode.SUCCESS)){
                    // Page 0 replaces the list with the new search results; later pages append to
                    // it.
                    if (page==0) mSongInfo.clear();
                    if (resp.getQuerySongInfos()!=null)
                    mSongInfo.addAll(resp.getQuerySongInfos());
                    mSongAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize ends paging. For example, 13 results against a
                    // pageSize of 20 call setNoMore.
                    if (resp.getQuerySongInfos()==null||resp.getQuerySongInfos().size()<pageSize) list.setNoMore(true);
                }
            }
        });

    }

    /**
     * Unlike the search route, this route never clears mSongInfo; every successful page is
     * appended to it.
     */
    private void querySongsReq(int tagId,String type,int singerId,final int page){
        SongLogic.querySongsReq(type, tagId, singerId, page, pageSize, new Base64Callback<QuerySongsResp>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG,"querySongsReq failed",e);
                list.refreshComplete();
                if (SongFragment.this.page==page&&page>0) SongFragment.this.page--;

            }

            @Override
            public void onResponse(QuerySongsResp resp) {
                list.refreshComplete();
                // refreshComplete still runs for a null response, so the loading footer is reset
                // before the early return.
                if (resp==null)return;
                if (ResultCode.SUCCESS.equals(resp.getResult())){
                    if (resp.getQuerySongInfos()!=null){
                        mSongInfo.addAll(resp.getQuerySongInfos());
                        mSongAdapter.notifyDataSetChanged();
                    }
                    if (resp.getQuerySongInfos()==null||resp.getQuerySongInfos().size()<pageSize) list.setNoMore(true);
                }
            }
        });
    }



    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        //加载歌曲
        if (type==RECOMMEND){
            // The pre-increment raises page before the call, so after the initial page 0 the first
            // load-more requests page 1.
            querySongsReq(0,"1",0,++page);
        }else if (type==SELETED){
            querySongsReq(0,"2",0,++page);
        }else if (type==CATEGORY_TAG){
            querySongsReq(tagId,"3",0,++page);
        }else if (type==QUERY_SINGER){
            querySongsReq(0,"4",singerId,++page);
        }else if (type==SEARCH){
            searchSongsReq(++page);
        }

    }


}
