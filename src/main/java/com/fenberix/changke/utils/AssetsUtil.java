/*
 * Copies one named asset into a target directory under the same file name, creating the directory
 * when it is absent, and reports success as a boolean.
 */
package com.fenberix.changke.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拷贝应用assets目录下的文件到某个目录中去的辅助类
 */
public class AssetsUtil {

    private static String TAG = "AssetsUtil";

    /**
     * @param context
     * @param assetsFileName assets文件名
     * @param targetDirPath  目标路径
     * @param overwrite      是否强制覆盖targetDirPath中已经存在的文件
     */
    public static boolean copyAsset(Context context, String assetsFileName, String targetDirPath, boolean overwrite) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        File dir = new File(targetDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {

            File targetFile = new File(dir, assetsFileName);
            // 判断文件是否已经存在, overwrite为false时不覆盖存在的文件
            if (targetFile.exists()) {
                if (!overwrite) {
                    // When overwrite is false, an existing file counts as success without its
                    // contents being checked.
                    return true;
                }
                targetFile.delete();
            }

            // AssetManager.open throws IOException for a missing asset, and the catch turns that
            // into false.
            myInput = context.getAssets().open(assetsFileName);
            myOutput = new FileOutputStream(targetFile);
            if (null != myInput) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, "e:" + e.toString());
            // Any failure returns false, including a failed mkdirs that surfaces as a
            // FileOutputStream error; a partly written file stays on disk.
            return false;
        } finally {
            // Close errors are only logged, so the method can still return true.
            try {
                if (null != myInput) {
                    myInput.close();
                }
                if (null != myOutput) {
                    myOutput.close();
                }
            } catch (Exception e) {
                Logger.logError(TAG, "e:" + e.toString());
            }
        }
        return true;
    }
}
