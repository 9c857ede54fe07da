/* Stand-in for the Aliyun/Qupai recorder SDK's recorder factory (com.aliyun.recorder). */
package com.aliyun.recorder;

import android.content.Context;

public class AliyunRecorderCreator {
    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new AliyunRecorder();
    }
}
