package com.fenberix.changke.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fenberix.changke.R;

import java.io.File;

/**
 * Loads pictures into image views through Glide. Where a call names a placeholder and a shape:
 * shape -1 crops to a circle, a positive shape rounds the corners by that many dp, 0 leaves the
 * picture square; placeholder 0 means none.
 */
public class ImageLoader {

    public static int getDefaultIcon() {
        return R.mipmap.default_head_icon;
    }

    /** A local path as a URL Glide and image views understand ("file://..."). */
    public static String toUrl(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, view, 0, 0);
    }

    public static void display(Context context, String url, ImageView view, int placeholder, int shape) {
        load(context, url, view, placeholder, shape);
    }

    public static void displayImage(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder, 0);
    }

    public static void displayImage(Context context, String url, ImageView view, int placeholder, int shape) {
        load(context, url, view, placeholder, shape);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view, 0, 0);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, int shape) {
        load(context, url, view, placeholder, shape);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        load(context, url, view, 0, 0);
    }

    public static void loadFile(String path, ImageView view) {
        load(view.getContext(), toUrl(path), view, 0, 0);
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, view, 0, 0);
    }

    public static void load(Context context, String url, ImageView view, int placeholder, int shape) {
        Context ctx = context != null ? context : view.getContext();
        DrawableRequestBuilder<String> request = Glide.with(ctx).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (shape < 0) {
            request = request.bitmapTransform(new CenterCrop(ctx), new RoundTransformation(ctx, -1));
        } else if (shape > 0) {
            float px = shape * ctx.getResources().getDisplayMetrics().density;
            request = request.bitmapTransform(new CenterCrop(ctx), new RoundTransformation(ctx, px));
        }
        request.into(view);
    }

    /** Draws the bitmap clipped to a circle (radius < 0) or to a rectangle with rounded corners. */
    private static class RoundTransformation extends BitmapTransformation {

        private final float radius;

        RoundTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            if (radius < 0) {
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            return "com.fenberix.changke.util.ImageLoader.Round" + radius;
        }
    }
}
