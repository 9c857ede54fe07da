/*
 * Declares the search screen's presenter and view: the presenter starts content searches,
 * suggestion lookups, forwards and tag queries, and the view gets matching show or append
 * callbacks, plus stopRefresh and stopLoadMore to end the list's loading states.
 */
package com.fenberix.changke.ui.home;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;

import java.util.List;

public class SearchContract {

    public interface SearchPresenter extends StateListener {
        /**
         * isLoadMore decides whether the reply is appended to the current results or replaces
         * them.
         */
        void searchContent(Byte type, int page, String key,Boolean isLoadMore);
        void searchTextLike(String key);
        void forwardMedia(Long mediaId, int type);
        void queryTags();
    }

    public interface SearchView extends Callback2<SearchPresenter> {
        void showSearchResult(List<SimpleUser> list, List<MediaInfo> mediaInfos);
        void appendSearchResult(List<SimpleUser> list, List<MediaInfo> mediaInfos);

        void showSearchWords(List<String> list);
        void appendSearchWords(List<String> list);

        void showError(String error);
        void showTransmitSuccess(String msg);
        void showTransmitError(String msg);

        /**
         * The implementing presenter passes the response's type here as this position.
         */
        void showConcernSuccess(int position);
        void showConcernError();

        void showLikeError(int errorLike);
        void showThemes(List<ThemeInfo> themes);
        void stopRefresh();
        void stopLoadMore();
        void showTags(List<Tag> tags);
        void appendTags(List<Tag> tags);
    }
}
