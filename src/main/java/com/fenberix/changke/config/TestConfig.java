/*
 * Test-environment settings that mirror the production ones: the same port, a fixed host, a
 * separate storage folder and test web endpoints, with isTestEnv true.
 */
package com.fenberix.changke.config;

import android.os.Environment;

import com.fenberix.changke.main.App;

import java.io.File;

class TestConfig extends BaseConfig {

    @Override
    public String getHost() {
        return "203.0.113.10";
    }

    @Override
    public int getPort() {
        return 6666;
    }

    @Override
    public String getStorageDir() {
        String storagePath;
        // Chooses the storage root the same way as production, then creates the folder tree if it
        // is absent, so callers get an existing directory when creation succeeds.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().toString() + File.separator + getFolderName();

        } else {
            storagePath = App.getContext().getFilesDir().getAbsolutePath() + File.separator + getFolderName();
        }

        File file = new File(storagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return storagePath;
    }

    /**
     * A distinct name keeps test files apart from production files in the same storage root.
     */
    public String getFolderName() {
        return "newCk_test";
    }

    @Override
    public String getOrderSubmitUrl() {
        return "http://203.0.113.10:8091/order/submit";
    }

    @Override
    public String getSmallUploadUrl() {

        return "http://203.0.113.10:8081/small/file/upload";
    }

    @Override
    public String getFileUrlPrefix() {

        return "http://203.0.113.10:8081/file/";
    }

    @Override
    public boolean isTestEnv() {
        // Lets callers of ServerConfig.isTestEnv branch on the test environment.
        return true;
    }

    @Override
    public String getThirdShareUrl() {
        // As in production, ends with a query key so callers append the id value.
        return "http://qa-web.example/recruit/share/ThirdShare.html?mvid=";
    }

    @Override
    public String getAboutUrl() {
        return "http://qa-web.example/recruit/share/about.html";//关于
    }

    @Override
    public String getHelpUrl() {
        return "http://qa-web.example/recruit/share/help.html";//帮助
    }

    @Override
    public String getAgreementUrl() {
        return "http://qa-web.example/recruit/share/agreement.html";//协议
    }

    @Override
    public String getIdentifyUrl() {
        // Ends with a question mark so callers append the query string.
        return "http://qa-web.example/recruit/good/identify.html?";//官方认证
    }

    @Override
    public String getExtractUrl() {
        return "http://qa-web.example/buyflow/extract.html";//提取歌曲
    }

    @Override
    public String getExtractionRecordUrl() {
        return "http://qa-web.example/buyflow/extractionrecord.html";//提取记录
    }

    @Override
    public String getOrderStatusUrl() {
        return "http://qa-web.example/buyflow/orderstatus/index.html";//已购清单
    }
}
