package com.fenberix.changke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.main.App;

import java.io.File;
import java.io.IOException;

/**
 * Prepares what the recorder and editor (com.aliyun.demo.editor.NewEditorActivity) read from the
 * "SP_NAME" preferences: the nickname watermark picture (WATER_PIC_PATH), the end-of-video
 * watermark picture (WATER_END_VIDEO_PATH) and the folder videos are saved in (WATER_VIDEO_PATH;
 * covers go to its "videopic" twin). Also loads avatars and covers into image views.
 */
public class WaterMarkUtils {

    public static final String WATER_PIC_PATH = "WATER_PIC_PATH";
    public static final String WATER_END_VIDEO_PATH = "WATER_END_VIDEO_PATH";
    public static final String WATER_VIDEO_PATH = "WATER_VIDEO_PATH";

    private static File waterDir() {
        File dir = new File(ServerConfig.getInstance().getStorageDir(), "water");
        dir.mkdirs();
        return dir;
    }

    /** Draws "@nickname" as a small white watermark picture and stores its path. */
    public static void createWaterPic(String nickname) {
        String text = "@" + (nickname == null ? "" : nickname);
        Bitmap bitmap = drawText(text, 28f);
        File file = new File(waterDir(), "water_pic.png");
        save(file, bitmap, WATER_PIC_PATH);
    }

    /** Makes the end-of-video watermark picture (the app's name) once and stores its path. */
    public static void ensureEndWaterVideo() {
        File file = new File(waterDir(), "end_water.png");
        if (file.exists()) {
            PreferenceUtil.putString2(App.getContext(), WATER_END_VIDEO_PATH, file.getAbsolutePath());
            return;
        }
        save(file, drawText(App.getContext().getString(R.string.app_name), 64f), WATER_END_VIDEO_PATH);
    }

    /** Creates the video folder and its cover twin, and stores the video folder's path. */
    public static void ensureVideoDirectory() {
        File videoDir = new File(ServerConfig.getInstance().getStorageDir(), "video");
        videoDir.mkdirs();
        new File(ServerConfig.getInstance().getStorageDir(), "videopic").mkdirs();
        PreferenceUtil.putString2(App.getContext(), WATER_VIDEO_PATH, videoDir.getAbsolutePath());
    }

    public static void loadIconByUrl(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).dontAnimate().into(imageView);
    }

    private static Bitmap drawText(String text, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)) + 8);
        int height = Math.max(1, (int) Math.ceil(metrics.bottom - metrics.top) + 8);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 4, 4 - metrics.top, paint);
        return bitmap;
    }

    private static void save(File file, Bitmap bitmap, String key) {
        try {
            BitmapFileUtils.saveBitmap(file.getAbsolutePath(), bitmap, 100);
            PreferenceUtil.putString2(App.getContext(), key, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
