/* Stand-in for the Aliyun/Qupai SDK's log worker (com.aliyun.log.core): runs log tasks on one background thread. */
package com.aliyun.log.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogService {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AliyunLogService");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
