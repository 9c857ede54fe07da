package com.fenberix.changke.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.UserFocusResp;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;

/** The answer to a follow or unfollow from a user row: the row's state and icon follow it. */
class FocusCallback extends RequestWrapper<UserFocusResp> {
    private final UserListAdapter adapter;
    private final View view;
    private final QueryUserInfo item;

    FocusCallback(UserListAdapter adapter, View view, QueryUserInfo item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onSuccess(UserFocusResp resp) {
        item.setIsFocusedByMe("1".equals(resp.getFocus()) ? "1" : "0");
        ((ImageView) view).setImageResource("1".equals(resp.getFocus()) ? R.mipmap.iv_has_fouce : R.mipmap.iv_add_fouce);
    }
}
