/* Stand-in for the Aliyun/Qupai SDK's logger registry (com.aliyun.log.core): one logger per name, sharing one LogService. */
package com.aliyun.log.core;

import java.util.HashMap;
import java.util.Map;

public class AliyunLoggerManager {
    private static final LogService sLogService = new LogService();
    private static final Map<String, AliyunLogger> sLoggers = new HashMap<String, AliyunLogger>();

    public static synchronized AliyunLogger getLogger(String name) {
        AliyunLogger logger = sLoggers.get(name);
        if (logger == null) {
            logger = new AliyunLogger(name, sLogService);
            sLoggers.put(name, logger);
        }
        return logger;
    }
}
