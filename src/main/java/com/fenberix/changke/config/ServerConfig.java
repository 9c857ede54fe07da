/*
 * Process-wide facade over the active environment settings: setEnvironment picks the test or
 * production settings, and every getter forwards to that choice. setEnvironment must run before
 * any getter, because config starts null and each getter dereferences it.
 */
package com.fenberix.changke.config;

import android.support.annotation.Nullable;

public class ServerConfig {

    private BaseConfig config;

    private static ServerConfig instance;

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }

        return instance;
    }

    private ServerConfig() {

    }

    /**
     * Only a case-insensitive match of test selects the test settings; null, product and any other
     * value give production. For example, TEST picks test and staging picks production.
     */
    public void setEnvironment(@Nullable String environment) {
        if (environment == null) {
            // Writes through getInstance, which returns this same object because the constructor
            // is private.
            getInstance().config = new ProductConfig();
        } else if ("test".equalsIgnoreCase(environment)) {
            getInstance().config = new TestConfig();
        } else if ("product".equalsIgnoreCase(environment)) {
            getInstance().config = new ProductConfig();
        } else {
            getInstance().config = new ProductConfig();
        }
    }

    public String getHost() {
        return this.config.getHost();
    }

    public int getPort() {
        return this.config.getPort();
    }

    public String getStorageDir() {
        return this.config.getStorageDir();
    }

    public String getFileUrlPrefix() {
        return this.config.getFileUrlPrefix();
    }

    public boolean isTestEnv() {
        return this.config.isTestEnv();
    }

    public String getOrderSubmitUrl() {
        return this.config.getOrderSubmitUrl();
    }

    public String getSmallUploadUrl() {
        return this.config.getSmallUploadUrl();
    }

    public String getThirdShareUrl() {
        return this.config.getThirdShareUrl();
    }

    public String getAboutUrl() {
        return this.config.getAboutUrl();
    }

    public String getHelpUrl() {
        return this.config.getHelpUrl();
    }

    public String getAgreementUrl() {
        return this.config.getAgreementUrl();
    }

    public String getIdentifyUrl() {
        return this.config.getIdentifyUrl();
    }

    public String getExtractUrl() {
        return this.config.getExtractUrl();
    }

    public String getExtractionRecordUrl() {
        return this.config.getExtractionRecordUrl();
    }

    public String getOrderStatusUrl() {
        return this.config.getOrderStatusUrl();
    }
}
