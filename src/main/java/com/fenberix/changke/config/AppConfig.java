package com.fenberix.changke.config;

/**
 * Server addresses of the HTTP (Base64-JSON) API, the live-chat link and the live streams, and
 * the folder for downloaded resources. Hosts are names: the hosts file maps them
 * (stubs/hosts for the server stand-in).
 */
public class AppConfig {

    private static final String API_HOST = "api.music-app.example";
    private static final int API_PORT = 8080;
    private static final String CHAT_HOST = "chat.music-app.example";
    private static final int CHAT_PORT = 6667;
    private static final String LIVE_HOST = "live.music-app.example";

    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
    }

    /** Base of every API path ("/user/userLogin", "/auth/..."), without a trailing slash. */
    public String getBaseUrl() {
        return "http://" + API_HOST + ":" + API_PORT;
    }

    /** Live-chat server host. */
    public String getHost() {
        return CHAT_HOST;
    }

    /** Live-chat server port. */
    public int getPort() {
        return CHAT_PORT;
    }

    /** Stream push address of the live show. */
    public String getPushUrl() {
        return getPushUrlBase() + "default";
    }

    /** Stream push address without the room id; the room id follows it. */
    public String getPushUrlBase() {
        return "rtmp://" + LIVE_HOST + "/live/";
    }

    /** Stream play address without the room id; the room id follows it. */
    public String getVideoBaseUrl() {
        return "rtmp://" + LIVE_HOST + "/live/";
    }

    /** Folder of downloaded resources (songs go into its "/music"). */
    public String getDataDir() {
        return ServerConfig.getInstance().getStorageDir();
    }

    /** Folder the downloaded resources are read from: the same as getDataDir(). */
    public String getResourceBase() {
        return getDataDir();
    }
}
