/* Stand-in for the Aliyun/Qupai editor SDK's player prepared callback (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

public interface OnPreparedListener {
    void onPrepared();
}
