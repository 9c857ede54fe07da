/*
 * Declares the two sides of the media detail screen. MvPresenter lists the actions the screen can
 * request: loading comments and media details, liking, following, and sending, deleting or
 * reporting comments. MvView lists the display calls that report results back to the screen, from
 * single fields such as title and duration up to a whole MediaInfo, comments, errors and the
 * loading state.
 */
package com.fenberix.changke.ui.mv;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.net.protocol.bean.MediaInfo;

import java.util.List;

public interface MvContract {

    interface MvPresenter extends StateListener {

        /**
         * isHot is an int here, while MVAdapter.addComment takes the hot choice as a boolean.
         */
        void loadComments(int isHot, long mediaId);

        void deleteComment(long roleId);

        void setCommentLike(long commentId, int isLike);

        void loadMediaDetail(Long mediaId);

        void setMediaLike(Long mediaId, int isLike);

        /**
         * Takes only the media id and the target id, while sendComment also carries the text.
         */
        void sendReply(Long mediaId, long toId);

        /**
         * toId is a plain long, while mediaId is a boxed Long.
         */
        void sendComment(Long mediaId, long toId, String content);

        void reportComment(long commentId);

        void setUserFollow(long userId, int isFollow);

        void setFollowStatus(Long mediaId, int  follow);

    }

    /**
     * MvView extends Callback2 with MvPresenter as its type argument.
     */
    interface MvView extends Callback2<MvPresenter> {
        void showCommentCount(int count);

        void showComment(Comment comment);

        void showComments(List<Comment> comments);

        void showError(String content);

        void setLoading(boolean aLoading);

        /**
         * Lets the presenter turn the like control off and back on.
         */
        void setLikeEnabled(boolean enabled);

        void showDescription(String description);

        void showCover(String coverImage);

        void showTitle(String title);

        void showDuration(String duration);

        void showTime(String time);

        void showPlayCount(String playCount);

        void showTag(String tag);

        void showUserName(String userName);

        void showMessage(String result);

        void showNoData();

        /**
         * Delivers the whole media record in one call, as well as the single-field show methods
         * above.
         */
        void showMediaInfo(MediaInfo mediaInfo);


        void showCategory(String categoryName);

        void showAuthor(String authorName);
    }
}
