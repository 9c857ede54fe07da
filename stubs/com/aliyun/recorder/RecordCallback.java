/* Stand-in for the Aliyun/Qupai recorder SDK's recording callback (com.aliyun.recorder); times in ms. */
package com.aliyun.recorder;

public interface RecordCallback {
    /**
     * The length recorded so far, all clips together.
     */
    void onProgress(long duration);

    void onFinish(String outputPath);

    void onError(int errorCode);
}
