package com.fenberix.changke.ui.home;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.SearchUsersResp;

/**
 * Found users: the first answer of a search replaces the list, later ones (the footer's "more")
 * add to it; userOffset counts the users received, where the next request starts. size is the
 * number asked for.
 */
class UserSearchCallback extends RequestWrapper<SearchUsersResp> {
    private final SearchActivity activity;

    UserSearchCallback(SearchActivity activity, int size) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchUsersResp resp) {
        if (activity.userOffset == 0) {
            activity.users.clear();
        }
        if (resp.getQueryUserInfos() != null) {
            activity.users.addAll(resp.getQueryUserInfos());
            activity.userOffset += resp.getQueryUserInfos().size();
        }
        activity.userAdapter.setItems(activity.users);
        activity.userList.setVisibility(activity.users.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFinishAfter() {
        activity.onUserLoaded();
        activity.updateEmptyView();
    }
}
