package com.prinodor.dxtraffic.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：首次使用时生成UUID并保存，之后一直使用同一个值
 */
public class DeviceUtils {
    private static final String KEY_UUID = "TRAFFIC_UUID";

    public static synchronized String getUuid(Context context) {
        String uuid = Prefs.load(context, KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            Prefs.save(context, KEY_UUID, uuid);
        }
        return uuid;
    }
}
