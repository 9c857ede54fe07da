package com.fenberix.changke.utils;

import com.fenberix.changke.config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FileUtils2 {

    /** The name's extension without the dot, lower case; "" when there is none. */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isImageFile(File file) {
        String ext = getFileExtension(file);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
                || ext.equals("bmp") || ext.equals("webp");
    }

    /** The last path segment of a URL, without query or fragment: ".../a/song.mp3?x=1" → "song.mp3". */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameFromUrl(String url) {
        return getFileName(url);
    }

    /** Whether the song at url has been downloaded into the resource folder's "music". */
    public static boolean isExist(String url) {
        return new File(AppConfig.getInstance().getResourceBase() + "/music/" + getFileName(url)).exists();
    }

    /** Creates the folder (and its parents) where missing; true when it exists afterwards. */
    public static boolean ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** A new empty JPEG file in the data folder's "image". */
    public static File createTempImageFile() throws IOException {
        File dir = new File(AppConfig.getInstance().getDataDir(), "image");
        ensureDir(dir);
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }
}
