package com.fenberix.changke.config;

/**
 * Settings of one server environment; ServerConfig hands each getter on to the selected one
 * (ProductConfig or TestConfig).
 */
public abstract class BaseConfig {

    public abstract String getHost();

    public abstract int getPort();

    public abstract String getStorageDir();

    public abstract String getFileUrlPrefix();

    public abstract boolean isTestEnv();

    public abstract String getOrderSubmitUrl();

    public abstract String getSmallUploadUrl();

    public abstract String getThirdShareUrl();

    public abstract String getAboutUrl();

    public abstract String getHelpUrl();

    public abstract String getAgreementUrl();

    public abstract String getIdentifyUrl();

    public abstract String getExtractUrl();

    public abstract String getExtractionRecordUrl();

    public abstract String getOrderStatusUrl();
}
