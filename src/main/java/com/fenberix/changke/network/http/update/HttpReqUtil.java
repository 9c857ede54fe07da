/*
 * Uploads a local file by HTTP POST through OkHttpUtils and reports the outcome to an
 * UploadResultListener when the request completes. uploadPic builds the upload URL from the app id
 * and the file's length, then passes it to httpUploadFile. httpUploadFile turns the library's
 * error and response callbacks into the listener's status codes.
 */
package com.fenberix.changke.network.http.update;

import com.fenberix.changke.utils.AppInfoUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class HttpReqUtil {

    private static final String TAG = HttpReqUtil.class.getSimpleName();

    /** 1天 */
    public static final String type_1_day = "8";
    /** 3天 */
    public static final String type_3_day = "7";
    /** 6小时  */
    public static final String type_6_hours = "9";
    /** 1周 */
    public static final String type_1_week = "6";
    /** 2周 */
    public static final String type_2_week = "5";
    /** 1月 */
    public static final String type_1_months = "4";
    /** 3月 */
    public static final String type_3_months = "3";
    /** 6月 */
    public static final String type_6_months = "2";
    /** 1年 */
    public static final String type_year = "1";
    /** 永久 */
    public static final String type_permanent = "0";

    public static void uploadPic(String filePath,int dura,UploadResultListener listener){
        File file = new File(filePath);
        // File.length() is 0 when the path does not exist. The fileType query value is always jpg
        // here.
        String url="http://upload.service.example:9010/upload_ali?appId="+AppInfoUtil.getAppId()+"&fileLength="+file.length()+"&fileType=jpg";
        httpUploadFile(url, filePath, listener);
    }
    /**
     * The class lock covers only building and starting the request. The callback methods run after
     * this method has returned.
     */
    public synchronized static void httpUploadFile(String url,String filePath,final UploadResultListener listener){
        OkHttpUtils.postFile()
                .url(url)
                .file(new File(filePath))
                .build()
                .execute(new StringCallback()
                {

                    @Override
                    public void onError(Call call, Exception e)
                    {
                        // Any failure reaches the listener as status -1 with a null body, with no
                        // detail about the cause.
                        listener.notify(-1,null);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        // Status 0 passes the raw response body string to the listener.
                        listener.notify(0,response);
                    }
                });

    }
}
