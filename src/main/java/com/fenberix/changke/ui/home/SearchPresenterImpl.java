/*
 * Presenter for the search screen: each public method sends one request through SearchLogic or
 * MediaLogic, and the @Subscribe handlers take the matching response events from the EventBus on
 * the main thread and turn them into view calls. Every handler treats result code -1 first,
 * showing msg, and only then branches on result. The shared isLoadMore flag links a request to how
 * its reply is shown, so a reply is read in the mode of the latest request. Events arrive only
 * between onShow and onHide.
 */
package com.fenberix.changke.ui.home;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.logic.SearchLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.home.QueryTagResp;
import com.fenberix.changke.net.protocol.home.SearchResp;
import com.fenberix.changke.net.protocol.home.SearchTextLikeResp;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.media.MediaTransmitResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {

    private static final String TAG = SearchPresenterImpl.class.getSimpleName();
    private final SearchContract.SearchView view;
    /**
     * searchContent sets this, and searchTextLike clears it, as suggestions are never paged. The
     * search, tag and text-like responses all read it to choose between append and replace, and
     * between stopLoadMore and stopRefresh. So queryTags follows the mode of the last search.
     */
    private boolean isLoadMore = false;

    public SearchPresenterImpl(SearchContract.SearchView view) {
        this.view = view;
        this.view.accept(this);
    }


    @Override
    public void onShow() {
        // The isRegistered check makes repeated onShow calls harmless, since EventBus rejects
        // registering the same subscriber twice.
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
    public void queryTags() {
        // Sends the same fixed arguments on every call, with no page parameter of its own.
        SearchLogic.queryTagList(1,10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernResp(ConcernResp resp) {
        Logger.logDebug("", "ConcernResp-" + resp);
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
        } else {
            // A null result counts as failure, as does any non-zero value; on success the
            // response's type is handed on as the position.
            if (resp.getResult() != null && resp.getResult().intValue() == 0) {
                view.showConcernSuccess(resp.getType());
            } else {
                view.showConcernError();
            }
        }
    }

    @Override
    public void forwardMedia(Long mediaId, int forwardType) {
        // Only sends the request; the outcome arrives later in onMediaTransmitResp.
        MediaLogic.forwardMy(mediaId, forwardType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaTransmitResp(MediaTransmitResp resp) {
        Logger.logDebug("", "MediaTransmitResp-" + resp);
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
        } else {
            // Same null-safe success test as in onConcernResp.
            if (resp.getResult() != null && resp.getResult().intValue() == 0) {
                view.showTransmitSuccess(resp.getMsg());
            } else {
                // Both paths show the server message (msg).
                view.showTransmitError(resp.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryTagResp(QueryTagResp resp) {
        LogUtils.e(TAG+resp.toString());
        // Both failure paths, code -1 or a non-zero result, show msg and then end the loading
        // state that matches isLoadMore; the success branch calls neither stop method.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            if (isLoadMore) {
                view.stopLoadMore();
            } else {
                view.stopRefresh();
            }
        } else {
            if (resp.getResult() == 0) {
                if (isLoadMore) {
                    view.appendTags(resp.getTags());
                } else {
                    view.showTags(resp.getTags());
                }
            } else {
                view.showError(resp.getMsg());
                if (isLoadMore) {
                    view.stopLoadMore();
                } else {
                    view.stopRefresh();
                }
            }
        }
    }

    @Override
    public void searchContent(Byte type, int page, String key,Boolean loadMore) {
        // loadMore must not be null, since assigning it to the boolean field unboxes it; it is
        // stored before sending so the later reply knows whether to append.
        isLoadMore = loadMore;
        SearchLogic.searchContentRequest(type, page, key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResp(SearchResp resp) {
        Logger.logInfo(TAG,"---onSearchResp---"+resp.toString());
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            if (isLoadMore) {
                view.stopLoadMore();
            } else {
                view.stopRefresh();
            }
        } else if (resp.getResult() == 0) {
            // A first page replaces users and media and also refreshes themes; a later page only
            // appends users and media and leaves themes as they were.
            if (isLoadMore) {
                view.appendSearchResult(resp.getSimpleUsers(), resp.getMediaInfos());
            } else {
                view.showSearchResult(resp.getSimpleUsers(), resp.getMediaInfos());
                view.showThemes(resp.getThemeInfo());
            }
        } else {
            view.showError(resp.getMsg());
            if (isLoadMore) {
                view.stopLoadMore();
            } else {
                view.stopRefresh();
            }
        }
    }

    @Override
    public void searchTextLike(String key) {
        isLoadMore = false;
        SearchLogic.searchTextLikeRequest(key, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTextLikeResp(SearchTextLikeResp resp) {
        LogUtils.d(TAG+resp.toString());
        // Because searchTextLike cleared isLoadMore, these replies normally take the replace and
        // stopRefresh paths; append happens only if a load-more search was sent in between.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            if (isLoadMore) {
                view.stopLoadMore();
            } else {
                view.stopRefresh();
            }
        } else {
            if (resp.getResult() == 0) {
                if (isLoadMore) {
                    view.appendSearchWords(resp.getSearchWords());
                } else {
                    view.showSearchWords(resp.getSearchWords());
                }
            } else {
                view.showError(resp.getMsg());
                if (isLoadMore) {
                    view.stopLoadMore();
                } else {
                    view.stopRefresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpMediaLikeResp(UpMediaLikeResp resp) {
        Logger.logDebug("", "UpMediaLikeResp-" + resp);
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
        } else {
            // Codes 301002 and 301003 go to showLikeError with the code itself; 1, 2 and 301001
            // map to string resources; any other result, including 0, and a null result show
            // nothing.
            if (resp.getResult() != null && (resp.getResult().intValue() == 301002 || resp.getResult().intValue() == 301003)) {
                view.showLikeError(resp.getResult().intValue());
            } else if (resp.getResult() != null) {
                switch (resp.getResult().intValue()) {
                    case 1:
                        view.showError(App.getContext().getString(R.string.sys_error));
                        break;
                    case 2:
                        view.showError(App.getContext().getString(R.string.par_error));
                        break;
                    case 301001:
                        // For 301001 the message depends on getIsLike(): 0 selects
                        // re_opr_cancel_praise, any other value re_opr_praise.
                        if (resp.getIsLike().byteValue() == 0) {
                            view.showError(App.getContext().getString(R.string.re_opr_cancel_praise));
                        } else {
                            view.showError(App.getContext().getString(R.string.re_opr_praise));
                        }
                        break;
                }
            }
        }
    }
}
