package com.fenberix.changke.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.utils.BitmapFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets a picture for the avatar or cover: a camera shot (takePhoto) or the picture the system
 * gallery returned (handleGalleryResult). With crop, the centre square is kept. The result goes to
 * the listener with the caller's request code.
 */
public class PhotoPicker {

    public interface PhotoPickListener {
        void onPhotoPicked(int requestCode, List<PhotoInfo> resultList);
    }

    private static final int REQUEST_CAMERA = 0x5A1;

    /** The camera shot under way: whom to tell, with which code, cropped or not. */
    private static PhotoPickListener pendingListener;
    private static boolean pendingCrop;
    private static int pendingRequestCode;

    /** Opens the camera; the shot, once taken, goes to the listener. */
    public static void takePhoto(Context context, boolean crop, int requestCode, PhotoPickListener listener) {
        pendingListener = listener;
        pendingCrop = crop;
        pendingRequestCode = requestCode;
        context.startActivity(new Intent(context, CameraActivity.class));
    }

    /** Takes the picture from a gallery (ACTION_PICK) result and hands it to the listener. */
    public static void handleGalleryResult(Context context, int maxCount, boolean crop, int requestCode,
                                           PhotoPickListener listener, Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(context, data.getData());
        if (path != null) {
            deliver(path, crop, requestCode, listener);
        }
    }

    private static void deliver(String path, boolean crop, int requestCode, PhotoPickListener listener) {
        String result = crop ? cropSquare(path) : path;
        PhotoInfo info = new PhotoInfo();
        info.setPath(result);
        List<PhotoInfo> list = new ArrayList<>();
        list.add(info);
        listener.onPhotoPicked(requestCode, list);
    }

    /** A file path for the picked content: the media's own file, else a copy in the photo folder. */
    private static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File copy = newPhotoFile();
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves the centre square of the picture as a new JPEG; the original path if it cannot be read. */
    private static String cropSquare(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        try {
            File out = newPhotoFile();
            BitmapFileUtils.saveBitmap(out.getAbsolutePath(), square, 90);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    private static File newPhotoFile() {
        File dir = new File(ServerConfig.getInstance().getStorageDir(), "photo");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Transparent screen that starts the camera for its result and hands the shot to the pending
     * listener (the calling screens do not pass camera results on). Declared in the manifest.
     */
    public static class CameraActivity extends Activity {

        private String photoPath;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                photoPath = savedInstanceState.getString("photoPath");
                return;
            }
            File file = newPhotoFile();
            photoPath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CAMERA);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("photoPath", photoPath);
        }

        @Override
        protected void onActivityResult(int code, int resultCode, Intent data) {
            super.onActivityResult(code, resultCode, data);
            PhotoPickListener listener = pendingListener;
            pendingListener = null;
            if (code == REQUEST_CAMERA && resultCode == RESULT_OK && listener != null
                    && photoPath != null && new File(photoPath).exists()) {
                deliver(photoPath, pendingCrop, pendingRequestCode, listener);
            }
            finish();
        }
    }
}
