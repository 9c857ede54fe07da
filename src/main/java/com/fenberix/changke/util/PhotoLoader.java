package com.fenberix.changke.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenberix.changke.uimodel.PhotoFolder;
import com.fenberix.changke.uimodel.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the device's pictures through MediaStore, newest first. The first folder holds all of
 * them ("全部图片"); one folder per directory follows.
 */
public class PhotoLoader {

    /** Runs a MediaStore query, so call it off the main thread. photos (the grid's list) is not changed. */
    public static List<PhotoFolder> scanFolders(Context context, List<PhotoInfo> photos) {
        PhotoFolder all = new PhotoFolder("全部图片");
        Map<String, PhotoFolder> byDir = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    PhotoInfo info = new PhotoInfo();
                    info.setId(cursor.getInt(0));
                    info.setPath(path);
                    all.getPhotos().add(info);
                    File dir = new File(path).getParentFile();
                    String dirName = dir == null ? "" : dir.getName();
                    PhotoFolder folder = byDir.get(dirName);
                    if (folder == null) {
                        folder = new PhotoFolder(dirName);
                        byDir.put(dirName, folder);
                    }
                    folder.getPhotos().add(info);
                }
            } finally {
                cursor.close();
            }
        }
        List<PhotoFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(byDir.values());
        return folders;
    }
}
