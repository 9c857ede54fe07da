/*
 * Presenter for one video list: loadVideos records whether the request is a load-more and asks
 * MediaLogic for a page, and the subscriber takes QueryRankingResp events from the EventBus while
 * registered between onShow and onHide. The handler uses the recorded flag to append or replace,
 * and on failure shows the message before calling onLoadFinished or onLoadFailed.
 */
package com.fenberix.changke.ui.home;

import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.net.protocol.home.QueryRankingResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPresenterImpl implements VideoListContract.VideoPresenter {

    private final VideoListContract.VideoView view;
    private static final String TAG = VideoPresenterImpl.class.getSimpleName();
    /**
     * Kept equal to the fragment's pageSize, which treats any shorter page as the last.
     */
    private int pageSize = 10;
    /**
     * Only one flag is kept, so a reply is read according to the most recent loadVideos call.
     */
    private boolean isLoadMore;

    public VideoPresenterImpl(VideoListContract.VideoView view) {
        this.view = view;
        this.view.accept(this);
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadVideos(byte type, int pageIndex,boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        MediaLogic.loadVideoList(type, pageIndex, pageSize);
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicianDataResp(QueryRankingResp resp) {
        Logger.logDebug("","QueryRankingResp-"+resp.toString());
        // Code -1 and a non-zero result both take the same error path.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            if (isLoadMore) {
                view.onLoadFinished();
            } else {
                view.onLoadFailed();
            }
        } else {
            if (resp.getResult() == 0) {
                if (isLoadMore) {
                    view.appendVideos(resp.getDatas());
                } else {
                    view.showVideos(resp.getDatas());
                }
            } else {
                view.showError(resp.getMsg());
                if (isLoadMore) {
                    view.onLoadFinished();
                } else {
                    view.onLoadFailed();
                }
            }
        }
    }
}
