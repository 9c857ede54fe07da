/* Stand-in for the KSY streamer SDK's camera preview view (com.ksy.recordlib.service.view): a plain GLSurfaceView with
 * no renderer; the streamer stand-in draws nothing into it. */
package com.ksy.recordlib.service.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class CameraGLSurfaceView extends GLSurfaceView {
    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
