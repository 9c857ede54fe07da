/*
 * Lets the user pick a video frame as the new cover. onCreate binds views, then initThumbnails
 * shows the current cover and fills a horizontal strip with frames drawn from the video by an
 * Aliyun thumbnail fetcher. Tapping a frame stores it in selectedCover and previews it. The title
 * bar's finish action writes that bitmap as a PNG next to the watermark video directory, returns
 * its path under COVER_PATH with result code 302, and closes after a one second delay. The fetcher
 * is released in onDestroy.
 */
package com.fenberix.changke.ui.edit.publish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.util.ImageEditorUtil;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.ui.adapter.ThumbnailAdapter;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;

import java.io.File;
import java.io.IOException;

public class CropMediaCoverActivity extends BaseActivity implements ActivityConfig {
    @BindView(R.id.iv_crop_cover)
    ImageView ivCropCover;
    @BindView(R.id.ry_cover_botton)
    RecyclerView ryCoverBotton;

    private ThumbnailAdapter thumbnailAdapter;
    private AliyunIThumbnailFetcher thumbnailFetcher;
    private String videoPath;
    private String coverPath;
    private Bitmap selectedCover;

    private String tag = CropMediaCoverActivity.class.getSimpleName();

    private void initTitleBar() {
        showTitleString(getResources().getString(R.string.crop_media_cover));
        showRightString(getResources().getString(R.string.crop_media_cover_finished), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no frame picked there is nothing to save, and the current cover stays.
                if (selectedCover == null) {
                    finish();
                    return;
                }
                showProgress(R.string.tv_cover_save);

                long time = System.currentTimeMillis();
                // The folder is the stored watermark video path with every "video" replaced by
                // "videopic", and the current millisecond time names the file; e.g.
                // /sdcard/app/video yields /sdcard/app/videopic/<millis>.png.
                String imgPath = getWaterVideoPath().replace("video", "videopic") + File.separator + time + ".png";
                try {
                    ImageEditorUtil.saveImageToSD(imgPath, selectedCover, 70);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra("COVER_PATH", imgPath);
                Logger.logInfo(tag, "  putExtra : " + imgPath);
                // Result code 302 with the COVER_PATH extra carries the saved file's path back.
                setResult(302, intent);

                // The Handler is created on the main thread inside the click, so the delayed task
                // already runs there; the progress dialog is dismissed one second later, then the
                // activity finishes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CropMediaCoverActivity.this.dismissProgress();
                            }
                        });
                        finish();
                    }
                }, 1000);
            }
        });
    }

    private String getWaterVideoPath() {
        // Reads the path under WATER_VIDEO_PATH in the private preferences file SP_NAME, or an
        // empty string if none was stored.
        SharedPreferences sharedPreferences = getSharedPreferences("SP_NAME", MODE_PRIVATE);
        String path = sharedPreferences.getString("WATER_VIDEO_PATH", "");
        return path;
    }


    private void initThumbnails() {
        videoPath = getIntent().getStringExtra("videopath");
        coverPath = getIntent().getStringExtra("COVER_PATH");

        // Glide shows the current cover, with the default cover drawable until it loads.
        Glide.with(this).load(coverPath).placeholder(R.drawable.home_img_cover).centerCrop().crossFade().into(ivCropCover);

        MediaMetadataRetriever mSource = new MediaMetadataRetriever();
        // Width and height come back as strings; the video must report both, since
        // Integer.parseInt below fails on a missing value.
        mSource.setDataSource(videoPath);
        String width = mSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        Logger.logInfo(tag, "   videoPath :" + videoPath);
        thumbnailFetcher.addVideoSource(videoPath);

        ryCoverBotton.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int size = 10;
        int imageWidth = Integer.parseInt(width);
        int imageHeight = Integer.parseInt(height);
        thumbnailAdapter = new ThumbnailAdapter(this, ryCoverBotton, imageWidth, imageHeight, size, thumbnailFetcher, thumbnailFetcher, DensityUtil2.getScreenWidth(CropMediaCoverActivity.this));
        ryCoverBotton.setAdapter(thumbnailAdapter);

        // A tapped frame is only previewed and remembered; nothing is saved until the finish
        // action runs.
        thumbnailAdapter.setListener(new ThumbnailAdapter.OnThumbnailClickListener() {
            @Override
            public void onClick(int position, Bitmap bitmap) {
                selectedCover = bitmap;
                ivCropCover.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_media_cover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before initThumbnails, which uses the image view and the list.
        ButterKnife.bind(this);

        initThumbnails();
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the fetcher created in initThumbnails.
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
        }
    }

    @Override
    public float initAlpha() {
        return 1;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public boolean applyImmersive() {
        return false;
    }
}
