/*
 * Shows a pageable list of notifications of one kind: comments, praises or, for any other type
 * string, fans. newInstance stores the type in the fragment arguments. onCreateView reads the type
 * back and sets up an XRecyclerView with pull-to-refresh and load-more enabled. It registers this
 * fragment as the loading listener before setRefreshing(true), so the first load goes through
 * onRefresh. onRefresh resets offset to 0 before it requests a page. onLoadMore requests a page
 * with the current offset. Results go to a NotifyQueryCallback for this fragment.
 */
package com.fenberix.changke.ui.im.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.MsgLogic;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;
import com.fenberix.changke.ui.im.adapter.NotifyItemAdapter;
import com.fenberix.changke.ui.main.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.util.ChatLauncher;

import java.util.ArrayList;
import java.util.List;

/***
 * 最新消息 :粉丝、评论、点赞
 ***/
public class NotifyMessageFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,NotifyItemAdapter.OnHeadIconClickListener,
        XRecyclerView.LoadingListener {
    TextView emptyView;
    XRecyclerView recyclerView;
    NotifyItemAdapter adapter;
    /**
     * Created with the fragment and passed to the adapter. onItemClick reads rows from it by
     * position.
     */
    List<QueryNotifyInfo> notifies = new ArrayList<>();
    private String type;
    /**
     * Start of the next page to request. Only onRefresh sets it back to 0.
     */
    int offset = 0;
    /**
     * Each request asks for at most 16 notifications.
     */
    int pageSize = 16;
    public final static String TAG = NotifyMessageFragment.class.getSimpleName();

    public static NotifyMessageFragment newInstance(String type) {
        // Logs the type before it is stored in the arguments.
        Log.d(TAG,"type:"+type);
        NotifyMessageFragment fragment = new NotifyMessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_message, container, false);
        // The type has to be in the arguments, as newInstance puts it there, because every later
        // branch calls equals on it.
        type = getArguments().getString("type");
        emptyView = (TextView) view.findViewById(R.id.tv_empty_view);
        // The empty view starts blank. emptyHint gives the text for each type.
        emptyView.setText("");
        recyclerView = (XRecyclerView)view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new NotifyItemAdapter(getContext(), notifies);
        adapter.setOnItemClickListener(this);
        adapter.setOnHeadIconClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // Comes after setLoadingListener, so the refresh it starts reaches onRefresh.
        recyclerView.setRefreshing(true);
        return view;
    }

    private void requestNotifies(String type) {
        String queryNotifyType;
        // Maps the type to the query code: "type_comment" gives "203", "type_praise" gives "202",
        // and anything else gives "201".
        if (type.equals("type_comment")) {
            queryNotifyType = "203";
        } else if (type.equals("type_praise")) {
            queryNotifyType = "202";
        } else {
            queryNotifyType = "201";
        }
        MsgLogic.queryMyNotifyReq(offset, pageSize, queryNotifyType, new NotifyQueryCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryNotifyInfo qni = notifies.get(position);
        // Only in the fans list (neither comment nor praise) does tapping a row open that user's
        // page. Comment and praise rows react only through onHeadIconClick.
        if (!(type.equals("type_comment") || type
                .equals("type_praise"))) {
            ChatLauncher.openUserPage(getContext(),qni.getFenberixId());
        }
    }

    @Override
    public void onHeadIconClick(QueryNotifyInfo qni) {
        // Opens the sender's page whatever the list type.
        ChatLauncher.openUserPage(getContext(),qni.getFenberixId());
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before the request is sent. setNoMore(false) turns load-more
        // back on after an earlier end of list.
        offset = 0;
        requestNotifies(type);
        recyclerView.setNoMore(false);
    }

    @Override
    public void onLoadMore() {
        // Uses the current offset, so the page requested depends on where the offset has been
        // moved to since the last refresh.
        requestNotifies(type);
    }

    final String emptyHint() {
        // Follows the same three-way split as requestNotifies: any unknown type falls back to the
        // fans text.
        if (type.equals("type_comment")) {
            return getString(R.string.empty_notify_comment);
        } else if (type.equals("type_praise")) {
            return getString(R.string.empty_notify_praise);
        } else {
            return getString(R.string.empty_notify_fans);
        }
    }
}
