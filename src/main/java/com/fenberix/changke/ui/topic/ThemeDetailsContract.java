/*
 * Declares the callback pair for a theme detail screen: the presenter loads theme info and pages
 * of media by theme id, and the view receives the details, an error message, or a list that
 * replaces or extends the current one.
 */
package com.fenberix.changke.ui.topic;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.ThemeDetails;

import java.util.List;

public class ThemeDetailsContract {

    public interface ThemeDetailsPresenter extends StateListener {

        void loadThemeInfo(long themeid);

        void loadMediaList(long themeid, int pageIndex, boolean isLoadingMore);
    }

    public interface ThemeDetailsView extends Callback2<ThemeDetailsPresenter> {

        void showThemeDetails(ThemeDetails details);

        void showLoadError(String errorMessage);

        void showMediaList(List mediaList);

        void appendMediaList(List mediaList);
    }
}
