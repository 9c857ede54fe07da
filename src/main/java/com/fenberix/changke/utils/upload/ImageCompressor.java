/*
 * Shrinks an image so its longer side is at most 1080 pixels, writes the result under
 * UploadQueue.cacheDir with the source file's name, and returns that new file.
 */
package com.fenberix.changke.utils.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.fenberix.changke.utils.BitmapFileUtils;

import java.io.File;
import java.io.IOException;

final class ImageCompressor {

    static File compress(File file) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the width and height, without pixels, to decide whether
        // scaling is needed.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

        Bitmap bitmapScaled = null;
        Bitmap bitmapSrc = null;

        int width = opts.outWidth;
        int height = opts.outHeight;

        // Square images take this branch because height >= width. For example, 3000x4000 gives a
        // rate of 1080 / 4000 = 0.27, so the copy is 810x1080.
        if (height >= width && height > 1080) {
            opts.inJustDecodeBounds = false;
            bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

            float subsampleRate = 1080 / (float) height;
            Matrix matrix = new Matrix();
            matrix.postScale(subsampleRate, subsampleRate);
            bitmapScaled = Bitmap.createBitmap(bitmapSrc, 0, 0, width, height, matrix, false);
        } else if (width > height && width > 1080) {
            opts.inJustDecodeBounds = false;
            bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

            float subsampleRate = 1080 / (float) width;
            Matrix matrix = new Matrix();
            matrix.postScale(subsampleRate, subsampleRate);
            bitmapScaled = Bitmap.createBitmap(bitmapSrc, 0, 0, width, height, matrix, false);
        }

        // Images no larger than 1080 on the long side are decoded at full size and only
        // re-encoded.
        if (bitmapScaled == null) {
            opts.inJustDecodeBounds = false;
            bitmapScaled = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        }

        String name = file.getName();
        String destFile = UploadQueue.cacheDir + File.separator + name;
        BitmapFileUtils.saveBitmap(destFile, bitmapScaled, 80);

        // Both bitmaps are recycled only after saving; the scaled one can be recycled too, since
        // only the saved file is returned.
        recycleBitmap(bitmapSrc);
        recycleBitmap(bitmapScaled);

        return new File(destFile);
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
