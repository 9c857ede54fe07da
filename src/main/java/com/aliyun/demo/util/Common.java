package com.aliyun.demo.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 编辑资源: 把 assets 中的滤镜复制到应用目录, 并列出可用滤镜
 */
public class Common {
    private static final String TAG = "Common";
    private static final String FILTER_DIR = "filter";
    /**
     * 界面一直没有显示(页面已关闭)时最多等这么久
     */
    private static final int SHOW_WAIT_SECONDS = 10;

    /**
     * 滤镜复制完成后的目录, 之前为 null
     */
    private static volatile String sFilterRoot;

    /**
     * 在后台线程调用. 复制期间显示提示 tipView (由调用方在复制结束后隐藏). 和设备上一样, 界面显示出提示之后才复制完成
     */
    public static void copyAll(Context context, final View tipView) {
        final CountDownLatch shown = new CountDownLatch(1);
        tipView.post(new Runnable() {
            @Override
            public void run() {
                tipView.setVisibility(View.VISIBLE);
                shown.countDown();
            }
        });
        File root = new File(context.getFilesDir(), FILTER_DIR);
        try {
            copyAssets(context.getAssets(), FILTER_DIR, root);
        } catch (IOException e) {
            MyLog.e(TAG, "copy " + FILTER_DIR + " failed: " + e);
        }
        sFilterRoot = root.getAbsolutePath();
        try {
            shown.await(SHOW_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void copyAssets(AssetManager assets, String assetPath, File target) throws IOException {
        String[] names = assets.list(assetPath);
        if (names == null || names.length == 0) {
            target.getParentFile().mkdirs();
            InputStream in = assets.open(assetPath);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return;
        }
        target.mkdirs();
        for (String name : names) {
            copyAssets(assets, assetPath + "/" + name, new File(target, name));
        }
    }

    /**
     * 第一项为 null (原片, 不加滤镜), 其后是各滤镜目录的路径, 按目录名排序. 复制完成前只有第一项
     */
    public static List<String> getFilterList() {
        List<String> list = new ArrayList<>();
        list.add(null);
        String root = sFilterRoot;
        if (root != null) {
            File[] dirs = new File(root).listFiles();
            if (dirs != null) {
                Arrays.sort(dirs);
                for (File dir : dirs) {
                    if (dir.isDirectory()) {
                        list.add(dir.getAbsolutePath());
                    }
                }
            }
        }
        return list;
    }
}
