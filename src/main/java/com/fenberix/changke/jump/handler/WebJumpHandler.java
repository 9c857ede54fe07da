/*
 * Opens the web view with the jump data passed as it is, such as the push content that
 * fillJumpInfo stores for type 103.
 */
package com.fenberix.changke.jump.handler;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.jump.JumpInfo;
import com.fenberix.changke.main.App;
import com.fenberix.changke.utils.ActivityUtil;

/**
 * @Description: WebHandler
 */
public class WebJumpHandler implements JumpHandler{
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("H5Event process() called with: info = [" + info + "]");
        // Null or empty data opens nothing.
        if (!TextUtils.isEmpty(info.getData())) {
            ActivityUtil.startWeb(App.getCurrentContext(),info.getData());
        }
    }
}
