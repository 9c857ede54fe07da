package com.fenberix.changke.ui.photo;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.fenberix.changke.AppLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test helper: the device's media store: the pictures in one folder, newest first, as MediaStore.Images answers. */
public class DeviceImages extends ContentProvider {
    static File folder;

    /** Puts a blue (older) and a red (newer) 400x300 picture in the camera folder and serves them as the media store. */
    public static void install() throws Exception {
        folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        folder.mkdirs();
        picture(new File(folder, "IMG_1.jpg"), Color.BLUE).setLastModified(1500000000000L);
        picture(new File(folder, "IMG_2.jpg"), Color.RED).setLastModified(1500000600000L);
        scanned.clear();
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
    }

    static File picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** On the crop screen: waits until the picture is shown under the frame, then taps confirm. */
    public static void clipAndConfirm(AppLauncher.Host host) throws Exception {
        CropImageActivity crop = (CropImageActivity) host.top();
        // Shown once the 400x300 picture has replaced the placeholder.
        long deadline = System.currentTimeMillis() + 20000;
        while (crop.iv_clip.getDrawable() == null || crop.iv_clip.getDrawable().getIntrinsicWidth() != 400) {
            assertTrue("timed out on " + host.top(), System.currentTimeMillis() < deadline);
            host.waitMs(50);
            Thread.sleep(20);
        }
        // Robolectric renders no frames: draw the screen as the display would, across Glide's cross-fade.
        View screen = host.root();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        screen.draw(canvas);
        host.waitMs(1000);
        screen.draw(canvas);
        host.click("btn_confim");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<File> files = new ArrayList<>();
        Collections.addAll(files, folder.listFiles());
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.Images.Media._ID.equals(projection[i])) row[i] = files.indexOf(f) + 1;
                else if (MediaStore.Images.Media.DATA.equals(projection[i])) row[i] = f.getAbsolutePath();
                else if (MediaStore.Images.Media.DATE_MODIFIED.equals(projection[i])) row[i] = f.lastModified() / 1000;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A file an app hands over (MediaStore.scanFile, e.g. a camera's output) gets a content uri here. */
    static final List<File> scanned = new ArrayList<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        scanned.add(new File(arg));
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1000 + scanned.size() - 1));
        return out;
    }

    static File fileOf(Uri uri) {
        return scanned.get((int) ContentUris.parseId(uri) - 1000);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
