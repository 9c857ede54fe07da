/*
 * Downloads the file at a URL into a fixed file named updata.apk in the external storage root, and
 * reports the bytes received to a ProgressDialog as it goes. The HTTP connection is kept in a
 * static field that all calls share.
 */
package com.fenberix.changke.network.http.update;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新类
 */
public class DownLoadManager {
	
	/**
	 * Static, so each call replaces the connection left by the previous call.
	 */
	static HttpURLConnection conn;

    /**
     * 真正的更新操作
     * @param path 下载路径
     * @param pd 对话框对象
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception{
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            URL url = new URL(path);
            conn =  (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            // Opening the input stream is the point where the request is actually sent and the
            // response is read.
            InputStream is = conn.getInputStream();
            // Every download writes to this same name, so it replaces any earlier copy.
            File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len ;
            int total=0;
            // The loop ends when read returns -1 at the end of the stream. For example, reads of
            // 1024, 1024 and 300 bytes give progress values of 1024, 2048 and 2348.
            while((len =bis.read(buffer))!=-1){
                fos.write(buffer, 0, len);
                total+= len;
                //获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        }
        else{
            // When external storage is not mounted, the method returns null instead of throwing.
            return null;
        }
    }
}
