/*
 * Connects the media/MV screen's view to MediaLogic. Request methods forward their arguments to
 * static MediaLogic calls and return at once. Results come back later as EventBus events, which
 * the @Subscribe methods receive on background threads. Each handler posts its view update to the
 * main thread through a shared Handler. onShow must run before any response can arrive, and onHide
 * stops delivery.
 */
package com.fenberix.changke.ui.mv;

import android.os.Handler;
import android.os.Looper;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.media.DelMediaResp;
import com.fenberix.changke.net.protocol.media.MediaInformResp;
import com.fenberix.changke.net.protocol.media.MediaPlayResp;
import com.fenberix.changke.net.protocol.media.MediaTransmitResp;
import com.fenberix.changke.net.protocol.media.QueryCommentResp;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoResp;
import com.fenberix.changke.net.protocol.media.SetCommentResp;
import com.fenberix.changke.net.protocol.media.UpCommentLikeResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MvMediaPresenter implements MvContract.MvPresenter {


    /**
     * The only view this presenter updates; every call on it is made from the main thread via
     * runOnMainThread.
     */
    private final MvContract.MvView view;
    /**
     * Bound to the main Looper, so posts reach the UI thread no matter which thread built the
     * presenter.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Hands this presenter to the view through accept; EventBus registration waits until onShow.
     */
    public MvMediaPresenter(MvContract.MvView mvView) {
        this.view = mvView;
        this.view.accept(this);
    }

    /**
     * Queues the runnable on the main thread and returns without waiting; callers rely on this
     * because the ASYNC handlers are never on the UI thread.
     */
    private void runOnMainThread(Runnable run){
        mainHandler.post(run);
    }



    /**
     * The isRegistered check makes repeated onShow calls harmless; registering the same subscriber
     * twice would otherwise make EventBus throw.
     */
    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each request method below passes its arguments unchanged to one MediaLogic call and returns
     * nothing. Any outcome reaches the view only through the matching response handler further
     * down.
     */
    @Override
    public void loadComments(int page,long mediaId) {
        MediaLogic.concernUser(page, mediaId);
    }

    @Override
    public void deleteComment(long commentId) {
        MediaLogic.queryMediaInfo(commentId);
    }

    @Override
    public void setCommentLike(long commentId, int isLike) {
        MediaLogic.queryCommentList(commentId, isLike);
    }

    @Override
    public void loadMediaDetail( Long mediaId) {
        MediaLogic.updataPlayCount(mediaId);
    }

    @Override
    public void setMediaLike( Long mediaId, int isLike) {
        MediaLogic.praiseMedia(mediaId, isLike);
    }

    @Override
    public void sendReply(Long mediaId, long commentID) {
        MediaLogic.reportMedia(mediaId, commentID);
    }

    @Override
    public void sendComment( Long userId, long mediaId, String content) {
        MediaLogic.addComment( userId, mediaId, content);
    }

    /**
     * After this, responses that arrive are no longer delivered here, so the view is not touched
     * while hidden.
     */
    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reportComment(long commentId) {
        MediaLogic.delMedia(commentId);
    }

    @Override
    public void setUserFollow(long userId, int isConcern) {
        MediaLogic.praiseComment(userId, isConcern);
    }

    @Override
    public void setFollowStatus(Long mediaId,int isConcern) {
        MediaLogic.forwardMy(mediaId, isConcern);
    }


    /**
     * ThreadMode.ASYNC runs this on an EventBus background thread, which is why every view call is
     * wrapped in runOnMainThread. resp is final so the anonymous runnables can capture it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernResp(final ConcernResp resp) {
        Logger.logDebug("","ConcernResp-"+resp);
        // A resultCode of -1 is checked first and ends the handler, so the result field is never
        // consulted in that case.
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMessage(resp.getResultMsg());
                }
            });
            return;
        }
        // getResult() is a boxed value; the null test stops the == 0 comparison from unboxing
        // null.
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showCommentCount(resp.getType());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    // The null check is repeated inside the runnable because it runs later and on
                    // its own. Code 80005 gets a fixed localized message, and any other failure
                    // shows the response's getMsg().
                    if (resp.getResult() != null && resp.getResult() == 80005) {
                        view.showError(App.getContext().getString(R.string.re_opr_concern));
                    } else {
                        view.showError(resp.getMsg());
                    }
                }
            });
        }
    }



    /**
     * On success, showTag receives resultMsg; on any other result, including null, showAuthor
     * receives the same resultMsg.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDelMediaResp(final DelMediaResp resp) {
        Logger.logDebug("","DelMediaResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMessage(resp.getResultMsg());
                }
            });
            return;
        }
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showTag(resp.getResultMsg());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showAuthor(resp.getResultMsg());
                }
            });
        }
    }

    /**
     * Success passes resultMsg to showDescription; any other non-(-1) result passes it to
     * showTime.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMediaInformResp(final MediaInformResp resp) {
        Logger.logDebug("", "MediaInformResp-" + resp);
        if (-1 == resp.getResultCode()) {
            runOnMainThread(new Runnable() {
                public void run() {
                }
            });
            return;
        }
        if (resp.getResult() != null && resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showDescription(resp.getResultMsg());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showTime(resp.getResultMsg());
                }
            });
        }
    }

    /**
     * Only a result of 0 reaches the view, through showNoData; a null or non-zero result produces
     * no view call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMediaPlayResp(final MediaPlayResp resp) {
        Logger.logDebug("","MediaPlayResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                }
            });
            return;
        }
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showNoData();
                }
            });
        }
    }

    /**
     * Success shows resultMsg through showDuration; failure shows getMsg() through showTitle.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMediaTransmitResp(final MediaTransmitResp resp) {
        Logger.logDebug("","MediaTransmitResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMessage(resp.getResultMsg());
                }
            });
            return;
        }
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showDuration(resp.getResultMsg());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showTitle(resp.getMsg());
                }
            });
        }
    }

    /**
     * Both the -1 path and the failure path route a message to showCover; only a result of 0
     * delivers the comment list to showComments.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQueryCommentResp(final QueryCommentResp resp) {
        Logger.logDebug("","QueryCommentResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showCover(resp.getResultMsg());
                }
            });
            return;
        }
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showComments(resp.getMvComments());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showCover(resp.getMsg());
                }
            });
        }
    }

    /**
     * A result of 0 passes the media info object to showMediaInfo; otherwise getMsg() goes to
     * showUserName.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQueryMediaInfoResp(final QueryMediaInfoResp resp) {
        Logger.logDebug("","QueryMediaInfoResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMessage(resp.getResultMsg());
                }
            });
            return;
        }
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMediaInfo(resp.getMediaInfo());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showUserName(resp.getMsg());
                }
            });
        }
    }

    /**
     * On -1 this shows the localized network-timeout string instead of the server's message,
     * unlike the other handlers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSetCommentResp(final SetCommentResp resp) {
        Logger.logDebug("","SetCommentResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showPlayCount(App.getContext().getString(R.string.network_timeout));
                }
            });
            return;
        }
        if (resp.getResult()!=null&&resp.getResult() == 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showComment(resp.getComment());
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showPlayCount(resp.getResultMsg());
                }
            });
        }
    }

    /**
     * Unlike the handlers above, success here is signalled by two specific codes rather than 0.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpCommentLikeResp(final UpCommentLikeResp resp) {
        Logger.logDebug("","UpCommentLikeResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMessage(resp.getResultMsg());
                }
            });
            return;
        }
        // 301004 / 301005: like state changed (liked / unliked)
        if (resp.getResult()!=null&&(resp.getResult() == 301004
                ||resp.getResult() == 301005)) {
            runOnMainThread(new Runnable() {
                public void run() {
                    // 301004 yields setLikeEnabled(true) and 301005 yields setLikeEnabled(false).
                    view.setLikeEnabled(resp.getResult()==301004);
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    // A null result reaches this branch because the earlier test failed on null;
                    // it is dropped without any view call.
                    if (resp.getResult() == null) {
                        return;
                    }
                    // Codes 1 and 2 map to system-error and parameter-error strings. 301001 picks
                    // a cancel-praise or praise message from getIsLike(), where 0 means cancel.
                    // Any other code is silently ignored.
                    switch (resp.getResult()) {
                        case 1:
                            view.showCategory(App.getContext().getString(R.string.sys_error));
                            break;
                        case 2:
                            view.showCategory(App.getContext().getString(R.string.par_error));
                            break;
                        case 301001:
                            if (resp.getIsLike() == 0) {
                                view.showCategory(App.getContext().getString(R.string.re_opr_cancel_praise));
                            } else {
                                view.showCategory(App.getContext().getString(R.string.re_opr_praise));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }




    /**
     * Same shape as onUpCommentLikeResp, but with codes 301002/301003 and showCover as the message
     * target.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpMediaLikeResp(final UpMediaLikeResp resp) {
        Logger.logDebug("","UpMediaLikeResp-"+resp);
        if(-1==resp.getResultCode()){
            runOnMainThread(new Runnable() {
                public void run() {
                    view.showMessage(resp.getResultMsg());
                }
            });
            return;
        }
        // 301002 / 301003: like state changed (liked / unliked)
        if (resp.getResult()!=null&&(resp.getResult() == 301002
                ||resp.getResult() ==301003)) {
            runOnMainThread(new Runnable() {
                public void run() {
                    // 301002 yields setLoading(true) and 301003 yields setLoading(false).
                    view.setLoading(resp.getResult()==301002);
                }
            });
        } else {
            runOnMainThread(new Runnable() {
                public void run() {
                    if (resp.getResult() == null) {
                        return;
                    }
                    // Codes 1, 2 and 301001 map to the same strings as the comment-like handler;
                    // other codes are ignored.
                    switch (resp.getResult()) {
                        case 1:
                            view.showCover(App.getContext().getString(R.string.sys_error));
                            break;
                        case 2:
                            view.showCover(App.getContext().getString(R.string.par_error));
                            break;
                        case 301001:
                            if (resp.getIsLike() == 0) {
                                view.showCover(App.getContext().getString(R.string.re_opr_cancel_praise));
                            } else {
                                view.showCover(App.getContext().getString(R.string.re_opr_praise));
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }
}
