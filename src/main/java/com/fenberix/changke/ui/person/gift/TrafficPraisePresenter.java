/*
 * Loads pages of traffic records for one list view and routes each response back to it.
 * loadTrafficList records whether the request appends and asks GiftLogic for pageSize records. The
 * QueryRecordResp then arrives through EventBus on the main thread, but only while the presenter
 * is registered between onShow and onHide.
 */
package com.fenberix.changke.ui.person.gift;

import com.fenberix.changke.logic.GiftLogic;
import com.fenberix.changke.net.protocol.gift.QueryRecordResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流量明细
 */
public class TrafficPraisePresenter implements TrafficPraiseContract.Presenter {
    private int pageSize = 10;//每页长度
    private final TrafficPraiseContract.View view;
    private String tag = TrafficPraisePresenter.class.getSimpleName();
    /**
     * Holds the mode of the latest request only; the response handler reads it to choose the
     * append or replace callbacks.
     */
    private boolean loadingMore;

    public TrafficPraisePresenter(TrafficPraiseContract.View view) {
        this.view = view;
        // Attaching itself here is how the view gets its presenter, and the view's field then
        // holds the only reference to it.
        view.onResult(this);
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void loadTrafficList(int type, int page, boolean loadingMore) {
        this.loadingMore = loadingMore;
        GiftLogic.loadTrafficList(type, page, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrafficListDataResp(QueryRecordResp resp) {
        Logger.logInfo(tag, "   onTrafficListDataResp: " + resp);
        // Result code -1, or a nonzero result value, both lead to the failure callback that
        // matches the mode. Only result 0 passes the records on.
        if (-1 == resp.getResultCode()) {
            if (loadingMore) {
                view.showLoadMoreFailed();
            } else {
                view.showRefreshFailed();
            }
        } else {
            if (resp.getResult().intValue() == 0) {
                if (loadingMore) {
                    view.showMoreList(resp.getGoodsRecordInfo());
                } else {
                    view.showList(resp.getGoodsRecordInfo());
                }
            } else {
                if (loadingMore) {
                    view.showLoadMoreFailed();
                } else {
                    view.showRefreshFailed();
                }
            }
        }
    }
}
