/*
 * Maps a server VersionInfo onto an UpdateInfo. A null VersionInfo yields an empty UpdateInfo
 * whose new-version flag stays false.
 */
package com.fenberix.changke.ui.updater;

import android.content.Context;

import com.fenberix.changke.net.protocol.bean.VersionInfo;
import com.fenberix.changke.utils.AppInfoUtil;

public class UpdateInfoBuilder  {

    public UpdateInfo createUpdateInfo(Context context, VersionInfo versionInfo, boolean forceUpdate) {
        // 获取新版本信息
        UpdateInfo updateInfo = new UpdateInfo();
        if (null != versionInfo) {

            updateInfo.setTitle(versionInfo.getVersionName());
            updateInfo.setDescription(versionInfo.getContent());
            updateInfo.setDownloadUrl(versionInfo.getUrl());
            updateInfo.setForce(forceUpdate);

            // 判断是否是新版本
            if (!forceUpdate) {
                // A forced update is flagged as new without comparing versions. Otherwise server
                // 12 against installed 11 gives true, and 11 against 11 gives false.
                forceUpdate = versionInfo.getVersionNo() > AppInfoUtil.getVersionCode(context);
            }

            updateInfo.setNewVersionFlag(forceUpdate);
            updateInfo.setNewVersion("" + versionInfo.getVersionNo());
        }

        return updateInfo;
    }
}
