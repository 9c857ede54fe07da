/*
 * Pairs the discover screen's presenter, which starts the list and splash-ad loads, with the view,
 * which gets typed success, empty and error callbacks.
 */
package com.fenberix.changke.ui.home;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

import java.util.List;

/**
 * @ClassName: HomeDiscoverContract
 * @Description: 控制模块
 */
public class HomeDiscoverContract {

    public interface HomeDiscoverPresenter extends StateListener {
        void loadDiscoverList(int pageIndex);
        void loadSplashAd();
    }

    public interface HomeDiscoverView extends Callback2<HomeDiscoverPresenter> {
        void showError(String error);
        void showEmpty();
        void onBannerRequestSuccessful(List banner_list);
        void onTopicRequestSuccessful (List themes);
    }
}
