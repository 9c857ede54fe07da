package com.fenberix.changke.ui.photo;

import android.app.Activity;
import android.content.Intent;

import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.uimodel.PhotoInfo;

import java.io.File;
import java.util.List;

/**
 * Starts the photo picking of the other-version screens: the gallery grid (ImageChooseActivity)
 * or the camera (CropImageActivity), with or without clipping. The chosen photos go to the
 * callback with the caller's request id.
 */
public class PhotoPickHelper {

    public interface PhotoPickCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);
    }

    private static PhotoPickCallback callback;
    private static int requestId;

    /** Where camera shots and clipped pictures are written. */
    public static String getTempDir() {
        return new File(ServerConfig.getInstance().getStorageDir(), "photo").getPath();
    }

    public static String createPhotoName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static PhotoPickCallback getCallback() {
        return callback;
    }

    public static int getRequestId() {
        return requestId;
    }

    public static void openGallery(Activity activity, int maxNumber, boolean needClip, int requestId, PhotoPickCallback callback) {
        PhotoPickHelper.requestId = requestId;
        PhotoPickHelper.callback = callback;
        Intent intent = new Intent(activity, ImageChooseActivity.class);
        intent.putExtra("MAX_NUMBER", maxNumber);
        intent.putExtra("NEED_CLIP", needClip);
        activity.startActivity(intent);
    }

    public static void pickPhotos(Activity activity, int maxNumber, boolean needClip, int requestId, PhotoPickCallback callback) {
        openGallery(activity, maxNumber, needClip, requestId, callback);
    }

    public static void openCamera(Activity activity, boolean needClip, int requestId, PhotoPickCallback callback) {
        PhotoPickHelper.requestId = requestId;
        PhotoPickHelper.callback = callback;
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("take_photo_action", true);
        intent.putExtra("clip_photo_action", needClip);
        activity.startActivity(intent);
    }

    public static void takePhoto(Activity activity, boolean needClip, int requestId, PhotoPickCallback callback) {
        openCamera(activity, needClip, requestId, callback);
    }
}
