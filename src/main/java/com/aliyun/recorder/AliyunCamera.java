/*
 * Adapts a GL-backed camera preview view and a camera proxy to the recorder's camera interface.
 * Callbacks set before the first startPreview are stored in fields and handed to the view when
 * startPreview creates it; later setters go straight to the view. Hardware actions such as focus,
 * zoom, flash, exposure and capture are forwarded to the CameraProxy, which the view also
 * receives. Calls that reach mCamView directly need startPreview to have run first. setDisplayView
 * and setPreviewSize should come before the first startPreview, because that call builds the view
 * from those values.
 */
package com.aliyun.recorder;

import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.aliyun.recorder.camera.AliyunICamera;
import com.aliyun.struct.recorder.CameraParam;
import com.aliyun.struct.recorder.FlashType;
import com.qu.preview.CamView;
import com.qu.preview.CameraProxy;
import com.qu.preview.NativePreview;
import com.qu.preview.TakePictureCallback;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnNativeReady;
import com.qu.preview.callback.OnPictureCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.util.List;

class AliyunCamera implements AliyunICamera {

    /**
     * Stays null until the first startPreview, which is why several setters check it and keep a
     * pending value instead.
     */
    private CamView mCamView;
    /**
     * Always multiples of 16 once set through setPreviewSize; used when the view is built and when
     * the camera is reopened.
     */
    private int mPreviewWidth, mPreviewHeight;
    private int mCameraId;
    private GLSurfaceView mGLSurfaceView;
    /**
     * Created eagerly, so proxy-only calls such as zoom, exposure or getCameraCount work before
     * any preview exists.
     */
    private CameraProxy mCameraProxy = new CameraProxy();
    /**
     * Pending listener, applied to the view only when startPreview creates it.
     */
    private OnNativeReady mNativeInitedListener;
    private OnTextureIdCallBack mOnTextureIdCallBack;
    private OnPictureCallBack mOnPictureCallBack;
    /**
     * Index in the range FLASH_MODE_OFF to FLASH_MODE_TORCH; switchLight steps through this order.
     */
    private int mCurrentFlashMode;

    private static final int FLASH_MODE_OFF = 0;
    private static final int FLASH_MODE_AUTO = 1;
    private static final int FLASH_MODE_ON = 2;
    private static final int FLASH_MODE_TORCH = 3;

    @Override
    public int getCameraCount() {
        return mCameraProxy.getCameraCount();
    }

    @Override
    public List<Camera.Size> getSupportedPictureSize() {
        return mCameraProxy.getSupportedPictureSize();
    }

    public Camera.CameraInfo getCameraInfo() {
        return mCameraProxy.getCameraInfo();
    }

    public long getNativeHandle() {
        return mCamView.getNativeHandle();
    }

    @Override
    public void setOnPictureCallback(OnPictureCallBack onPictureCallback) {
        // No view yet, so the callback is held and applied in startPreview.
        if(mCamView == null){
            mOnPictureCallBack = onPictureCallback;
        }else{
            mCamView.setOnPictureCallBack(onPictureCallback);
        }
    }

    @Override
    public int getOrientationDiff() {
        return mCameraProxy.getOrientationDiff();
    }

    @Override
    public void setOnFrameCallback(OnFrameCallBack onFrameCallback) {
        mCameraProxy.setOnFrameCallBack(onFrameCallback);
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallBack onTextureIdCallback) {
        if(mCamView != null){
            mCamView.setOnTextureIdCallback(onTextureIdCallback);
        }else{
            mOnTextureIdCallBack = onTextureIdCallback;
        }

    }

    @Override
    public void setDisplayView(GLSurfaceView surfaceView) {
        mGLSurfaceView = surfaceView;
    }

    @Override
    public int switchCamera(CameraParam cameraParam) {
        return 0;
    }

    @Override
    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    @Override
    public void setFocus(float x, float y) {
        float[] point = new float[] {x, y};
        // Takes normalized screen coordinates; the native side rewrites the array in place into
        // the original preview's coordinate space before the proxy focuses there.
        NativePreview.mapScreenToOriginalPreview(mCamView.getNativeHandle(), point);
        mCameraProxy.manualFocus(point[0], point[1]);
    }
    @Override
    public void setFocus(Point point) {
        // Converts a pixel point to the 0..1 range, for example (540, 960) on a 1080x1920 view
        // gives (0.5, 0.5); a view not yet laid out reports zero size and the tap is ignored.
        int width = mGLSurfaceView.getWidth();
        int height = mGLSurfaceView.getHeight();
        if(width > 0 && height > 0){
            setFocus( point.x * 1.0f / width, point.y * 1.0f / height );
        }
    }

    @Override
    public void setFocusMode(int focusMode) {
        mCameraProxy.setFocusMode(focusMode);
    }

    @Override
    public void setZoom(float scale) {
        mCameraProxy.setZoom(scale);
    }

    @Override
    public void release() {
        // Listeners are cleared before the view is released so no callback reaches this object
        // during or after teardown.
        mCamView.setOnNativeReadyListener(null);
        mCamView.setOnPictureCallBack(null);
        mCamView.setOnTextureIdCallback(null);
        mCamView.release();

    }


    @Override
    public void startPreview() {
        if(mCamView == null) {
            // The first call builds the view from the stored surface, size and camera id, then
            // applies every callback that was queued while the view was absent.
            mCamView = new CamView(mGLSurfaceView, mPreviewWidth, mPreviewHeight);
            mCamView.setOnNativeReadyListener(mNativeInitedListener);
            mCamView.setCameraProxy(mCameraProxy);
            mCamView.setDefaultCameraId(mCameraId);
            mCamView.setOnTextureIdCallback(mOnTextureIdCallBack);
            mCamView.setOnPictureCallBack(mOnPictureCallBack);
        }else {
            // Later calls reuse the existing view: apply the current preview size, point the proxy
            // at the view's surface texture and reopen the camera.
            mCamView.setPreviewSize(mPreviewWidth, mPreviewHeight);
            mCameraProxy.setSurfaceTexture(mCamView.getSurfaceTexture());
            mCameraProxy.openCam(mPreviewWidth, mPreviewHeight, mCameraId);
        }
    }

    @Override
    public void stopPreview() {
        mCameraProxy.closeCam();
    }

    @Override
    public void takePhoto() {
        mCamView.takePicture();
    }

    @Override
    public void takePicture(TakePictureCallback callback) {
        mCameraProxy.takePhoto(callback);
    }

    public int getOutputWidth() {
        // Returns 0 until startPreview has created the view.
        return mCamView!=null?mCamView.getOutputWidth():0;
    }

    public int getOutputHeight() {
        return mCamView!=null?mCamView.getOutputHeight():0;
    }

    public int getDirtyFreshCount() {
        return mCameraProxy.dirtyFreshCount;
    }

    @Override
    public int switchCamera() {
        // The proxy chooses the next camera; the id is kept so a later startPreview reopens that
        // same camera.
        mCameraId = mCameraProxy.switchCamera();
        return mCameraId;
    }

    public void setOnNativeReadyListener(OnNativeReady nativeReady) {
        if(mCamView != null){
            mCamView.setOnNativeReadyListener(nativeReady);
        }else{
            mNativeInitedListener = nativeReady;
        }

    }

    /**
     * @param width 宽度,请保证是16的倍数
     * @param heigth 请保证是16的倍数,宽度读取的帧将调整到该宽度
     * @param force 强制,不是16的倍数时向下取整到16的倍数
     * @return 成功返回0,不是16的倍数且未强制时返回-1
     */
    @Override
    public int setPreviewSize(int width, int heigth, boolean force) {
        // Width is checked before height, so a bad width without force returns -1 before the
        // height is looked at, and the stored size is left unchanged. With force, 1080 becomes
        // 1080 - 8 = 1072.
        if (width % 16 != 0) {
            if(force){
                width -= width % 16;
            }else {
                return -1;
            }
        }
        if (heigth % 16 != 0) {
            if(force){
                heigth -= heigth %16;
            }else {
                return -1;
            }
        }
        mPreviewWidth = width;
        mPreviewHeight = heigth;
        return 0;
    }

    @Override
    public int setPictureSize(Camera.Size size) {
        return mCameraProxy.setPictureSize(size);
    }

    public void setRotation(int degree) {
        mCameraProxy.setRotation(degree);
    }

    public void setFps(int fps) {
        mCameraProxy.setFps(fps);
    }

    @Override
    public void setCameraParam(CameraParam cameraParam) {
        this.mCameraProxy.setCameraParam(cameraParam);
    }

    @Override
    public void setLight(FlashType lightType) {

    }

    public void setOnFrameCallbackInternal(CameraProxy.OnFrameCallBackInternal callback) {
        mCameraProxy.setOnFrameCallBackInternal(callback);
    }

    @Override
    public float getCurrentExposureCompensationRatio() {
        return mCameraProxy.getCurrentExposureCompensationRatio();
    }

    @Override
    public void setExposureCompensationRatio(float ratio) {
        mCameraProxy.setExposureCompensationRatio(ratio);
    }

    public boolean setFlashMode(FlashType type) {
        // Records the index that switchLight cycles from, then passes the type's string form to
        // the proxy, whose boolean reports whether the mode was accepted.
        switch (type) {
            case AUTO:
                mCurrentFlashMode = FLASH_MODE_AUTO;
                break;
            case ON:
                mCurrentFlashMode = FLASH_MODE_ON;
                break;
            case OFF:
                mCurrentFlashMode = FLASH_MODE_OFF;
                break;
            case TORCH:
                mCurrentFlashMode = FLASH_MODE_TORCH;
        }
        return mCameraProxy.setFlashMode(type.toString());
    }

    @Override
    public FlashType switchLight() {
        // Cycles OFF, AUTO, ON, TORCH and wraps from TORCH back to OFF.
        if (mCurrentFlashMode >= FLASH_MODE_TORCH) {
            mCurrentFlashMode = FLASH_MODE_OFF;
        } else {
            mCurrentFlashMode += 1;
        }
        FlashType lightType = getFlashType();
        // setFlashMode rewrites mCurrentFlashMode from the chosen type before the proxy call, so
        // the step back on failure starts from that value.
        if (!setFlashMode(lightType)) {
            // 切换失败退回到原来
            mCurrentFlashMode -= 1;
            lightType = getFlashType();
        }
        return lightType;
    }

    private FlashType getFlashType() {
        // Any index outside the four constants falls back to OFF.
        FlashType type = FlashType.OFF;
        switch (mCurrentFlashMode) {
            case FLASH_MODE_AUTO:
                type = FlashType.AUTO;
                break;
            case FLASH_MODE_ON:
                type = FlashType.ON;
                break;
            case FLASH_MODE_OFF:
                type = FlashType.OFF;
                break;
            case FLASH_MODE_TORCH:
                type = FlashType.TORCH;
                break;
        }
        return type;
    }

    public void setStartRecordTime(long startTime) {
        // Needs the view, so this only works after startPreview.
        mCamView.setStartRecordTime(startTime);
    }
}
