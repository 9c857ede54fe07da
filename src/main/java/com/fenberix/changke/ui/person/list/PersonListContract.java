package com.fenberix.changke.ui.person.list;

import com.fenberix.changke.ResultCallback;
import com.fenberix.changke.base.StateListener;

import java.util.List;

/**
 * Pairs the presenter and view for the liked-media list; view errors are split by whether the
 * failed load was a refresh or a load-more.
 */
public class PersonListContract {

    public interface Presenter extends StateListener {

        /**
         * 获取喜欢的视频列表
         *
         * @param mediaType 媒体类型
         * @param skip      分页标志位 跳过记录数
         * @param loadMore  是否为加载更多
         * @param userId    用户id
         */
        void loadLikeVideoList(byte mediaType, int skip, boolean loadMore, Long userId);

        /**
         * 删除单个媒体
         *
         * @param mediaId 媒体id
         */
        void delItemMedia(long mediaId, Byte albumId);

        /**
         * 点赞
         *
         * @param originalId 媒体id
         */
        void praiseMedia(Long originalId);
    }

    /**
     * Through ResultCallback the view receives its presenter during presenter construction.
     */
    public interface View2 extends ResultCallback<Presenter> {

        /**
         * 显示信息
         */
        void showMessage(String message);

        /**
         * 显示错误信息
         */
        void showError(String error);

        /**
         * 显示数据
         *
         * @param data 数据
         */
        void showList(List data);

        /**
         * 追加数据列表
         *
         * @param data 数据
         */
        void appendList(List data);

        /**
         * 刷新错误，显示空布局
         */
        void showRefreshError();

        /**
         * 加载更多错误
         */
        void showLoadMoreError();

        /**
         * 显示点赞状态
         *
         * @param isLike 是否点赞
         */
        void showLikeState(Boolean isLike);
    }


}
