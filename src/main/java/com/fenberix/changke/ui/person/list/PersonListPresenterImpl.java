/*
 * Passes like-video list, delete and like requests from a View2 to MediaLogic, and turns the
 * matching EventBus responses into View2 calls on the main thread. The constructor hands itself to
 * the view through onResult, and responses reach it only between onShow and onHide. Two fields
 * carry request state into the handlers. loadMore decides between append and replace and picks
 * which error view to show. relayType holds the album id of the last delete and is reposted as a
 * ProOrRelayEvent when that delete succeeds.
 */
package com.fenberix.changke.ui.person.list;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ProOrRelayEvent;
import com.fenberix.changke.net.protocol.media.DelMediaResp;
import com.fenberix.changke.net.protocol.media.MediaListResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonListPresenterImpl implements PersonListContract.Presenter {

    private static final String TAG = PersonListPresenterImpl.class.getSimpleName();
    private final PersonListContract.View2 view;
    /**
     * Each loadLikeVideoList call overwrites it, so a response is always read against the most
     * recent request's flag.
     */
    private boolean loadMore;
    /**
     * Sent as the page size of every like-video request, alongside the caller's skip.
     */
    private int pageSize = 10;
    private Byte relayType = 1;

    public PersonListPresenterImpl(PersonListContract.View2 view) {
        this.view = view;
        // Gives the view its presenter before any request can be made.
        view.onResult(this);
    }

    @Override
    public void onShow() {
        // EventBus throws on a second registration, so repeated onShow calls are guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadLikeVideoList(byte type, int skip, boolean loadMore, Long userId) {
        this.loadMore = loadMore;
        MediaLogic.loadLikeVideoList(type, skip, pageSize, userId);
    }

    @Override
    public void delItemMedia(long mediaId, Byte albumId) {
        // Kept so that the success handler can repost the same album id.
        this.relayType = albumId;
        MediaLogic.delItemMedia(mediaId, albumId);
    }

    @Override
    public void praiseMedia(Long originalId) {
        MediaLogic.praiseMedia(originalId, 0);
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelMediaResp(DelMediaResp delMediaResp) {
        Logger.logDebug("", "DelMediaResp-" + delMediaResp);
        if (-1 == delMediaResp.getResultCode()) {
            view.showError(delMediaResp.getMsg());
        } else if (delMediaResp.getResult() != null && delMediaResp.getResult() == 0) {
            view.showMessage(delMediaResp.getResultMsg());
            // The stored album id is reposted so that other subscribers can react to the deletion.
            EventBus.getDefault().post(new ProOrRelayEvent(relayType));
        } else {
            view.showError(delMediaResp.getMsg());
        }
    }

    /**
     * 获取喜欢的视频列表回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaLikeDataResp(MediaListResp mediaLikeDataResp) {
        LogUtils.d(TAG + mediaLikeDataResp.toString());
        // resultCode -1 shows getMsg, and a non-zero result shows getResultMsg. Both then pick the
        // load-more or refresh error from loadMore.
        if (-1 == mediaLikeDataResp.getResultCode()) {
            view.showError(mediaLikeDataResp.getMsg());
            if (loadMore) {
                view.showLoadMoreError();
            } else {
                view.showRefreshError();
            }
        } else if (mediaLikeDataResp.getResult() == 0) {
            if (loadMore) {
                view.appendList(mediaLikeDataResp.getData());
            } else {
                view.showList(mediaLikeDataResp.getData());
            }
        } else {
            view.showError(mediaLikeDataResp.getResultMsg());
            if (loadMore) {
                view.showLoadMoreError();
            } else {
                view.showRefreshError();
            }
        }
    }

    /**
     * 点赞回应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpMediaLikeResp(UpMediaLikeResp upMediaLikeResp) {
        Logger.logDebug("", "UpMediaLikeResp-" + upMediaLikeResp);
        if (-1 == upMediaLikeResp.getResultCode()) {
            view.showError(upMediaLikeResp.getMsg());
        } else if (upMediaLikeResp.getResult() != null && (upMediaLikeResp.getResult() == 301002 || upMediaLikeResp.getResult() == 301003)) {
            view.showLikeState(upMediaLikeResp.getResult() == 301003);
        } else if (upMediaLikeResp.getResult() != null) {
            switch (upMediaLikeResp.getResult()) {
                case 1:
                    view.showError(App.getContext().getString(R.string.sys_error));
                    break;
                case 2:
                    view.showError(App.getContext().getString(R.string.par_error));
                    break;
                case 301001:
                    // 301001 picks its message by getIsLike: 0 gets the cancel-praise text,
                    // anything else the praise text.
                    if (upMediaLikeResp.getIsLike() == 0) {
                        view.showError(App.getContext().getString(R.string.re_opr_cancel_praise));
                    } else {
                        view.showError(App.getContext().getString(R.string.re_opr_praise));
                    }

                    break;
                // Any other non-null result, including 0, shows nothing.
                default:
                    break;
            }
        }
    }
}
