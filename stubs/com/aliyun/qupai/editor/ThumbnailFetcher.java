/* Stand-in for the Aliyun/Qupai editor SDK's thumbnail fetcher (the native frame decoder behind
 * AliyunThumbnailFetcherFactory). Sources are a project's clips or added video files; their durations come from the clip
 * times or from Android's MediaMetadataRetriever. Each requested time is answered on the main looper with the frame that
 * MediaMetadataRetriever gives, scaled to the set size, or, where it gives none, a blank bitmap of that size: nothing is
 * decoded or drawn here. */
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.project.Clip;
import com.aliyun.common.project.Project;
import com.aliyun.common.project.ProjectUtil;
import com.aliyun.common.project.Track;
import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.struct.common.ScaleMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ThumbnailFetcher implements AliyunIThumbnailFetcher {
    private static final int ERROR_SOURCE = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mPaths = new ArrayList<String>();
    private final List<Long> mDurations = new ArrayList<Long>();
    private int mWidth;
    private int mHeight;

    @Override
    public void fromConfigJson(String projectJsonPath) {
        Project project = ProjectUtil.readProject(new File(projectJsonPath), new JSONSupportImpl());
        if (project == null) {
            return;
        }
        for (Track track : project.getTracks()) {
            for (Clip clip : track.getClips()) {
                mPaths.add(clip.getPath());
                mDurations.add(Math.max(0, clip.getEndTime() - clip.getStartTime()));
            }
        }
    }

    @Override
    public void addVideoSource(String path) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                duration = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            // an unreadable file adds no time
        } finally {
            release(retriever);
        }
        mPaths.add(path);
        mDurations.add(duration);
    }

    @Override
    public void setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void requestThumbnailImage(long[] times, final OnThumbnailCompletion callback) {
        for (final long time : times) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(time, callback);
                }
            });
        }
    }

    private void deliver(long time, OnThumbnailCompletion callback) {
        if (mPaths.isEmpty()) {
            callback.onError(ERROR_SOURCE);
            return;
        }
        // the source that holds this time; times past the end fall in the last source
        int index = 0;
        long offset = 0;
        while (index < mPaths.size() - 1 && time >= offset + mDurations.get(index)) {
            offset += mDurations.get(index);
            index++;
        }
        Bitmap frame;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPaths.get(index));
            frame = retriever.getFrameAtTime((time - offset) * 1000);
        } catch (RuntimeException e) {
            callback.onError(ERROR_SOURCE);
            return;
        } finally {
            release(retriever);
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(Math.max(1, mWidth), Math.max(1, mHeight), Bitmap.Config.ARGB_8888);
        } else if (mWidth > 0 && mHeight > 0) {
            frame = Bitmap.createScaledBitmap(frame, mWidth, mHeight, true);
        }
        callback.onThumbnailReady(new ShareableBitmap(frame), time);
    }

    @Override
    public long getTotalDuration() {
        long total = 0;
        for (long duration : mDurations) {
            total += duration;
        }
        return total;
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mPaths.clear();
        mDurations.clear();
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            // nothing held
        }
    }
}
