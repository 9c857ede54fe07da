/* Stand-in for the Aliyun/Qupai recorder SDK's camera interface (com.aliyun.recorder.camera), as the tree's AliyunCamera
 * implements it. */
package com.aliyun.recorder.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.aliyun.struct.recorder.CameraParam;
import com.aliyun.struct.recorder.FlashType;
import com.qu.preview.TakePictureCallback;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnPictureCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.util.List;

public interface AliyunICamera {
    int getCameraCount();

    List<Camera.Size> getSupportedPictureSize();

    void setOnPictureCallback(OnPictureCallBack onPictureCallback);

    int getOrientationDiff();

    void setOnFrameCallback(OnFrameCallBack onFrameCallback);

    void setOnTextureIdCallback(OnTextureIdCallBack onTextureIdCallback);

    void setDisplayView(GLSurfaceView surfaceView);

    int switchCamera(CameraParam cameraParam);

    void setCameraId(int cameraId);

    void setFocus(float x, float y);

    void setFocus(Point point);

    void setFocusMode(int focusMode);

    void setZoom(float scale);

    void release();

    void startPreview();

    void stopPreview();

    void takePhoto();

    void takePicture(TakePictureCallback callback);

    int switchCamera();

    int setPreviewSize(int width, int height, boolean force);

    int setPictureSize(Camera.Size size);

    void setCameraParam(CameraParam cameraParam);

    void setLight(FlashType lightType);

    float getCurrentExposureCompensationRatio();

    void setExposureCompensationRatio(float ratio);

    FlashType switchLight();
}
