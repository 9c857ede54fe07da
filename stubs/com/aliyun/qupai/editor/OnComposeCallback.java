/* Stand-in for the Aliyun/Qupai editor SDK's export callback (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

public interface OnComposeCallback {
    void onComplete();

    void onCancel();

    void onError();

    void onProgress(int progress);
}
