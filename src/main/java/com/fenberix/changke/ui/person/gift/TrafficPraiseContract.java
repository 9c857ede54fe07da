/*
 * Sets out the contract between a traffic record list and its presenter: loading pages by type,
 * and showing a fresh or appended list or a failure of either kind.
 */
package com.fenberix.changke.ui.person.gift;

import com.fenberix.changke.ResultCallback;
import com.fenberix.changke.base.StateListener;

import java.util.List;

public class TrafficPraiseContract {
    public interface View extends ResultCallback<Presenter> {

        void showList(List list);

        void showMoreList(List list);

        void showRefreshFailed();

        void showLoadMoreFailed();
    }

    public interface Presenter extends StateListener {
        void loadTrafficList(int type, int page, boolean loadingMore);
    }
}
