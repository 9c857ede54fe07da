/* Stand-in for the Qupai preview library's camera access (com.qu.preview.CameraProxy). Camera count and info come from
 * android.hardware.Camera; no camera is opened and no frame or picture is produced. It keeps the chosen camera, whether
 * it is "open" (flash can only be set then) and the exposure ratio. */
package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.aliyun.struct.recorder.CameraParam;
import com.qu.preview.callback.OnFrameCallBack;

import java.util.ArrayList;
import java.util.List;

public class CameraProxy {
    public interface OnFrameCallBackInternal {
    }

    public int dirtyFreshCount;
    private int mCameraId;
    private boolean mOpened;
    private float mExposureRatio;

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * No camera is opened, so no picture size is known.
     */
    public List<Camera.Size> getSupportedPictureSize() {
        return new ArrayList<Camera.Size>();
    }

    public Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (mCameraId < getCameraCount()) {
            Camera.getCameraInfo(mCameraId, info);
        }
        return info;
    }

    public int getOrientationDiff() {
        return getCameraInfo().orientation;
    }

    public void setOnFrameCallBack(OnFrameCallBack onFrameCallBack) {
    }

    public void setOnFrameCallBackInternal(OnFrameCallBackInternal callback) {
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
    }

    public void openCam(int width, int height, int cameraId) {
        mCameraId = cameraId;
        mOpened = true;
    }

    public void closeCam() {
        mOpened = false;
    }

    public int switchCamera() {
        int count = getCameraCount();
        if (count > 1) {
            mCameraId = (mCameraId + 1) % count;
        }
        return mCameraId;
    }

    public boolean setFlashMode(String mode) {
        return mOpened;
    }

    public int setPictureSize(Camera.Size size) {
        return 0;
    }

    public void manualFocus(float x, float y) {
    }

    public void setFocusMode(int focusMode) {
    }

    public void setZoom(float scale) {
    }

    public void setRotation(int degree) {
    }

    public void setFps(int fps) {
    }

    public void setCameraParam(CameraParam cameraParam) {
    }

    public void takePhoto(TakePictureCallback callback) {
    }

    public float getCurrentExposureCompensationRatio() {
        return mExposureRatio;
    }

    public void setExposureCompensationRatio(float ratio) {
        mExposureRatio = ratio;
    }
}
