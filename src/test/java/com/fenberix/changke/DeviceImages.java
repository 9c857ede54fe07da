package com.fenberix.changke;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's media store (AppLauncher.Host installs it): the pictures in the camera folder, newest first, as
 * MediaStore.Images answers (a picture's own uri gives its row), and the scan of a file an app hands over
 * (MediaStore.scanFile, e.g. a camera's output), which gives the file a content uri.
 */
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

    /** Writes a 400x300 picture of one colour (what the camera shoots) into the file. */
    public static File picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static List<File> pictures() {
        List<File> files = new ArrayList<>();
        Collections.addAll(files, folder.listFiles());
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    /** The content uri of the newest picture (what a pick answers with). */
    static Uri newest() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<File> files = pictures();
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) return cursor;
        long only = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (File f : files) {
            if (only >= 0 && only != files.indexOf(f) + 1) continue;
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

    /** The file behind a scanned file's content uri (or a file uri). */
    public static File fileOf(Uri uri) {
        return "file".equals(uri.getScheme()) ? new File(uri.getPath()) : scanned.get((int) ContentUris.parseId(uri) - 1000);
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
