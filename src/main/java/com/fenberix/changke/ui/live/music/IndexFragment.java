/*
 * Shows one of two index lists in an XRecyclerView, picked by the type argument: song tags for
 * CAGEGORY and singer categories for every other value. newInstance stores the type in the
 * arguments, onCreate reads it back, and onCreateView builds the matching adapter over a list this
 * fragment owns and sends one request. A successful response refills that list in place and
 * notifies the adapter; an unsuccessful result shows the server message, and errors change
 * nothing. Paging and pull-to-refresh are switched off, so the list loads once per view creation.
 */
package com.fenberix.changke.ui.live.music;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.SongLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.song.QuerySingerCategorysResp;
import com.fenberix.changke.network.http.song.QuerySongTagsResp;
import com.fenberix.changke.network.http.song.model.QuerySingerCategory;
import com.fenberix.changke.network.http.song.model.QuerySongTag;
import com.fenberix.changke.ui.live.music.adapter.SingerCategoryAdapter;
import com.fenberix.changke.ui.live.music.adapter.SongTagAdapter;
import com.fenberix.changke.ui.main.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 歌手索引   分类索引
 */

public class IndexFragment extends BaseFragment {

    public static final int SINGER = 0;   //歌手索引
    public static final int CAGEGORY = 1; //分类索引

    private static final String ARG_TYPE = "ARG_TYPE";
    @BindView(R.id.list)
    XRecyclerView list;

    /**
     * Stays SINGER when the fragment has no arguments or the key is missing.
     */
    private int type = SINGER;


    /**
     * The adapters hold these same list objects, so responses refill them in place and then notify
     * instead of swapping lists.
     */
    List<QuerySongTag> mSongTags = new ArrayList<>();
    SongTagAdapter mTagAdapter;

    List<QuerySingerCategory> mSingerCategorys = new ArrayList<>();
    SingerCategoryAdapter mSingerAdapter;

    /**
     * Only the type travels in the arguments, so it survives fragment recreation.
     */
    public static IndexFragment newInstance(int type) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, SINGER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        ButterKnife.bind(this, view);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Any type other than CAGEGORY, including unknown values, takes the singer category
        // branch.
        if (type == CAGEGORY) {
            mTagAdapter = new SongTagAdapter(mSongTags);
            list.setAdapter(mTagAdapter);
            // Sent on every view creation, so a recreated view reloads the list and the response
            // replaces the old contents.
            querySongTagsReq();
        } else {
            mSingerAdapter = new SingerCategoryAdapter(mSingerCategorys);
            list.setAdapter(mSingerAdapter);
            querySingerCategorysReq();
        }
        // With both off the list never asks for more, so this single request is all it shows.
        list.setLoadingMoreEnabled(false);
        list.setPullRefreshEnabled(false);
        return view;
    }

    private void querySongTagsReq() {
        // The adapter used in the response is mTagAdapter, which exists only on the CAGEGORY path
        // that calls this method.
        SongLogic.QuerySongTagsReq(50, 0, new Base64Callback<QuerySongTagsResp>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(QuerySongTagsResp response) {
                LogUtils.d(response);
                // On a non-success result only the message is shown and the list is left
                // untouched.
                if (!response.getResult().equals(ResultCode.SUCCESS)) {
                    showToast(response.getMsg());
                } else {
                    // A success without a tag list keeps the earlier contents.
                    if (response.getQuerySongTags() != null) {
                        // Replaces whatever the list already holds.
                        mSongTags.clear();
                        mSongTags.addAll(response.getQuerySongTags());
                        mTagAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void querySingerCategorysReq() {
        SongLogic.querySingerCategorysReq(50, 0, new Base64Callback<QuerySingerCategorysResp>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(QuerySingerCategorysResp response) {
                // Unlike the tag request, the response is logged only after the success check.
                if (!response.getResult().equals(ResultCode.SUCCESS)) {
                    showToast(response.getMsg());
                } else {
                    LogUtils.d(response);
                    // Clear then addAll keeps the adapter's list object, so the same notify
                    // pattern works.
                    if (response.getQuerySingerCategorys() != null) {
                        mSingerCategorys.clear();
                        mSingerCategorys.addAll(response.getQuerySingerCategorys());
                        mSingerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


}
