/*
 * Turns calls from the publish screen into tag and text-search requests through SearchLogic, then
 * relays the replies to the presenter it was built with. The constructor hands itself to that
 * presenter through accept. Replies arrive as EventBus events on the main thread, so they reach
 * the presenter only between onShow and onHide. onShow and onHide each check registration first,
 * so repeated calls do nothing extra. A reply whose resultCode is -1 counts as failed; otherwise a
 * result of 0 counts as success and its data is forwarded.
 */
package com.fenberix.changke.ui.edit.publish;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.logic.SearchLogic;
import com.fenberix.changke.net.protocol.home.QueryTagResp;
import com.fenberix.changke.net.protocol.home.QueryThemeResp;
import com.fenberix.changke.net.protocol.home.SearchTextLikeResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题搜索的
 */

public class ThemeSearchPresenterImpl implements PublishContract.View2 {

    private final PublishContract.Presenter view;
    private String tag = ThemeSearchPresenterImpl.class.getSimpleName();


    public ThemeSearchPresenterImpl(PublishContract.Presenter view) {
        this.view = view;
        view.accept(this);
    }

    @Override
    public void onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showTextCount(int count, int wordLen) {
        // Neither argument is used; the tag list is always requested with the fixed values 2 and
        // 20.
        SearchLogic.queryTagList(2, 20);
    }

    @Override
    public void showMessage(String msg) {
        // The text passed in is sent as the search term, not shown.
        SearchLogic.searchTextLikeRequest(msg, 2);
    }

    @Override
    public void onHide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取所有的标签
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryTagResp(QueryTagResp resp) {
        LogUtils.d(tag + resp.toString());
        // Other replies, failed or not, are only logged.
        if (-1 != resp.getResultCode() && 0 == resp.getResult()) {
            view.onQueryThemeTagSuccessful(resp.getTags());
        }
    }

    /**
     * 获取单个标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryThemeTag(QueryThemeResp resp) {
        LogUtils.e("  onQueryThemeTag-" + resp);
        if (-1 == resp.getResultCode()) {
            //TODO 加载失败，待处理
            return;
        }
        // Forwarding here depends on resultCode not being -1 and result being 0.
        if (0 == resp.getResult()) {
            view.onQueryThemeTagSuccessful(resp.getThemeInfo());
        }
    }

    /**
     * 根据文字搜索相关标签
     *
     * @param resp response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTextLikeResp(SearchTextLikeResp resp) {
        LogUtils.d(tag + resp.toString());
        // A -1 resultCode sends the reply's message back in place of results; any other code with
        // a nonzero result is only logged.
        if (-1 == resp.getResultCode()) {
            view.showMessage(resp.getMsg());
        } else if (0 == resp.getResult()) {
            view.onSearchTextCurrentComplete(resp.getSearchWords());
        }
    }

}
