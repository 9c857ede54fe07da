/*
 * Opens the person page for the user id held in the jump data.
 */
package com.fenberix.changke.jump.handler;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.jump.JumpInfo;
import com.fenberix.changke.main.App;
import com.fenberix.changke.utils.ActivityUtil;

/**
 * @Description: personPageHandler
 */
public class PersonJumpHandler implements JumpHandler{
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("HomePageEvent process() called with: info = [" + info + "]");
        // Skips empty data and the literal "null", which "" + null yields in fillJumpInfo. Any
        // other non-numeric text makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(info.getData()) && !info.getData().equals("null")) {
            long userId = Long.valueOf(info.getData());
            ActivityUtil.startPersonPage(App.getCurrentContext(),userId,0);
        }
    }
}
