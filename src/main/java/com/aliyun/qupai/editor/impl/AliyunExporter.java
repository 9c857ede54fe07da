/*
 * Forwards export requests to a PlayerControl and records each compose start and cancel as a debug
 * log entry. The tail watermark is held in one field that the five-argument setter reuses and then
 * resends to the player. Log entries are queued on the logger's LogService and are skipped
 * silently when no logger or service is available. The start log is queued before the compose call
 * runs.
 */
package com.aliyun.qupai.editor.impl;

import android.content.Context;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.log.core.AliyunLoggerManager;
import com.aliyun.log.core.LogService;
import com.aliyun.qupai.editor.AliyunIExporter;
import com.aliyun.qupai.editor.OnComposeCallback;
import com.aliyun.qupai.editor.TailWatermark;

import java.util.HashMap;
import java.util.Map;

class AliyunExporter implements AliyunIExporter {

    private PlayerControl mPlayerControl;
    private TailWatermark mTailWatermark;

    /**
     * The context is neither stored nor used; only the player control is kept, and every method
     * calls it without a null check.
     */
    public AliyunExporter(PlayerControl mPlayerControl, Context context) {
        this.mPlayerControl = mPlayerControl;
    }

    @Override
    public void cancel() {
        mPlayerControl.cancelCompose();
        canceltComposeLog();
    }

    @Override
    public void clearTailWatermark() {
        // Passing null to the player removes the watermark, but mTailWatermark keeps its previous
        // object, so a later five-argument call modifies that object and sends it again.
        mPlayerControl.setTailWatermark(null);
    }

    @Override
    public void setTailWatermark(TailWatermark tailWatermark){
        this.mTailWatermark = tailWatermark;
        mPlayerControl.setTailWatermark(mTailWatermark);
    }

    @Override
    public void setTailWatermark(String imgPath, float sizeX, float sizeY, float posX, float posY) {
        // The last watermark object is reused and its fields are overwritten in place, so an
        // object passed earlier through setTailWatermark(TailWatermark) changes too.
        if (mTailWatermark == null) {
            mTailWatermark = new TailWatermark();
        }
        mTailWatermark.setImgPath(imgPath);
        mTailWatermark.setSizeX(sizeX);
        mTailWatermark.setSizeY(sizeY);
        mTailWatermark.setPosX(posX);
        mTailWatermark.setPosY(posY);
        mPlayerControl.setTailWatermark(mTailWatermark);
    }

    @Override
    public int startCompose(String outputPath, OnComposeCallback cb) {
        // The log is queued before composing starts, so it is recorded even when compose returns
        // an error code.
        captureStartComposeLog(outputPath);
        return mPlayerControl.compose(outputPath, cb);
    }

    private void canceltComposeLog() {
        // The logger is looked up under AliyunEditor's class name, so these entries go to the same
        // logger the editor uses.
        final AliyunLogger logger = AliyunLoggerManager.getLogger(AliyunEditor.class.getName());

        if (logger == null) {
            return;
        }

        LogService logService = logger.getLogService();

        if (logService == null) {
            return;
        }

        // pushLog runs on the LogService rather than on the calling thread.
        logService.execute(new Runnable() {
            @Override
            public void run() {
                logger.pushLog(null, "debug", "svideo_pro", "edit", 3012);
            }
        });
    }

    private void captureStartComposeLog(final String rp) {
        final AliyunLogger logger = AliyunLoggerManager.getLogger(AliyunEditor.class.getName());

        if (logger == null) {
            return;
        }

        LogService logService = logger.getLogService();

        if (logService == null) {
            return;
        }

        logService.execute(new Runnable() {
            @Override
            public void run() {

                // The output path is sent under the key "rp".
                Map<String, String> map = new HashMap<>();
                map.put("rp", rp);

                logger.pushLog(map, "debug", "svideo_pro", "edit", 3011);
            }
        });
    }
}
