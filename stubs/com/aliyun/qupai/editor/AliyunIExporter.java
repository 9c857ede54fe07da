/* Stand-in for the Aliyun/Qupai editor SDK's exporter interface (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

public interface AliyunIExporter {
    void cancel();

    void clearTailWatermark();

    void setTailWatermark(TailWatermark tailWatermark);

    void setTailWatermark(String imgPath, float sizeX, float sizeY, float posX, float posY);

    int startCompose(String outputPath, OnComposeCallback callback);
}
