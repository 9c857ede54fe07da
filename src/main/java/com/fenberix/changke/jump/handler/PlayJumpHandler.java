/*
 * Opens the play view for the opus id in the jump data, and passes the recipient's id and name for
 * types 106 and 109.
 */
package com.fenberix.changke.jump.handler;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.jump.JumpInfo;
import com.fenberix.changke.main.App;
import com.fenberix.changke.utils.ActivityUtil;

/**
 * @Description: MvHandler
 */
public class PlayJumpHandler implements JumpHandler{
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("MvEvent process() called with: info = [" + info + "]");
        // Requires a non-empty, all-digit string, so "null" or text is skipped before the id is
        // parsed as a long.
        if (!TextUtils.isEmpty(info.getData()) && TextUtils.isDigitsOnly(info.getData())) {
            long opusId = Long.valueOf(info.getData());
            // Only these two types have recipient fields filled by fillJumpInfo; all others open
            // the play view with the id alone.
            if (info.getType() == 106 || info.getType() == 109) {
                ActivityUtil.startPlayView(App.getCurrentContext(),opusId,info.getToUserId(),info.getToUserName());
            } else {
                ActivityUtil.startPlayView(App.getCurrentContext(),opusId);
            }
        }
    }
}
