/* Stand-in for the Aliyun/Qupai SDK's file helper (com.aliyun.common.utils). */
package com.aliyun.common.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
