/* Stand-in for the Aliyun/Qupai recorder SDK's recorder interface (com.aliyun.recorder), the members RecorderDemo calls. */
package com.aliyun.recorder;

import android.opengl.GLSurfaceView;

public interface AliyunIRecorder {
    void setDisplayView(GLSurfaceView surfaceView);

    void setVideoSize(int width, int height);

    void setOutputPath(String path);

    void setRecordCallback(RecordCallback callback);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void finishRecording();

    void destroy();
}
