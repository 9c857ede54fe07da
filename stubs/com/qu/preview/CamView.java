/* Stand-in for the Qupai preview library's GL camera view (com.qu.preview.CamView, libQuCore on a device). The renderer
 * draws nothing: it has no native object (handle 0), no texture and takes no picture; it keeps the preview size, which
 * is also its output size. */
package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.qu.preview.callback.OnNativeReady;
import com.qu.preview.callback.OnPictureCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

public class CamView {
    private int mWidth;
    private int mHeight;

    public CamView(GLSurfaceView surfaceView, int width, int height) {
        setPreviewSize(width, height);
    }

    public void setPreviewSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getOutputWidth() {
        return mWidth;
    }

    public int getOutputHeight() {
        return mHeight;
    }

    public long getNativeHandle() {
        return 0;
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public void setCameraProxy(CameraProxy cameraProxy) {
    }

    public void setDefaultCameraId(int cameraId) {
    }

    public void setOnNativeReadyListener(OnNativeReady listener) {
    }

    public void setOnPictureCallBack(OnPictureCallBack callback) {
    }

    public void setOnTextureIdCallback(OnTextureIdCallBack callback) {
    }

    public void takePicture() {
    }

    public void setStartRecordTime(long startTime) {
    }

    public void release() {
    }
}
