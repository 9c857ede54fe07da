package com.fenberix.changke.ui.fouce;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;

/**
 * Answer of /auth/mv/praiseMV for MVPlayerActivity0713: the MV is marked liked.
 */
class PraiseMVCallback extends RequestWrapper<Object> {
    private final MVPlayerActivity0713 activity;

    PraiseMVCallback(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.mvInfo.setIsPraisedByMe("1");
        activity.ivMVLike.setImageResource(R.mipmap.iv_mv_liked);
    }
}
