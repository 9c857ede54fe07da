/*
 * Builds a feed that pages through rooms first and then MVs into one adapter, with pull-to-refresh
 * and load-more. Each room or MV request advances its own offset by the rows it got. A page
 * shorter than requested marks that source as exhausted, so load-more moves on to MVs and then
 * stops. Refresh resets both offsets and flags and clears the list. Tapping a room enters it and
 * tapping an MV opens the player. onStop resets the visible MV rows.
 */
package com.fenberix.changke.ui.fouce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;
import com.fenberix.changke.network.http.room.model.QueryRoomInfoResult;
import com.fenberix.changke.network.http.room.model.QueryRoomResult;
import com.fenberix.changke.ui.fouce.adapter.FouceViewAdapter;
import com.fenberix.changke.ui.main.BaseFragment;
import com.fenberix.changke.ui.widget.paging.binder.PagedAdapterBinder;
import com.fenberix.changke.ui.widget.paging.scroll.ScrollPositionProvider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class FouceFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Holds rooms and MVs mixed, in arrival order, so item clicks check each item's type.
     */
    FouceViewAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Subtracted from click positions so header rows map to no item.
     */
    int headerCount;
    PagedAdapterBinder scrollWrapper;
    /**
     * Offsets count the items received so far from each source and are sent as the start of the
     * next request.
     */
    int roomOffset = 0;
    int mvOffset = 0;
    boolean roomsExhausted = false;
    /**
     * Rows asked for in each room or MV request.
     */
    private int pageSize = 2;
    boolean mvsExhausted = false;

    List<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fouce,
                container, false);
        ButterKnife.bind(this, view);

        initToolbar();

        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FouceViewAdapter(mContext, getActivity());

        // Built from the adapter and a ScrollPositionProvider over the same layout manager and
        // list.
        scrollWrapper = new PagedAdapterBinder(adapter, new ScrollPositionProvider(layoutManager, mRecyclerView));

        mRecyclerView.setRefreshProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The empty view is attached once here and stays for the fragment's life.
        mRecyclerView.setEmptyView(tvEmptyView);
        mRecyclerView.setLoadingListener(this);

        adapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        adapter.setRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The loading listener is already set, so this starts the first load through onRefresh.
        mRecyclerView.setRefreshing(true);
        return view;
    }


    private void initToolbar() {
        if (toolbar != null) {
        }
        toolbar.setTitle("");
        toolbar.inflateMenu(R.menu.menu_person);
        // Both menu items fall through with no action, and returning false leaves the click
        // unhandled here.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_person_menuPerson:

                        break;
                    case R.id.menu_person_setting:

                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * recyclerview 条目监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: with headerCount 1, position 3 reads item index 2, and position 0 is
            // ignored.
            if (position >= headerCount) {
                Object o = adapter.getAdapterItems().get(position - headerCount);//获取适配器数据
                if (o instanceof QueryRoomResult) {
                    QueryRoomResult queryRoomResult = (QueryRoomResult) o;
                    RoomLogic.enterRoom(queryRoomResult, getActivity(), true);

                } else if (o instanceof QueryMVInfo) {
                    QueryMVInfo queryMVInfo = (QueryMVInfo) o;
                    openPlayer(queryMVInfo.getMvId());

                }
            }


        }


    };
    /**
     * 查询房间列表
     *
     * @param rows 请求条数
     */
    private void loadRooms(int rows) {
        // Example with rows 2 and roomOffset 4: a response of 1 room appends it, makes roomOffset
        // 5 and marks rooms as exhausted.
        RoomLogic.queryRoomsReq(null, "2", roomOffset, rows, new RequestWrapper<QueryRoomInfoResult>() {
            @Override
            public void onSuccess(final QueryRoomInfoResult data) {
                mRecyclerView.loadMoreComplete();

                List<QueryRoomResult> rooms = data.getRooms();
                List<Object> items = new ArrayList<>();
                items.addAll(rooms);
                roomOffset += items.size();
                com.apkfuns.logutils.LogUtils.d("房间列表请求分页："+roomOffset);
                if (CollectionUtils.isNotEmpty(rooms)) {
                    adapter.append(rooms);
                }

                if (rooms.size() < rows) {
                    roomsExhausted = true;
                }

            }

            // loadRooms serves both refresh and load-more, so both loading states are ended here.
            // Once rooms run out, the first MV page is requested at once to fill the list.
            @Override
            public void onFinishAfter() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (roomsExhausted) {
                    loadMvs(pageSize);
                }

            }


        });
    }

    /**
     * Works like loadRooms but for MVs, advancing mvOffset and setting mvsExhausted on a short
     * page. Nothing is chained after it.
     */
    final void loadMvs(int rows) {
        MVLogic.queryMVsReq(null, "4", mvOffset, rows, new RequestWrapper<QueryMVInfoResult>() {
            @Override
            public void onSuccess(QueryMVInfoResult data) {
                mRecyclerView.loadMoreComplete();
                List<QueryMVInfo> mvs = data.getMvs();
                List<Object> items = new ArrayList<>();
                items.addAll(mvs);
                mvOffset += items.size();
                if (CollectionUtils.isNotEmpty(mvs)) {
                    adapter.append(mvs);
                }

                if (mvs.size() < rows) {
                    mvsExhausted = true;
                }

            }

            @Override
            public void onFinishAfter() {
                mRecyclerView.loadMoreComplete();
            }
        });
    }


    private void openPlayer(long mvId) {

        Intent intent = new Intent(getActivity(), MVPlayerActivity.class);
        // The player receives the id as a long extra under the key "mvId".
        intent.putExtra("mvId", mvId);
        startActivity(intent);
    }

    /**
     * Resets both offsets and exhausted flags and empties the list, then starts again from rooms.
     */
    @Override
    public void onRefresh() {
        roomOffset = 0;
        mvOffset = 0;
        roomsExhausted = false;
        mvsExhausted = false;
        // The list starts again from the first room, so the rows shown so far are dropped.
        adapter.setItems(new ArrayList<Object>());
        // Load-more is re-enabled, since an earlier page may have turned it off.
        mRecyclerView.setNoMore(false);
        loadRooms(pageSize);
    }

    @Override
    public void onLoadMore() {
        // Rooms are paged before MVs. Once both are exhausted, only the loading indicator is ended
        // and no request is sent.
        if (!roomsExhausted) {
            loadRooms(pageSize);
        } else if (!mvsExhausted) {
            loadMvs(pageSize);
        } else {
            mRecyclerView.loadMoreComplete();
        }

    }

    @OnClick(R.id.tv_empty_view)
    void reload() {
        // Without a network the tap does nothing.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mRecyclerView.setRefreshing(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        int fristvisible = layoutManager.findFirstVisibleItemPosition();
        int lastvisible = layoutManager.findLastVisibleItemPosition();
        com.apkfuns.logutils.LogUtils.d("fristvisible=" + fristvisible + "lastvisible=" + lastvisible);
        // Each visible position is looked up. Positions with no bound holder return null and fail
        // the instanceof check, so only MV rows on screen are reset.
        for (; fristvisible <= lastvisible; fristvisible++) {
            RecyclerView.ViewHolder viewHolder;
            viewHolder = mRecyclerView.findViewHolderForAdapterPosition(fristvisible);
            if (viewHolder instanceof FouceViewAdapter.MVViewHolder) {
                ((FouceViewAdapter.MVViewHolder) viewHolder).reset();
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's memory cache can be cleared only on the main thread, so the call is skipped
        // elsewhere.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {

            Glide.get(getActivity().getApplicationContext()).clearMemory();
        }
    }
}
