/*
 * Wraps the bundle stored under "qupai.edit.result" in an edit result Intent and reads the video
 * path, cover paths and duration from it.
 */
package com.fenberix.changke.ui.edit;

import android.content.Intent;
import android.os.Bundle;

public class EditResultReader {
    private final Bundle bundle;

    public EditResultReader(Intent data) {
        bundle = data.getBundleExtra("qupai.edit.result");
    }

    public String getPath() {
        return bundle.getString("path");
    }

    public String[] getThumbnails() {
        return bundle.getStringArray("thumbnail");
    }

    /**
     * 视频长度,单位是微秒
     */
    public long getDuration() {
        return bundle.getLong("duration");
    }
}
