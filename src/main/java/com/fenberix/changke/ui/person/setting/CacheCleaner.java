/*
 * Measures and clears the app's cache storage in three places: the internal cache directory, the
 * external cache directory when external storage is mounted, and the directory at the path held in
 * App.userInfo. getTotalCacheSize adds up the three trees with the recursive getFolderSize and
 * turns the byte count into a short label with formatSize. clearAllCache walks the same three
 * roots with the recursive deleteDir. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.fenberix.changke.ui.person.setting;

import android.content.Context;
import android.os.Environment;

import com.fenberix.changke.main.App;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {

    /**
     * 获取文件
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     */
    public static  long getFolderSize(File file){

        // The total is declared outside the try, so if an exception stops the loop, the bytes
        // counted so far are still returned. A null file throws on listFiles and yields 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++)
                {
                    if (fileList[i].isDirectory())
                    {
                        // Each nested call has its own catch, so a failure inside one subfolder
                        // only drops the rest of that subfolder's listing.
                        size = size + getFolderSize(fileList[i]);

                    }else{
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    /***
     * 获取目录文件大小内部和外部
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        cacheSize += getFolderSize(new File(App.userInfo));
        return formatSize(cacheSize);
    }

    /**
     * 格式化单位
     */
    public static String formatSize(Long size) {
        // Integer division truncates at every step, so 1536 bytes gives 1 and prints 1K, and
        // anything under 1024 bytes prints 0K.
        int kiloByte = (int) (size / 1024);
        if (kiloByte < 1) {
            return "0K";
        }

        int megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        int gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        int teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /***
     * 清除所有内部缓存和外部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        deleteDir(new File(App.userInfo));
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // Children are deleted depth first, and the first failure returns false at once, leaving
        // the remaining entries and this directory in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Reached for plain files and for directories whose children are all gone. The root
        // directory itself is removed as well, and clearAllCache ignores the result.
        return dir.delete();
    }

}
