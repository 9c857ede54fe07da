/*
 * Production settings read through ServerConfig: the socket host and port, the local storage
 * folder, and the web and upload endpoints.
 */
package com.fenberix.changke.config;

import android.os.Environment;

import com.fenberix.changke.main.App;

import java.io.File;

class ProductConfig extends BaseConfig {

    @Override
    public String getHost() {
        return "tcp.music-app.example";
    }

    @Override
    public int getPort() {
        return 6666;
    }

    @Override
    public String getStorageDir() {
        String storagePath;
        // Uses a folder on shared external storage when it is mounted, otherwise one in the app's
        // private files directory. Unlike the test settings, this method does not create the
        // folder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().toString() + File.separator + getFolderName();
        } else {
            storagePath = App.getContext().getFilesDir().getAbsolutePath() + File.separator + getFolderName();
        }

        return storagePath;
    }

    /**
     * Folder name appended to whichever storage root was chosen.
     */
    public String getFolderName() {
        return "NewCk";
    }

    @Override
    public String getOrderSubmitUrl() {
        return "https://order.music-app.example/order/submit";
    }

    @Override
    public String getSmallUploadUrl() {
        return "http://files.music-app.example:8081/small/file/upload";
    }

    @Override
    public String getFileUrlPrefix() {
        return "http://files.music-app.example:8081/file/";

    }

    @Override
    public boolean isTestEnv() {
        // Fixed false, so ServerConfig.isTestEnv reports the production environment.
        return false;
    }

    @Override
    public String getThirdShareUrl() {
        // Ends with a query key, so callers append the id value directly.
        return "https://www.music-app.example/share/ThirdShare.html?mvid=";
    }

    @Override
    public String getAboutUrl() {
        return "https://www.music-app.example/share/about.html";//关于
    }

    @Override
    public String getHelpUrl() {
        return "https://www.music-app.example/share/help.html";
    }

    @Override
    public String getAgreementUrl() {
        return "https://www.music-app.example/share/agreement.html";
    }

    @Override
    public String getIdentifyUrl() {
        // Ends with a question mark, so callers append the query string.
        return "https://www.music-app.example/share/good/identify.html?";
    }

    @Override
    public String getExtractUrl() {
        return "https://www.music-app.example/dxflow/extract.html";//提取歌曲
    }

    @Override
    public String getExtractionRecordUrl() {
        return "https://www.music-app.example/dxflow/extractionrecord.html";//提取记录
    }

    @Override
    public String getOrderStatusUrl() {
        return "https://www.music-app.example/dxflow/orderstatus/index.html";//已购清单
    }
}
