/* Stand-in for the Aliyun/Qupai SDK's event logger (com.aliyun.log.core): there is no log server here, so pushed events
 * go to the Android log. */
package com.aliyun.log.core;

import android.util.Log;

import java.util.Map;

public class AliyunLogger {
    private final String mName;
    private final LogService mLogService;

    AliyunLogger(String name, LogService logService) {
        mName = name;
        mLogService = logService;
    }

    public LogService getLogService() {
        return mLogService;
    }

    public void pushLog(Map<String, String> args, String level, String product, String module, int event) {
        Log.d("AliyunLogger", mName + " " + level + " " + product + "/" + module + " " + event + " " + args);
    }
}
