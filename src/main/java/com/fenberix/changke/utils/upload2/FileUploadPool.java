/*
 * Uploads one file to the server in fixed 128 KB parts, each sent as its own HTTP POST from a
 * three-thread pool. restart builds a task for every part, while resumeUpload skips the part
 * numbers the caller reports as already uploaded. Each UploadTask reads its byte range from the
 * file, then sends it while holding the pool's monitor, so only one part is on the wire at a time.
 * The shared successCount drives progress reports, and the volatile aborted flag stops the
 * remaining tasks after the first failed part.
 */
package com.fenberix.changke.utils.upload2;

import com.fenberix.changke.net.protocol.upload.FileUploadReq;
import com.fenberix.changke.net.protocol.upload.PartSummary;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.upload.FileUploader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Response;

public class FileUploadPool {
    /**
     * 描述：每片分片大小128KB
     */
    private static final int PART_SIZE = 128 * 1024;
    /**
     * 描述：分片数
     */
    private int totalParts;
    /**
     * 描述：待上传文件
     */
    private File file;
    /**
     * 描述：待上传文件大小
     */
    private int fileSize;
    /**
     * 描述：上传请求ID
     */
    private String uploadId;
    /**
     * 描述：成功上传的分片数
     */
    private int successCount;
    /**
     * 描述：上传服务线程池
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * 描述：上传状态监听类
     */
    private UploadListener listener;
    /**
     * 描述：上传是否中断
     */
    private volatile boolean aborted = false;
    /**
     * Sent as the fileName query parameter of every part and handed back through onSuccess.
     */
    private final String fileName;
    /**
     * Number of tasks built by the latest startUpload; on a resume it is totalParts minus the
     * parts already on the server.
     */
    private int partCount;

    /**
     * The last part's size is derived as fileSize minus (totalParts - 1) full parts, so totalParts
     * should be the ceiling of fileSize / 131072 (a 307200-byte file gives 3).
     */
    public FileUploadPool(File file, int totalParts, String uploadId, UploadListener listener, String fileName) {
        this.file = file;
        this.totalParts = totalParts;
        this.uploadId = uploadId;
        this.listener = listener;
        this.fileName = fileName;
        initFileSize();
        toString();
    }

    /**
     * Offsets depend only on the part number: part 3 starts at 2 * 131072 = 262144.
     */
    private int partOffset(int part, int requestSize, boolean isLastPart) {
        // 返回分片在文件中的起始位置
        return (part - 1) * PART_SIZE;
    }

    /**
     * A null or empty list uploads every part; otherwise only the parts missing from the list are
     * queued.
     */
    private void startUpload(List<PartSummary> partSummaryList) {

        TaskBean[] taskBeans = null;
        if (CollectionUtils.isNotEmpty(partSummaryList)) {
            /*
             * 这里是将没有上传的part单独拿出来进行上传
             */
            taskBeans = createPendingTasks(partSummaryList);

        } else {
            taskBeans = createAllTasks();
        }
        partCount = taskBeans.length;
        // A failed part shuts the pool down, so a later restart or resume needs a fresh pool
        // before it can submit tasks.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        Logger.logDebug("", "uploadStart-3-" + partCount + "-" + taskBeans.length + "-" + totalParts);
        for (int i = 0; i < partCount; i++) {

            // The flag is re-read for each submission, so a part that fails while this loop runs
            // stops the later parts from being queued.
            if (!aborted && taskBeans[i] != null)  // 上传没有被终止
            {
                executor.execute(new UploadTask(taskBeans[i]));
            }
        } // for
    }

    private void initFileSize() {
        // The long length is narrowed to int, and every offset and the last part's size are
        // computed from this int.
        fileSize = (int) file.length();
    }

    private TaskBean[] createPendingTasks(List<PartSummary> partSummaryList) {
        TaskBean[] taskBeans = null;
        if (CollectionUtils.isNotEmpty(partSummaryList)) {
            // One slot per missing part, which assumes each summary names a distinct part between
            // 1 and totalParts.
            taskBeans = new TaskBean[totalParts - partSummaryList.size()];


            int index = 0;
            int partSize = PART_SIZE;
            // Each part number is checked against the whole summary list, marking it uploaded on
            // the first match.
            for (int i = 1; i <= totalParts; i++) {
                boolean fileUploaded = false;
                for (PartSummary partSummary : partSummaryList) {
                    if (partSummary.getPartNumber() == i) {
                        fileUploaded = true;
                        break;
                    }
                }
                if (!fileUploaded) {
                    TaskBean taskBean = new TaskBean();
                    /*
                     *  最后一片比较特殊，文件分片后，最后一片（第totalParts）的大小就只能用剩余的
                     */
                    if (i == totalParts) {
                        // For example, a 307200-byte file in 3 parts gives 307200 - 2 * 131072 = 45056
                        // bytes for part 3.
                        partSize = fileSize - (totalParts - 1) * PART_SIZE;
                    }
                    // Parts before the last keep partSize at 131072, because it changes only on
                    // the final iteration.
                    taskBean.setStartPosition(partOffset(i, partSize, false));
                    FileUploadReq req = new FileUploadReq();
                    req.setFileName(fileName);
                    req.setPartNumber(i);
                    req.setUploadId(uploadId);
                    req.setSize((long) partSize);
                    taskBean.setRequest(req);
                    taskBeans[index] = taskBean;
                    index++;
                    Logger.logDebug("", "createPartTaskBeans-1-" + taskBean.toString());
                }
            }
        }
        return taskBeans;
    }

    private TaskBean[] createAllTasks() {
        TaskBean[] taskBeans = new TaskBean[totalParts];

        // Holds 131072 for every part until the loop reaches the last one.
        int partSize = PART_SIZE;
        for (int i = 1; i <= totalParts; i++) {
            // 生成一个任务
            TaskBean taskBean = new TaskBean();
            // 最后一片比较特殊，文件分片后，最后一片（第totalParts）的大小就只能用剩余的
            if (i == totalParts) {
                // For example, a 307200-byte file in 3 parts gives 307200 - 2 * 131072 = 45056 bytes
                // for part 3.
                partSize = fileSize - (totalParts - 1) * PART_SIZE;
            }
            taskBean.setStartPosition(partOffset(i, partSize, false));

            FileUploadReq req = new FileUploadReq();
            req.setFileName(fileName);
            req.setPartNumber(i);
            req.setUploadId(uploadId);
            req.setSize((long) partSize);
            taskBean.setRequest(req);
            taskBean.setPartSize(partSize);
            // Part numbers start at 1, so part i lands in slot i - 1.
            taskBeans[i - 1] = taskBean;
            Logger.logDebug("", "createAllTastkBeans-1-" + taskBean.toString());
        }
        return taskBeans;
    }

    public void restart() {
        // Progress counts from zero, since every part is sent again.
        successCount = 0;
        aborted = false;
        startUpload(null);
    }

    public void resumeUpload(List<PartSummary> partSummaryList) {
        // Counting the parts the server already holds lets progress reach 100 when the remaining
        // parts finish; the list must not be null.
        successCount = partSummaryList.size();
        aborted = false;
        startUpload(partSummaryList);
    }

    class UploadTask implements Runnable {

        private TaskBean task;

        public UploadTask(TaskBean task) {
            this.task = task;
        }

        public void run() {
            try {
                // Tasks already queued when a failure happens return here without reading the
                // file.
                if (!aborted) {
                    //使用RandomAccessFile 其中starposition指定了读取文件的起始位置
                    RandomAccessFile randomAccessFile = new RandomAccessFile(file.getAbsoluteFile(), "r");
                    try {
                        // The whole part is buffered in memory, sized from the request, so the
                        // last part reads only the remaining bytes.
                        byte[] data = new byte[task.getRequest().getSize().intValue()];
                        // 定位文件读写位置到起始位置
                        randomAccessFile.seek(task.getStartPosition());
                        randomAccessFile.read(data, 0, data.length);
                        task.getRequest().setContent(data);
                    } finally {
                        randomAccessFile.close();
                    }
                    uploadPart(task.getRequest());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets running tasks end for up to 3 seconds, then interrupts them with shutdownNow.
         */
        private void shutdownExecutor() {
            try {
                if (executor != null) {
                    executor.shutdown();
                    if (!executor.awaitTermination(3000L, TimeUnit.MILLISECONDS)) {  // timeout set to 3 seconds
                        executor.shutdownNow();
                    }

                }
            } catch (InterruptedException ie) {
                Logger.logDebug("", "awaitTermination interrupted: " + ie);
                executor.shutdownNow();
            }
        }

        /**
         * Locking on the outer pool serializes uploads across all tasks, which also keeps
         * successCount++ and the progress math from interleaving.
         */
        private synchronized void uploadPart(final FileUploadReq request) {
            if (!aborted) {

                    synchronized (FileUploadPool.this) {
                        final String url = String.format(Locale.getDefault(), "%s?uploadId=%s&fileName=%s&partNumber=%d&size=%s", FileUploader.UPLOAD_URL, request.getUploadId(), request.getFileName(), request.getPartNumber(), request.getSize() + "");
                        try {

                            //byte[]转换为String
                            String content = new String(request.getContent(), "iso-8859-1");

                            Response response1 = OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/octet-stream; charset=iso-8859-1")).content(content).build().execute();
                            String string = response1.newBuilder().build().body().string();

                            // A part counts as uploaded only when the status is 200 and the body
                            // contains result":0.
                            if (response1.code() == 200) {

                                Logger.logDebug("", "startUpload-start-2-" + string);
                                if (string.contains("result\":0")) {  // 是否上传成功
                                    successCount++;
                                    if (listener != null && totalParts != 0) {
                                        // Integer division: 2 of 3 parts gives 66, and only the
                                        // final part yields 100.
                                        int progress = (successCount * 100) / totalParts;
                                        Logger.logDebug("", "onResponse-1-" + successCount + "-" + totalParts);
                                        listener.onProgress(progress); // 通知上传进度

                                        // onSuccess fires once, when the count reaches totalParts,
                                        // passing code 2, an empty string, the uploadId and the
                                        // file name.
                                        if (progress == 100) {
                                            listener.onSuccess(2, "", uploadId, fileName);
                                        }
                                    }
                                    Logger.logDebug("", "startUpload-success-" + request.toString());

                                } else {
                                    Logger.logDebug("", "startUpload-error-2-" + request.toString());

                                    // A rejected part aborts the whole upload rather than
                                    // retrying; the server's part list can be given to
                                    // resumeUpload later.
                                    aborted = true;
                                    shutdownExecutor();
                                    if (listener != null) {
                                        listener.onFailure();
                                    }
                                }
                                response1.close();
                            } else {
                                Logger.logDebug("", "startUpload-error-1-" + request.toString());

                                aborted = true; // 上传终止
                                shutdownExecutor();
                                if (listener != null) {
                                    listener.onFailure();
                                }
                            }
                        } catch (Exception e) {
                            // Network or request errors take the same abort path as a rejected
                            // part.
                            e.printStackTrace();
                            Logger.logDebug("", "startUpload-error-3-" + request.toString());
                            aborted = true; // 上传终止
                            shutdownExecutor();
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    }


            }   // if
        } // upload

    }

    @Override
    public String toString() {
        return "FileUploadPool{" +
                "mUploadFile=" + file +
                ", mParts=" + totalParts +
                ", mFileSize=" + fileSize +
                ", mFileUploadId='" + uploadId + '\'' +
                ", mSuccessCount=" + successCount +
                ", mServiceThreads=" + executor +
                ", mOnSuccessListener=" + listener +
                '}';
    }

    /**
     * Of these callbacks, only onProgress, onFailure and onSuccess are called from this pool.
     */
    public interface UploadListener {

        void onProgress(int progress);

        void onFailure();

        void onSuccess(int code, String uploadFilename, String filePath, String fileName1);

        void onError2(String errorMsg);

        void onComplete();


    }

}
