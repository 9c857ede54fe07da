package com.fenberix.changke.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class DeviceCapability {

    /** true when the device has a hardware (non-software) H.264 encoder. */
    public static boolean supportsHardwareEncode() {
        MediaCodecInfo[] codecs = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo codec : codecs) {
            if (!codec.isEncoder() || codec.getName().startsWith("OMX.google.") || codec.getName().startsWith("c2.android.")) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
