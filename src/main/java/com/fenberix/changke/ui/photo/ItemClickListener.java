package com.fenberix.changke.ui.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenberix.changke.uimodel.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap in the photo grid. The camera tile opens the camera. With single choice a photo is either
 * handed to the clip screen (NEED_CLIP) or returned at once; with several, taps pick and unpick
 * photos until MAX_NUMBER are picked, and then they are returned.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageChooseActivity activity;

    ItemClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoInfo photo = activity.photos.get(position);
        if (photo.getId() == -1) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra("take_photo_action", true);
            intent.putExtra("clip_photo_action", activity.needClip);
            activity.startActivity(intent);
        } else if (activity.maxNumber == 1 && activity.needClip) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra("clip_image", photo);
            intent.putExtra("clip_photo_action", true);
            activity.startActivity(intent);
        } else {
            if (!activity.selectedPhotos.remove(photo)) {
                activity.selectedPhotos.add(photo);
            }
            if (activity.selectedPhotos.size() >= activity.maxNumber && PhotoPickHelper.getCallback() != null) {
                List<PhotoInfo> images = new ArrayList<>(activity.selectedPhotos);
                PhotoPickHelper.getCallback().onHanlderSuccess(PhotoPickHelper.getRequestId(), images);
                activity.finish();
            }
        }
    }
}
