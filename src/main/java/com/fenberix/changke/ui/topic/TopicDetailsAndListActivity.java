/*
 * Shows one topic: its details and a two-column staggered grid of media, paged through a
 * ThemeDetailsContract presenter that calls back into the view methods. refreshList and loadMore
 * send page requests. showMediaList replaces the items and appendMediaList adds to them, each
 * advancing pageIndex. A record button hides while scrolling down and, after a login check, opens
 * the recorder with the topic as channel.
 */
package com.fenberix.changke.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.recorder.RecorderDemo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.ToolbarActivity;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.bean.ThemeDetails;
import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.adapter.TopicMediaItemAdapter;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.WaterMarkUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsAndListActivity extends ToolbarActivity implements
        XRecyclerView.LoadingListener, ActivityConfig, ThemeDetailsContract.ThemeDetailsView{

    @BindView(R.id.xrecycler_view) XRecyclerView xRecyclerView;
    private TopicMediaItemAdapter adapter;
    public List<RankingData> rankingList = new ArrayList<>();
    /**
     * Taken from the themeid extra, or 0 when the intent lacks it.
     */
    private long themeId;
    private String topicName;
    /**
     * Next page to request; refreshList resets it to 0.
     */
    private int pageIndex;
    private String TAG = TopicDetailsAndListActivity.class.getSimpleName();
    @BindView(R.id.iv_record) ImageView ivRecord;
    private ThemeDetails themeDetails;
    private ThemeDetailsContract.ThemeDetailsPresenter presenter4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details_and_list;
    }
//    -------------------------------------------------------------------------------------------->ThemeDetailsContract.ThemeDetailsView start
    @Override
    public void showLoadError(String message) {

    }

    @Override
    public void showThemeDetails(ThemeDetails details) {
        adapter.setThemeDetails(details);
    }

    @Override
    public void showMediaList(List list) {
        // Example: a refresh asks for page 0, this reply moves pageIndex to 1, and the next
        // load-more asks for page 1.
        pageIndex++;
        xRecyclerView.refreshComplete();
        // A refresh replaces the list rather than appending to it.
        adapter.clear();
        adapter.addMoreItems(list);
    }

    @Override
    public void appendMediaList(List list) {
        xRecyclerView.refreshComplete();
        // An empty page ends the spinner but leaves pageIndex unchanged, so the next load-more
        // asks for the same page again.
        if (CollectionUtils.isNotEmpty(list)) {
            pageIndex++;
            adapter.addItems(list);
        }
    }

    @Override
    public void accept(ThemeDetailsContract.ThemeDetailsPresenter presenter) {
        presenter4 = presenter;
    }
    //    -------------------------------------------------------------------------------------------->ThemeDetailsContract.ThemeDetailsView end
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // accept must be called from this constructor, because initViews uses presenter4
        // right away through refreshList and loadTheme.
        new ThemeDetailsPresenterImpl(this,this);
        // Registered before the first requests, so replies that come before onStart are not lost.
        presenter4.onShow();
        themeId = getIntent().getLongExtra("themeid", 0);
        topicName = getIntent().getStringExtra("topicname");

        fillTopicTag();
        initViews();
        initData();
    }

    private void fillTopicTag() {
        // Titles the toolbar with the topic wrapped in #: topic "cats" gives "#cats#", and a
        // missing extra gives "#null#".
        if(null!=presenter) presenter.setTitle((CharSequence) ("#" + topicName + "#"));
    }

    private void initViews() {
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClick();
            }
        });
        // themeDetails is still null here; the details reach the adapter later through
        // showThemeDetails.
        adapter = new TopicMediaItemAdapter(this, Constants.twoByteB, themeDetails,xRecyclerView);

        // Two vertical columns, with gap handling and item prefetch both turned off.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        gridLayoutManager.setItemPrefetchEnabled(false);
        xRecyclerView.setLayoutManager(gridLayoutManager);

        xRecyclerView.setAdapter(adapter);
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves beyond 5 px per scroll event hide the record button when scrolling down
                // and show it when scrolling up; smaller moves leave it as it is.
                if (dy > 5){
                    ivRecord.setVisibility(View.GONE);
                }
                else if(dy < -5){
                    ivRecord.setVisibility(View.VISIBLE);
                }
            }
        });
        xRecyclerView.setPullRefreshEnabled(true);//下拉刷新
        xRecyclerView.refreshComplete();
        xRecyclerView.setLoadingMoreEnabled(true);//上啦加载
        xRecyclerView.setLoadingListener(this);
        // The first page and the topic details are requested as soon as the list is set up.
        refreshList();
        loadTheme();
    }

    private void initData() {}

    private void loadTheme() {
        presenter4.loadThemeInfo(themeId);
    }

    private void refreshList() {
        pageIndex = 0;
        presenter4.loadMediaList(themeId,pageIndex,false);
    }

    private void loadMore(){
        presenter4.loadMediaList(themeId,pageIndex,true);
    }

    /**
     * Stops here when the user is not logged in. Otherwise App.channelId is set to the #topic# tag
     * before the recorder opens.
     */
    private void onRecordClick() {
        if (!ActivityUtil.checkLoginAndRequestLogin(this)) return;
        App.channelId = "#" + topicName + "#";
        startRecord2();
    }

    private void startRecord2() {
        prepareRecorder();
        startActivity(new Intent(this, RecorderDemo.class));
        com.apkfuns.logutils.LogUtils.e(TAG + "----startRecord()---");
    }

    /**
     * Builds the watermark image from the user's nickname and ensures the video directory and
     * ending watermark video exist before the recorder starts.
     */
    private void prepareRecorder() {
        WaterMarkUtils.createWaterPic(AccountManager.getInstance().getUserInfo().getNickname());
        WaterMarkUtils.ensureVideoDirectory();
        WaterMarkUtils.ensureEndWaterVideo();
    }

    @Override
    public void onRefresh() {
        // Ignored while the list is already loading, so a pull during a fetch sends no second
        // request.
        if(!xRecyclerView.isLoadingData()){
            refreshList();
        }
    }

    @Override
    public void onLoadMore() {
        // Same guard for paging: no new page request while one is in flight.
        if(!xRecyclerView.isLoadingData()){
            loadMore();
        }
    }

    /**
     * The presenter is shown on every start and hidden on every stop; on first launch, onShow has
     * already run once in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter4.onShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter4.onHide();
    }


    /**
     * ActivityConfig settings for this screen: no immersive mode, no scroll handling and an
     * initial alpha of 1.
     */
    @Override
    public boolean applyImmersive() {
        return false;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public float initAlpha() {
        return 1f;
    }
}
