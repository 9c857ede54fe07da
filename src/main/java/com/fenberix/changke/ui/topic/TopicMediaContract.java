/*
 * Defines the contract between the topic media screen and its presenter. The presenter loads theme
 * info and numbered media pages and sends like, forward and follow requests, while the view gets
 * details, pages to replace or append, like and follow results, and error messages. StateListener
 * supplies onShow and onHide, and Callback2 supplies the view's accept.
 */
package com.fenberix.changke.ui.topic;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.ThemeDetails;

import java.util.List;

public class TopicMediaContract {
    public interface TopicMediaPresenter extends StateListener {

        void loadThemeInfo(long themeid);

        void loadMediaList(long themeid, int pageIndex, boolean isLoadingMore);

        void likeMedia(Long targetId, int type);

        void forwardMedia(Long mediaId,int type);

        void followUser(int type,long userid);

    }

    public interface TopicMediaView extends Callback2<TopicMediaPresenter> {

        void showThemeDetails(ThemeDetails details);

        void showLoadError(String errorMessage);

        void showMediaList(List mediaList);

        void updateLikeState(int likeState);

        void showLoadMoreError(String errorMessage);

        void appendMediaList(List mediaList);

        void showErrorToast(String msg);

        void showForwardResult(String msg);

        void showShareError(String msg);

        void updateFollowState(int followState);

        void showConcernError();
    }
}
