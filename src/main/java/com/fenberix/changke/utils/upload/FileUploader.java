/*
 * Starts a resumable upload of a video file by sending an init request and acting on the server's
 * reply. upload checks that the file exists and builds a FileUploadInitReq with a 131072-byte part
 * size, an "mp4" suffix and a key hashed with Md5Hash, then posts it as JSON to INIT_URL. The
 * parsed reply goes to dispatchInitResponse. That method either hands the file to a FileUploadPool
 * to resume or restart, or reports an upload the server already has as finished. A missing file, a
 * network error or an unreadable reply ends in listener.onFailure.
 */
package com.fenberix.changke.utils.upload;

import com.aliyun.demo.util.MyLog;
import com.google.gson.JsonSyntaxException;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.net.protocol.upload.FileUploadInitReq;
import com.fenberix.changke.net.protocol.upload.FileUploadInitResp;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.Md5Hash;
import com.fenberix.changke.utils.upload2.FileUploadPool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class FileUploader {
    public final static String TAG = FileUploader.class.getSimpleName();
    /**
     * The three URLs are built once, when the class is first loaded, from the prefix ServerConfig
     * returns at that time; of the three, only INIT_URL is used here.
     */
    public static String INIT_URL = ServerConfig.getInstance().getFileUrlPrefix() + "upload/init";
    public static String UPLOAD_URL = ServerConfig.getInstance().getFileUrlPrefix() + "upload";
    public static String FINISH_URL = ServerConfig.getInstance().getFileUrlPrefix() + "upload/finish";

    static FileUploader instance;

    public static FileUploader getInstance() {
        return instance == null ? new FileUploader() : instance;
    }

    public void upload(final String videoPath, final FileUploadPool.UploadListener listener) {
        MyLog.e(TAG, "   videoPath:   " + videoPath);
        File file = new File(videoPath);
        // A missing file reports a failure to the listener and ends here.
        if (!file.exists()) {
            listener.onFailure();
            return;
        }
        FileUploadInitReq req = new FileUploadInitReq();
        // Parts are 131072 bytes (128 KiB). dispatchInitResponse divides by the same size to count
        // parts, so the two values must change together.
        req.setPartSize(131072L);
        req.setSize(file.length());
        req.setSuffix("mp4");
        final long userId = AccountManager.getInstance().getUserId();
        // The key is built from user id, file name and modification time, not from file content.
        // The same file from the same user with an unchanged timestamp therefore gives the same
        // key; for example, user 42, a.mp4 and lastModified 5000 give the string "42a.mp45000".
        String dataFeedStatusNo = userId + file.getName() + file.lastModified();
        Md5Hash hash = new Md5Hash(dataFeedStatusNo);
        String md5 = hash.getHash();
        Logger.logDebug(TAG, "uploadFile-2-" + md5);
        req.setMd5(md5);
        req.setUserId(userId);
        Logger.logDebug(TAG, "uploadFile-22-" + Constants.gson.toJson(req));
        OkHttpUtils.postString()
                .url(INIT_URL)
                .content(Constants.gson.toJson(req))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e) {
                        e.printStackTrace();
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.logDebug(TAG, "uploadFile-3-" + response);

                        try {
                            // Malformed JSON is caught below and reported as a failure.
                            FileUploadInitResp resp = Constants.gson.fromJson(response, FileUploadInitResp.class);
                            dispatchInitResponse(resp, videoPath, listener);

                            Logger.logDebug(TAG, "uploadFile-4" + response);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            listener.onFailure();
                        }

                    }
                });
    }

    private static void dispatchInitResponse(FileUploadInitResp resp, String videoPath, FileUploadPool.UploadListener listener) {
        // A null parse result (an empty body) reports a failure.
        if (resp == null) {
            listener.onFailure();
            return;
        }
        // Type 1 resumes using the part list the server returns, type 2 starts over under the
        // returned upload id, and type 3 means the file is already stored.
        switch (resp.getType()) {
            case 1:
                File file = new File(videoPath);
                if (file.exists()) {
                    long length = file.length();
                    // The count rounds up so a short last part is still counted: 300000 bytes
                    // gives 300000 / 131072 = 2.29, so 3 parts.
                    int total = (int) Math.ceil(length / 131072.0);
                    Logger.logInfo("", "uploadStart-1-" + total + "-" + length);
                    // resume
                    FileUploadPool pool = new FileUploadPool(file, total, resp.getUploadId(), listener, resp.getFileName());
                    pool.resumeUpload(resp.getPartList());

                }
                break;
            case 2:
                File file2 = new File(videoPath);
                if (file2.exists()) {
                    long length = file2.length();
                    int total = (int) Math.ceil(length / 131072.0);
                    Logger.logInfo("", "uploadStart-2-" + total + "-" + length);
                    // restart
                    FileUploadPool pool = new FileUploadPool(file2, total, resp.getUploadId(), listener, resp.getFileName());
                    pool.restart();
                }
                break;
            case 3:
                // already exists.
                listener.onProgress(100);
                listener.onSuccess(3, resp.getUrl(), resp.getUploadId(), resp.getFileName());
                break;
        }
    }
}
