/*
 * Presenter for a topic screen. It sends the view's actions (follow, like, forward, load theme
 * details, load a page of media) to MediaLogic and TopicLogic. The replies arrive later as
 * EventBus events, handled on the main thread, and become calls back on the view. The view
 * receives the presenter through accept in the constructor. Replies are received only between
 * onShow and onHide, because those methods register and unregister this object on the default
 * EventBus. The isLoadMore flag is written by loadMediaList and read by the list reply handler to
 * decide whether results replace or extend the list.
 */
package com.fenberix.changke.ui.topic;

import android.content.Context;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.logic.TopicLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListResp;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.media.MediaTransmitResp;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicPresenter implements TopicMediaContract.TopicMediaPresenter {
    private final TopicMediaContract.TopicMediaView view;
    private final Context context;
    /**
     * Fixed page size sent with every list request; callers choose only the page number.
     */
    private int pageSize = 5;//每页显示数量
    /**
     * Holds the mode of the most recent loadMediaList call. If two list requests overlap, both
     * replies are read with this latest value.
     */
    private boolean isLoadMore;
    private String tag = TopicPresenter.class.getSimpleName();

    public TopicPresenter(Context context, TopicMediaContract.TopicMediaView view) {
        this.context = context;
        this.view = view;
        this.view.accept(this);
    }

    @Override
    public void onShow() {
        // The check is needed because EventBus throws when an already-registered subscriber
        // registers again, and onShow may run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void followUser(int type, long userId) {
        MediaLogic.concernUser(type, userId);
    }

    @Override
    public void loadThemeInfo(long mediaID) {
        TopicLogic.getThemeInfo(mediaID);
    }

    @Override
    public void loadMediaList(long mediaID, int page, boolean isLoadMore) {
        TopicLogic.getTopicList(mediaID, page, pageSize);
        // Kept so that onLoadTopicListResp can choose between replacing the list and appending to
        // it.
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void likeMedia(Long mediaId, int type) {
        MediaLogic.praiseMedia(mediaId, type);
    }
    @Override
    public void onHide() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void forwardMedia(Long mediaId, int platform) {
        MediaLogic.forwardMy(mediaId, platform);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernResp(ConcernResp resp) {
        Logger.logInfo(tag, "ConcernResp-" + resp);
        // Every handler here checks a result code of -1 before the result field and shows the
        // reply message as an error toast.
        if (-1 == resp.getResultCode()) {
            view.showErrorToast(resp.getMsg());
            return;
        }
        //关注用户
        if (resp.getResult() != null && resp.getResult() == 0) {
            view.updateFollowState(resp.getType());
        } else {
            view.showConcernError();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadThemeDetails(QueryThemeInfoResp detailsResp) {
        Logger.logInfo(tag, "-----------onLoadThemeDetails------------" + detailsResp);
        if (-1 == detailsResp.getResultCode()) {
            view.showErrorToast(detailsResp.getMsg());
            return;
        }

        //成功
        if (detailsResp.getResult() == 0) {
            // A non-zero result or missing details leads to no view call at all.
            if (detailsResp.getThemeDetails() != null) {
                view.showThemeDetails(detailsResp.getThemeDetails());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadTopicListResp(QueryRankingFindListResp listResp) {
        Logger.logInfo(tag, "-----onLoadTopicListResp----" + listResp);
        if (-1 == listResp.getResultCode()) {
            view.showErrorToast(listResp.getMsg());
            // In load-more mode, the footer error is shown in addition to the toast.
            if (isLoadMore) {
                view.showLoadMoreError(listResp.getMsg());
            }
            return;
        }

        //成功
        if (listResp.getResult() == 0) {
            // For example, a load-more request for page 2 appends its items to the shown list,
            // while a fresh load of page 1 replaces the list.
            if (isLoadMore) {
                view.appendMediaList(listResp.getMediaInfos());
            } else {
                view.showMediaList(listResp.getMediaInfos());
            }
        } else {
            //失败
            if (isLoadMore) {
                view.showLoadMoreError(listResp.getMsg());
            } else {
                view.showLoadError(listResp.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaTransmitResp(MediaTransmitResp resp) {
        Logger.logInfo(tag, "MediaTransmitResp-" + resp);
        if (-1 == resp.getResultCode()) {
            view.showErrorToast(resp.getMsg());
            return;
        }
        if (resp.getResult() != null && resp.getResult() == 0) {
            view.showForwardResult(resp.getMsg());
        } else {
            view.showShareError(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpMediaLikeResp(UpMediaLikeResp resp) {
        Logger.logDebug("", "UpMediaLikeResp-" + resp);
        if (-1 == resp.getResultCode()) {
            view.showErrorToast(resp.getMsg());
            return;
        }

        // Both 301002 and 301003 count as success. The code itself is passed on so the view can
        // set its like state from it.
        if (resp.getResult() != null && (resp.getResult() == 301002 || resp.getResult() == 301003)) {
            //成功
            view.updateLikeState(resp.getResult());
        } else if (resp.getResult() != null) {
            // Result 0 is ignored. Results 1 and 2 show the system and parameter error strings.
            // For 301001 the message depends on isLike, where 0 selects the cancel-praise string.
            // Any other code shows nothing.
            switch (resp.getResult()) {
                case 0:
                    break;
                case 1:
                    view.showErrorToast(App.getContext().getString(R.string.sys_error));
                    break;
                case 2:
                    view.showErrorToast(App.getContext().getString(R.string.par_error));
                    break;
                case 301001:
                    if (resp.getIsLike() == (byte) 0) {
                        view.showErrorToast(App.getContext().getString(R.string.re_opr_cancel_praise));
                    } else {
                        view.showErrorToast(App.getContext().getString(R.string.re_opr_praise));
                    }
                    break;
            }
        }

    }
}
