/* Stand-in for the Aliyun/Qupai SDK's media import interface (com.aliyun.qupai.import_core), as the tree's AliyunImport
 * implements it. */
package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void removeVideo(String path) throws IllegalAccessException;

    String generateProjectConfigure();

    void setVideoParam(AliyunVideoParam videoParam);

    int addVideo(String videoFile, long fadeDuration, AliyunDisplayMode displayMode);

    int addVideo(String videoFile, long startTime, long endTime, long fadeDuration, AliyunDisplayMode displayMode);

    int addImage(String imageFile, long fadeDuration, long duration, AliyunDisplayMode displayMode);

    void removeMedia(int id);

    void swap(int index1, int index2);
}
