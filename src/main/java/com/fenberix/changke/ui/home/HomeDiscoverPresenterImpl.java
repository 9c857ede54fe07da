/*
 * Presenter for the home discover screen: load requests go out through MediaLogic and UsualLogic,
 * and the two subscriber methods take QueryAdvertisingResq and QueryRankingFindResp events from
 * the EventBus, turning them into view calls on the main thread. Events only reach them between
 * onShow and onHide, so the view must call onShow before it can expect results.
 */
package com.fenberix.changke.ui.home;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.logic.UsualLogic;
import com.fenberix.changke.net.protocol.home.QueryRankingFindResp;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingResq;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: HomeDiscoverPresenterImpl
 * @Description: 控制器
 */
public class HomeDiscoverPresenterImpl implements HomeDiscoverContract.HomeDiscoverPresenter {

    private String tag = HomeDiscoverPresenterImpl.class.getSimpleName();
    /**
     * Fixed page size sent with every discover-list request; callers supply only the page index.
     */
    private int pageSize = 10;
    private final HomeDiscoverContract.HomeDiscoverView view;

    public HomeDiscoverPresenterImpl(HomeDiscoverContract.HomeDiscoverView view) {
        this.view = view;
        // Registers this presenter with the view at construction, so the view holds it from the
        // start.
        this.view.accept(this);
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadDiscoverList(int pageIndex) {
        MediaLogic.loadHomeDiscoverList(pageIndex, pageSize);
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void loadSplashAd() {
        UsualLogic.querySplash(3);
    }

    //banner_list数组回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryAdvertisingResq(QueryAdvertisingResq res) {

        Logger.logInfo(tag, "onQueryAdvertisingResq-" + res);
        // A result code of -1 shows the message; otherwise banners appear only when result is 0
        // and infos has items, and any other outcome leaves the view untouched.
        if (-1 == res.getResultCode()) {
            view.showError(res.getMsg());
        } else if (res.getResult() == 0 && CollectionUtils.isNotEmpty(res.getInfos())) {
            view.onBannerRequestSuccessful(res.getInfos());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onloadHomeDiscoverListResq(QueryRankingFindResp resp) {

        LogUtils.e("--onloadHomeDiscoverListResq--" + resp);

        // Unlike the banner handler, a non-zero result here calls showEmpty, and a zero result
        // passes getThemeFind() on with no emptiness check.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
        } else if (resp.getResult() == 0) {
            //主题数据回调
            view.onTopicRequestSuccessful(resp.getThemeFind());
        } else {
            view.showEmpty();
        }
    }
}
