/*
 * Takes a photo with the camera app and then either shows it in the clip view or hands it to the
 * pick callback. onCreate reads the photo and the two action flags from the intent, and launches
 * the camera only on a fresh start. The chosen photo, the clip flag and the output uri are saved
 * and restored across recreation. onActivityResult turns the captured file into a PhotoInfo and
 * routes it by clipPhotoAction. It goes either into the clip view or, as a one-item list, to
 * PhotoPickHelper's callback, after which the chooser activities are closed along with this one.
 */
package com.fenberix.changke.ui.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.widget.clipimage.ClipImageView;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.utils.FileUtils2;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.utils.RandomUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 剪切图片
 */

public class CropImageActivity extends BaseActivity {


    public static final String TAG = CropImageActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_confim)
    Button btn_confim;
    @BindView(R.id.iv_clip)
    ClipImageView iv_clip;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    private Uri imageUri;
    PhotoInfo clipImage;
    boolean takePhotoAction = false;
    boolean clipPhotoAction = false;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop_image);
        ButterKnife.bind(this);
        clipImage = (PhotoInfo) getIntent().getSerializableExtra("clip_image");
        takePhotoAction = getIntent().getBooleanExtra("take_photo_action", false);
        clipPhotoAction = getIntent().getBooleanExtra("clip_photo_action", false);
        initViews();
        // Skipping this when a saved state exists stops the camera from being launched again after
        // the activity is recreated.
        if (takePhotoAction && savedInstanceState == null) takePhoto();
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        btn_confim.setOnClickListener(new ConfirmClickListener(this));
        loadClipImage();
    }

    //加载截图
    private void loadClipImage() {
        // With no photo set, the clip view keeps whatever it already showed. The load bypasses
        // Glide's memory cache.
        if (clipImage != null) {
            Glide.with(this).load(ImageLoader.toUrl(clipImage.getPath()))
                    .placeholder(R.mipmap.default_image_bg).error(R.mipmap.default_image_bg).skipMemoryCache(true).into(iv_clip);
        }
    }

    protected void takePhoto() {
        File mTempDir = new File(PhotoPickHelper.getTempDir());
        // If the temp directory cannot be ensured, no camera intent is sent and imageUri keeps its
        // previous value.
        boolean success = FileUtils2.ensureDir(mTempDir);
        String imagePath = PhotoPickHelper.createPhotoName();
        Log.d(TAG, "path:" + imagePath);
        File photFile = new File(mTempDir, imagePath);
        if (success) {
            // imageUri is part of the saved state, so it survives a recreation while the
            // camera is open.
            imageUri = Uri.fromFile(photFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1001 is the only one that onActivityResult acts on.
            startActivityForResult(intent, 1001);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("clipInfo", clipImage);
        // takePhotoAction is not saved, but onCreate reads it from the intent again on recreation.
        outState.putBoolean("actionClip", clipPhotoAction);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        clipImage = (PhotoInfo) savedInstanceState.getSerializable("clipInfo");
        clipPhotoAction = savedInstanceState.getBoolean("actionClip");
        imageUri = savedInstanceState.getParcelable("imageUri");
        loadClipImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requetstCode:" + requestCode +"::"+resultCode);
        if (requestCode == 1001) {
            // -1 is Activity.RESULT_OK. A cancelled capture, or a result with no stored uri, falls
            // to the else branch and closes the screen.
            if (resultCode == -1 && imageUri != null) {
                String imagePath = imageUri.getPath();
                // If the file is missing, handling ends silently and the activity stays open.
                if (new File(imagePath).exists()) {
                    PhotoInfo image = new PhotoInfo();
                    // The id is a random value that RandomUtil draws for the range 10000 to 99999.
                    image.setId(RandomUtil.randomInRange(10000, 99999));
                    image.setPath(imagePath);
                    clipImage = image;
                    if (clipPhotoAction) {
                        loadClipImage();
                    } else {
                        // With no callback registered, the photo is only kept in clipImage and
                        // this activity is not finished.
                        if (PhotoPickHelper.getCallback() != null) {
                            List<PhotoInfo> images = new ArrayList<>();
                            images.add(image);
                            PhotoPickHelper.getCallback().onHanlderSuccess(PhotoPickHelper.getRequestId(), images);
                            //关闭图片选择
                            App.closeActivitiesOfClass(ImageChooseActivity.class);
                            finish();
                        }
                    }
                }
            } else {
                finish();
            }
        }
    }
}
