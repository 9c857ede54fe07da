package com.fenberix.changke.ui.photo;

import android.graphics.Bitmap;
import android.view.View;

import com.fenberix.changke.main.App;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.utils.BitmapFileUtils;
import com.fenberix.changke.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirm on the clip screen: the part of the picture inside the frame is saved as a new JPEG
 * and returned through PhotoPickHelper's callback; the clip screen and the photo grid close.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final CropImageActivity activity;

    ConfirmClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.clipImage == null) {
            return;
        }
        Bitmap bitmap = activity.iv_clip.clip();
        File dir = new File(PhotoPickHelper.getTempDir());
        FileUtils2.ensureDir(dir);
        File file = new File(dir, PhotoPickHelper.createPhotoName());
        try {
            BitmapFileUtils.saveBitmap(file.getAbsolutePath(), bitmap, 90);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.iv_result.setImageBitmap(bitmap);
        if (PhotoPickHelper.getCallback() != null) {
            PhotoInfo image = new PhotoInfo();
            image.setId(activity.clipImage.getId());
            image.setPath(file.getAbsolutePath());
            List<PhotoInfo> images = new ArrayList<>();
            images.add(image);
            PhotoPickHelper.getCallback().onHanlderSuccess(PhotoPickHelper.getRequestId(), images);
        }
        App.closeActivitiesOfClass(ImageChooseActivity.class);
        activity.finish();
    }
}
