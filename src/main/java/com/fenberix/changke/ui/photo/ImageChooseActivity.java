/*
 * Lists device photos in a grid for picking, with a camera tile placed first. onCreate reads the
 * maximum selection count, which defaults to 1, and reads the clip flag only when that count is 1.
 * It then sets up the grid and starts LoadPhotosTask. The task scans folders through PhotoLoader
 * off the main thread. Back on the main thread, it fills the grid with the first folder's photos.
 */
package com.fenberix.changke.ui.photo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.adapter.PhotoGridAdapter;
import com.fenberix.changke.uimodel.PhotoFolder;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.util.PhotoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择，单选图片剪切，多选没有剪切功能
 */

public class ImageChooseActivity extends BaseActivity {


    public static final String TAG = ImageChooseActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridview)
    GridView gridView;
    private PhotoGridAdapter adapter;
    private PhotoInfo cameraItem;
    private List<PhotoFolder> folders = new ArrayList<PhotoFolder>();
    List<PhotoInfo> photos = new ArrayList<>();
    List<PhotoInfo> selectedPhotos = new ArrayList<PhotoInfo>();
    int maxNumber;
    boolean needClip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_image_choose);
        ButterKnife.bind(this);
        maxNumber = getIntent().getIntExtra("MAX_NUMBER", 1);
        if (maxNumber == 1) {
            // When more than one photo is allowed, needClip stays false.
            needClip = getIntent().getBooleanExtra("NEED_CLIP", false);
        }
        initViews();
        initCameraItem();
        loadPhotos();
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new ChooseBackClickListener(this));
        adapter = new PhotoGridAdapter(getContext(), photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener(this));
    }
    private void initCameraItem() {
        cameraItem = new PhotoInfo();
        // Id -1 and this fixed path set the camera item apart from the scanned photos.
        cameraItem.setId(-1);
        cameraItem.setPath("changke.camera");
    }
    private void loadPhotos() {
        new LoadPhotosTask().execute();
    }
    private class LoadPhotosTask extends AsyncTask<Void, Void, List<PhotoFolder>> {
        @Override
        protected List<PhotoFolder> doInBackground(Void... voids) {
            return loadFolders(voids);
        }
        @Override
        protected void onPostExecute(List<PhotoFolder> folders) {
            showPhotos(folders);
        }
        protected List<PhotoFolder> loadFolders(Void... voids) {
            // The scan receives the same photos list that backs the grid adapter.
            List<PhotoFolder> folders = PhotoLoader.scanFolders(getContext(), photos);
            return folders;
        }
        protected void showPhotos(List<PhotoFolder> folders) {
            super.onPostExecute(folders);
            // A null result keeps the previous folder list, while an empty list clears it.
            if (folders != null) {
                ImageChooseActivity.this.folders.clear();
                ImageChooseActivity.this.folders.addAll(folders);
            }
            // Only the first folder's photos are shown. With no folders, photos keeps its previous
            // contents.
            if (ImageChooseActivity.this.folders != null && ImageChooseActivity.this.folders.size() > 0) {
                photos.clear();
                photos.addAll(ImageChooseActivity.this.folders.get(0).getPhotos());
            }
            // The camera item is inserted at index 0 after the list is replaced, so it sits before
            // every photo.
            photos.add(0, cameraItem);
            adapter.notifyDataSetChanged();
        }
    }
}
