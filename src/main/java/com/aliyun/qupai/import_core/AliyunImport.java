/*
 * Collects imported videos and images as an ordered list of templates, each tagged with an id from
 * IndexPool. generateProjectConfigure then writes them as clips of a "primary" track into a
 * project file and returns that file's path. init must succeed first, because it checks the
 * license and creates the project, and it throws on failure. release drops the project and the
 * list, so init is needed again before generating. setVideoParam rounds the output size down to a
 * multiple of 16 or rejects it.
 */
package com.aliyun.qupai.import_core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.common.license.LicenseImpl;
import com.aliyun.common.license.LicenseInterface;
import com.aliyun.common.project.Clip;
import com.aliyun.common.project.MediaType;
import com.aliyun.common.project.Project;
import com.aliyun.common.project.ProjectUtil;
import com.aliyun.common.project.Track;
import com.aliyun.jasonparse.JSONSupport;
import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AliyunImport implements AliyunIImport {

    private LicenseInterface mLicense;

    private boolean mIsInitialized = false;
    private Project mProject;
    private JSONSupport mJSONSupport = new JSONSupportImpl();

    /**
     * The order of this list is the clip order in the generated track; swap reorders it and
     * removeMedia deletes from it.
     */
    private ArrayList<VideoTemplate> mMediaPaths = new ArrayList<VideoTemplate>();
    private AliyunVideoParam mVideoParam;
    /**
     * Supplies the ids returned by addVideo and addImage and reuses ids freed by removeMedia.
     */
    private IndexPool mIndexPool = new IndexPool();

    public AliyunImport(Context context) {
        init(context);
    }

    /**
     * One pending media entry. For videos, an mEndTime of 0 means the full file duration and
     * mDuration is 0; for images, mDuration holds the display length.
     */
    class VideoTemplate {
        String mPath;
        long mFadeDuration;
        long mStartTime;
        long mEndTime;

        int mDisplayMode;
        MediaType mType;
        long mDuration;
        int mId;

        public VideoTemplate(String path, long fadeDuration, long startTime, long endTime,
                             int displayMode, MediaType type, long duration,
                             int id) {
            mPath = path;
            mFadeDuration = fadeDuration;
            mStartTime = startTime;
            mEndTime = endTime;
            mDisplayMode = displayMode;
            mType = type;
            mDuration = duration;
            mId = id;
        }
    }

    /**
     * The license is checked first, then the project is created only if none exists; a null
     * context or project throws RuntimeException.
     */
    protected void init(Context context) {
        if (context == null) {
            throw new RuntimeException("AliyunIImport init failed,because context is invalid");
        }
        mLicense = LicenseImpl.getInstance(context.getApplicationContext());
        mLicense.checkLicense(context.getApplicationContext());

        if (mProject == null) {
            mProject = ProjectUtil.newProject(ProjectUtil.newWorkspace(context));
        }

        if (mProject == null) {
            throw new RuntimeException("AliyunIImport init failed");
        }
        mIsInitialized = true;
    }

    boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * mIndexPool is not reset, so ids keep counting upward after release.
     */
    protected void release() {
        mLicense = null;
        mIsInitialized = false;
        mProject = null;
        mMediaPaths.clear();
    }

    @Override
    public void removeVideo(String path) throws IllegalAccessException {
        throw new IllegalAccessException("This function is deprecated");
    }

    @Override
    public String generateProjectConfigure() {
        // With no media this returns null without touching the project or its file.
        if (mMediaPaths.size() == 0) {
            return null;
        }

        Track track = mProject.findOrCreateTrack("primary");
        // The track is cleared first, so each call rebuilds the clips from the current list
        // instead of appending to earlier output.
        track.removeAllClip();
        for (VideoTemplate path : mMediaPaths) {
            Clip clip = new Clip();
            clip.setPath(path.mPath);
            clip.setFadeDuration(path.mFadeDuration);
            clip.setDisplayMode(path.mDisplayMode);
            clip.setDuration(path.mDuration);
            clip.setMediaType(path.mType);

            if (path.mType == MediaType.ANY_VIDEO_TYPE) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // One unreadable video stops the whole generation with null, before the
                    // project file is written.
                    retriever.setDataSource(path.mPath);
                } catch (IllegalArgumentException e) {
                    Log.e("AliYunLog", "Imported video file is invalid!");
                    return null;
                }
                try {
                    // Example: addVideo(path, 1000, 5000, ...) yields a clip from 1000 to 5000;
                    // with endTime 0, only the end is set, to the metadata duration in
                    // milliseconds.
                    if (path.mEndTime != 0) {
                        clip.setStartTime(path.mStartTime);
                        clip.setEndTime(path.mEndTime);
                    } else {
                        clip.setEndTime(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
            	clip.setEndTime(path.mDuration);
            }
            track.addClip(clip);
            mProject.addTrack(track);
        }

        // Canvas size, GOP, frame rate, scale mode and quality are applied only after
        // setVideoParam has been called.
        if(mVideoParam!=null){
            mProject.setCanvasSize(mVideoParam.getOutputWidth(), mVideoParam.getOutputHeight());
            mProject.setGop(mVideoParam.getGop());
            mProject.setFps(mVideoParam.getFrameRate());
            mProject.setScaleMode(mVideoParam.getScaleMode().ordinal());
            mProject.setVideoQuality(mVideoParam.getVideoQuality().ordinal());
        }

        ProjectUtil.writeProject(mProject, mProject.getProjectFile(), mJSONSupport);

        return mProject.getProjectFile().getAbsolutePath();
    }

    @Override
    public void setVideoParam(AliyunVideoParam videoParam) {
        // The parameter object is stored by reference and adjusted in place. Example: a width of
        // 1080 with auto-size gives 1080 % 16 = 8, so it becomes 1072; without auto-size it
        // throws.
        mVideoParam = videoParam;

        int outputWidth = mVideoParam.getOutputWidth();
        int outputHeight = mVideoParam.getOutputHeight();

        if (outputWidth % 16 != 0) {
            if (videoParam.isHWAutoSize()) {
                videoParam.setOutputWidth(outputWidth - outputWidth % 16);
            } else {
                throw new IllegalArgumentException("The width must be multiple of 16");
            }
        }
        if (outputHeight % 16 != 0) {
            if (videoParam.isHWAutoSize()) {
                videoParam.setOutputHeight(outputHeight - outputHeight % 16);
            } else {
                throw new IllegalArgumentException("The height must be multiple of 16");
            }
        }
    }

    @Override
    public int addVideo(String videoFile, long fadeDuration, AliyunDisplayMode displayMode) {
        // check media file valid
        int retId = -1;
        // The file's duration is read and passed on as a range from 0 to the full length. Any
        // failure, such as an unreadable file or missing metadata, returns -100002 and uses no id.
        try {
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
            retriever.setDataSource(videoFile);
            retId = addVideo(videoFile, 0, Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)), fadeDuration, displayMode);
        } catch (Exception ex) {
            Log.e("AliYunLog", "Imported video file is invalid!");
            retId = -100002;
        }
        return retId;
    }

    @Override
    public int addVideo(String videoFile, long startTime, long endTime, long fadeDuration, AliyunDisplayMode displayMode) {
        // An equal start and end is accepted. A 0-to-0 range is later treated as the full file
        // duration.
        if (endTime < startTime) {
            throw new RuntimeException("video duration invalid");
        }
        // Example: ids 0, 1 and 2 have been issued, then 1 and then 0 are removed; the next pulls
        // return 1, 0 and then 3.
        int id = mIndexPool.pullIndex();
        mMediaPaths.add(new VideoTemplate(videoFile, fadeDuration, startTime, endTime, displayMode == null ? 0 : displayMode.ordinal(), MediaType.ANY_VIDEO_TYPE, 0, id));
        return id;
    }

    @Override
    public int addImage(String imageFile, long fadeDuration, long duration, AliyunDisplayMode displayMode) {
        // check media file valid
        int retId = -1;

        // inJustDecodeBounds reads only the header. Images under 2 pixels on either side, or
        // without an "image" MIME type, are rejected with -100004.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, options);

        if (options.outWidth < 2
                || options.outHeight < 2
                || TextUtils.isEmpty(options.outMimeType)
                || !options.outMimeType.startsWith("image")) {
            Log.e("AliYunLog", "Not supported image for path '" + imageFile + "'");
            retId = -100004;
        } else {
            int id = mIndexPool.pullIndex();
            mMediaPaths.add(new VideoTemplate(imageFile, fadeDuration, 0, 0, displayMode == null ? 0 : displayMode.ordinal(), MediaType.ANY_IMAGE_TYPE, duration, id));
            retId = id;
        }
        return retId;
    }

    @Override
    public void removeMedia(int id) {
        VideoTemplate removeTemplate = null;
        // This is a linear search by id; an unknown id changes nothing and is not returned to the
        // pool.
        for (VideoTemplate videoTemplate : mMediaPaths) {
            if (videoTemplate.mId == id) {
                removeTemplate = videoTemplate;
                break;
            }
        }

        if (removeTemplate != null) {
            mMediaPaths.remove(removeTemplate);
            mIndexPool.pushIndex(id);
        }
    }

    @Override
    public void swap(int index1, int index2) {
        // The arguments are list positions, not media ids; equal or out-of-range positions are
        // ignored silently.
        if (index1 != index2
                && index1 < mMediaPaths.size()
                && index2 < mMediaPaths.size()
                && (index1 >= 0 && index1 < mMediaPaths.size())
                && (index2 >= 0 && index2 < mMediaPaths.size())) {
            Collections.swap(mMediaPaths, index1, index2);
        }

    }

    /**
     * Issues ids 0 up to mTop - 1 and queues freed ids for reuse in the order they were pushed,
     * ahead of new ones.
     */
    public static class IndexPool {
        public IndexPool() {

        }

        private int mTop;
        private List<Integer> mFreeIndexes = new ArrayList<Integer>();

        /**
         * Ids at or above mTop were never issued, so pushIndex drops them.
         */
        private boolean isValid(int id) {
            return id < mTop;
        }

        /**
         * Synchronized so that concurrent callers receive distinct ids.
         */
        synchronized public int pullIndex() {
            if (mFreeIndexes.size() == 0) {
                int ret = mTop;
                mTop++;
                return ret;
            } else {
                return mFreeIndexes.remove(0);
            }
        }

        synchronized public void pushIndex(int id) {
            if (isValid(id)) {
                mFreeIndexes.add(id);
            }
        }
    }

}
