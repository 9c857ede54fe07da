package com.fenberix.changke.ui.fouce;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;

/**
 * Answer of /auth/mv/praiseMV: the MV is marked liked.
 */
class PraiseCallback extends RequestWrapper<Object> {
    private final MVPlayerActivity activity;

    PraiseCallback(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.mvInfo.setIsPraisedByMe("1");
        activity.ivMVLike.setImageResource(R.mipmap.iv_mv_liked);
    }
}
