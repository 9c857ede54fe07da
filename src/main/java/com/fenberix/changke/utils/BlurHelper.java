package com.fenberix.changke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Blurs a bitmap off the main thread and shows it in an ImageView; cancelBlur drops a blur still
 * under way (e.g. when the screen closes).
 */
public class BlurHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile int generation;

    public static void blurIntoView(final Context context, final Bitmap bitmap, ImageView view) {
        if (bitmap == null || view == null) {
            return;
        }
        final int myGeneration = ++generation;
        final WeakReference<ImageView> viewRef = new WeakReference<>(view);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = BlurUtils.blurBitmap(context, bitmap, 0.125f, 8);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView target = viewRef.get();
                        if (myGeneration == generation && target != null) {
                            target.setImageBitmap(blurred);
                        }
                    }
                });
            }
        }, "BlurHelper").start();
    }

    public static void cancelBlur() {
        generation++;
    }
}
