/*
 * Uploads files one at a time to the small-file upload URL and reports each result to a
 * QueueListener. enqueue adds a path and calls uploadNext, which, when no upload is running, takes
 * the next path and runs an UploadTask on the thread pool. The task compresses large images, posts
 * the file and reports back through a TaskListener. That listener finds the task's path by id,
 * deletes copies made under cacheDir, clears the uploading flag and calls uploadNext again, so
 * each finished task starts the next one. Once the queue drains, onEmpty is sent and all state is
 * reset.
 */
package com.fenberix.changke.utils.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.edit.publish.SmallFileUploadResp;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.FileUtils2;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.Md5Hash;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;

public final class UploadQueue {

    /**
     * Shared by all queues and read from ServerConfig when the first task runs.
     */
    private static String uploadUrl = null;
    /**
     * Maps a task id to the path actually uploaded, which after compression is the copy in
     * cacheDir. Each entry is removed when its task reports.
     */
    private SparseArray<String> pathsById;
    private Queue<String> pendingPaths;
    /**
     * True from the moment a task starts until its listener reports success or failure. uploadNext
     * does nothing while it is set, which keeps uploads serial.
     */
    private boolean uploading = false;
    private QueueListener listener;
    /**
     * Set once from App.userInfo by the first queue built; later queues and ImageCompressor reuse
     * it.
     */
    static String cacheDir = null;
    private boolean paused = false;
    private Executor executor = Executors.newCachedThreadPool();
    /**
     * Tasks started and not yet reported, kept so that reset can cancel them.
     */
    private List<UploadQueue.UploadTask> tasks;

    private UploadQueue() {
        if (cacheDir == null) {
            cacheDir = App.userInfo + File.separator + "img";
        }
        tasks = new LinkedList<>();
    }

    /**
     * Turns a string into an int id by taking the Java hashCode of its Md5Hash string.
     */
    public static int hashOf(String path) {
        Md5Hash hash = new Md5Hash(path);
        String result = hash.getHash();
        return result.hashCode();
    }

    public static UploadQueue create() {
        UploadQueue queue = new UploadQueue();
        return queue;
    }

    private void ensurePendingQueue() {
        if (pendingPaths == null) {
            pendingPaths = new ConcurrentLinkedQueue<>();
        }
    }

    private void ensurePathMap() {
        if (pathsById == null) {
            pathsById = new SparseArray<>();
        }
    }

    private static void deleteFile(final File file) {
        App.execute(new Runnable() {
            @Override
            public void run() {
                // Only files directly inside cacheDir are deleted, so files elsewhere, such as
                // uncompressed originals, are kept.
                if (file != null && file.exists() && file.getParent().equals(UploadQueue.cacheDir)) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Cancelling the tasks makes their pending callbacks return early, and dropping the listener
     * stops further reports until the next enqueue.
     */
    private void reset() {
        if (pathsById != null) {
            pathsById.clear();
        }
        if (CollectionUtils.isNotEmpty(pendingPaths)) {
            pendingPaths.clear();
        }
        if (CollectionUtils.isNotEmpty(tasks)) {
            for (UploadQueue.UploadTask task : tasks) {
                task.cancel();
            }
            tasks.clear();
        }
        listener = null;
    }

    private static boolean isLargeFile(File file) {
        // 450 * 1024 = 460800 bytes; image files of at least this size are compressed before
        // upload.
        return file != null && file.exists() && file.length() >= 450 * 1024;
    }

    // true when nothing is left in the pending queue
    private boolean hasPending() {
        return !CollectionUtils.isNotEmpty(pendingPaths);
    }

    private synchronized void uploadNext() {
        if (uploading) {
            return;
        }
        // poll returns null when nothing is waiting, which leads to the empty branch below.
        String path = pendingPaths.poll();
        if (path != null) {
            uploading = true;
            File file = new File(path);
            UploadQueue.UploadTask.TaskListener taskListener = new UploadQueue.UploadTask.TaskListener() {
                @Override
                public void onIdAssigned(UploadQueue.UploadTask task, int id, String path) {
                    pathsById.put(id, path);
                }

                @Override
                public void onFailure(UploadQueue.UploadTask task, String message, int id) {
                    // The entry is looked up and removed first so that it does not outlive the
                    // task.
                    String p = pathsById.get(id);
                    pathsById.remove(id);
                    if (!TextUtils.isEmpty(p)) {
                        deleteFile(new File(p));
                    }
                    if (listener != null) {
                        listener.onError(message);
                    }
                    // The flag is cleared before uploadNext is called so that the next path can
                    // start.
                    uploading = false;
                    tasks.remove(task);
                    uploadNext();
                }

                @Override
                public void onSuccess(UploadQueue.UploadTask task, String url, int id) {
                    String p = pathsById.get(id);
                    pathsById.remove(id);
                    if (!TextUtils.isEmpty(p)) {
                        if (listener != null) {
                            listener.onResponse(url);
                        }
                    }
                    if (!TextUtils.isEmpty(p)) {
                        deleteFile(new File(p));
                    }
                    uploading = false;
                    tasks.remove(task);
                    uploadNext();
                }
            };
            UploadQueue.UploadTask task = new UploadQueue.UploadTask(file, taskListener);
            tasks.add(task);
            executor.execute(task);
        } else {
            // Reached only when poll found nothing: onEmpty fires and reset clears the map, the
            // tasks and the listener.
            if (!paused && hasPending()) {
                if (listener != null) {
                    listener.onEmpty();
                }
                reset();
            }
        }
    }

    /**
     * Each call replaces the listener, so results for paths queued earlier also go to the newest
     * one. An empty path only updates the listener and clears paused, without starting anything.
     */
    public void enqueue(String path, QueueListener listener) {
        this.listener = listener;
        ensurePathMap();
        ensurePendingQueue();
        paused = false;
        if (!TextUtils.isEmpty(path)) {
            pendingPaths.add(path);
            uploadNext();
        }
    }

    public interface QueueListener {
        void onResponse(String url);

        void onError(String error);

        void onEmpty();
    }

    /**
     * Runs on an executor thread. cancel sets a flag that is checked after compression and in
     * every callback, so a cancelled task stays silent.
     */
    private static final class UploadTask implements Runnable {
        private File file;
        private boolean cancelled = false;
        private TaskListener listener;

        UploadTask(File file, TaskListener listener) {
            this.file = file;
            this.listener = listener;
        }

        private void upload() {
            if (file == null || !file.exists()) {
                // The missing-file failure is posted to the main thread and uses id 0 with an
                // empty message.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled && listener != null) {
                            listener.onFailure(UploadTask.this, "", 0);
                        }
                    }
                });
                return;
            }
            if (uploadUrl == null) {
                uploadUrl = ServerConfig.getInstance().getSmallUploadUrl();
            }
            LogUtils.d("FileApi Before Compress : " + (file.length() / 1024) + " k");
            // The original path is kept as the request tag even when a compressed copy is sent.
            final String filePath = file.getAbsolutePath();

            // If compression throws, the error is only printed and the original file is uploaded.
            if (FileUtils2.isImageFile(file) && isLargeFile(file)) {
                try {
                    file = ImageCompressor.compress(file);
                    LogUtils.d("FileApi After Compress : " + (file.length() / 1024) + " k");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (cancelled) {
                return;
            }
            String fileType = FileUtils2.getFileExtension(file);
            long fileLength = file.length();
            // Adding the current time to the path lets separate uploads of the same file get
            // different ids.
            int id = hashOf(file.getAbsolutePath() + System.currentTimeMillis());
            if (listener != null) {
                // onIdAssigned runs before the request so that the queue can find the path when
                // the callback arrives.
                listener.onIdAssigned(UploadTask.this, id, file.getAbsolutePath());
            }
            // If the extension is jpg and the file is 204800 bytes, this gives
            // uploadUrl?extName=jpg&size=204800; Locale.getDefault only affects how the digits are
            // formatted.
            String url = String.format(Locale.getDefault(), "%s?extName=%s&size=%d",
                    uploadUrl, fileType, fileLength);
            Logger.logDebug("", "doUpload-" + url);

            OkHttpUtils.postFile().file(file)
                    .url(url)
                    .tag(filePath)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d("FileApi onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                    if (cancelled) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFailure(UploadTask.this, e.getMessage(), id);
                    }
                }

                @Override
                public void onResponse(final String response) {
                    LogUtils.d("FileApi onResponse() called with: response = [" + response + "], id = [" + id + "]");
                    if (cancelled) {
                        return;
                    }
                    SmallFileUploadResp resp;
                    try {
                        resp = Constants.gson.fromJson(response, SmallFileUploadResp.class);
                    } catch (JsonParseException e) {
                        resp = null;
                    }
                    if (listener == null) {
                        return;
                    }
                    // Result 0 is success. Any other result, or an unreadable body, reports failure
                    // with an empty message.
                    if (resp != null && resp.getResult() == 0) {
                        listener.onSuccess(UploadTask.this, resp.getUrl(), id);
                    } else {
                        listener.onFailure(UploadTask.this, "", id);
                    }
                }
            });
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            upload();
        }

        interface TaskListener {
            void onIdAssigned(UploadQueue.UploadTask task, int id, String path);

            void onFailure(UploadQueue.UploadTask task, String message, int id);

            void onSuccess(UploadQueue.UploadTask task, String url, int id);
        }
    }
}
