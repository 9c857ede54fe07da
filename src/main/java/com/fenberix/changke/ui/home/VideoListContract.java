/*
 * Pairs the video tab's presenter, which loads one page by type and index, with view callbacks for
 * replaced or appended pages, errors and load outcomes.
 */
package com.fenberix.changke.ui.home;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

import java.util.List;

public class VideoListContract {

    public interface VideoPresenter extends StateListener {
        void loadVideos(byte type,int pageIndex,boolean isLoadMore);
    }

    public interface VideoView extends Callback2<VideoPresenter> {
        void showError(String error);
        void showVideos(List list);
        void appendVideos(List list);
        void onLoadFailed();
        void onLoadFinished();
    }
}
