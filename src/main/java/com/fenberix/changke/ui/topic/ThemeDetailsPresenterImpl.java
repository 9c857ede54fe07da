/*
 * Loads a theme's details and its media pages for a view and routes the replies back to it.
 * Requests go out through static TopicLogic calls. Results come back as EventBus events, which the
 * two subscriber methods receive on the main thread. So onShow must have registered the instance
 * before a reply arrives, and onHide stops delivery. The loadingMore flag is shared state:
 * loadMediaList records it and the media reply reads it to choose between appending to and
 * replacing the view's list.
 */
package com.fenberix.changke.ui.topic;

import android.content.Context;

import com.fenberix.changke.logic.TopicLogic;
import com.fenberix.changke.net.protocol.media.MediaThemeListResp;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeDetailsPresenterImpl implements ThemeDetailsContract.ThemeDetailsPresenter {

    private final Context context;
    private final ThemeDetailsContract.ThemeDetailsView view;
    private boolean loadingMore;
    /**
     * Sent as the page size with every media request; callers cannot change it.
     */
    private int pageSize=10;
    private String tag=ThemeDetailsPresenterImpl.class.getSimpleName();
    //构造函数
    public ThemeDetailsPresenterImpl(Context context, ThemeDetailsContract.ThemeDetailsView view) {
        this.context = context;
        this.view = view;
        // Hands itself to the view so the view can call the load methods.
        view.accept(this);
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadThemeInfo(long themeid) {
        TopicLogic.getThemeInfo(themeid);
    }

    @Override
    public void loadMediaList(long themeid, int pageIndex, boolean isLoadingMore) {
        TopicLogic.getMediaForTopicList(themeid,pageIndex,pageSize);
        // Only the flag of the most recent request is kept, so when page requests overlap, each
        // reply is handled with the latest flag.
        this.loadingMore= isLoadingMore;
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMediaTopicListResp(MediaThemeListResp resp) {
        Logger.logInfo(tag, "-----onLoadMediaTopicListResp----" + resp);
        // A result code of -1 is shown as a load error with the response message; otherwise a
        // result of 0 delivers the data, appended after a load-more request and replacing the list
        // after a first-page request.
        if (-1 == resp.getResultCode()) {
            view.showLoadError(resp.getMsg());
        } else {
            if (resp.getResult() == 0) {
                if (loadingMore) {
                    view.appendMediaList(resp.getData());
                } else {
                    view.showMediaList(resp.getData());
                }
            } else {
                if (loadingMore) {

                } else {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadThemeDetails(QueryThemeInfoResp resp){
        Logger.logInfo(tag, "-----------onLoadThemeDetails------------" + resp);
        if (-1 == resp.getResultCode()) {
            view.showLoadError(resp.getMsg());
        } else {
            if (resp.getResult()==0){
                if (loadingMore) {
                    view.showThemeDetails(resp.getThemeDetails());
                } else {
                    view.showThemeDetails(resp.getThemeDetails());
                }
            }
        }
    }


}
