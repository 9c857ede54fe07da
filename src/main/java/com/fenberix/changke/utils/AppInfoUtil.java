package com.fenberix.changke.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenberix.changke.main.App;

/**
 * App and device facts sent with login, register and version requests (both the TLV and the
 * HTTP request families).
 */
public class AppInfoUtil {

    /** Manifest meta-data naming the release channel; "test" selects ServerConfig's TestConfig. */
    public static final String META_CHANNEL = "CHANNEL";
    public static final String DEFAULT_CHANNEL = "product";
    /** Android, as network.http.type.OsType.ANDROID. */
    public static final String OS_TYPE_ANDROID = "1";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(META_CHANNEL) != null) {
                return String.valueOf(metaData.get(META_CHANNEL));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getMacAddress(Context context) {
        return getMac(context);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidUuid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Device id for SMS-code requests: the IMEI, or the Android id where there is none. */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        return imei.length() > 0 ? imei : getAndroidUuid(context);
    }

    public static String getAppInfo(Context context) {
        return getDeviceId(context);
    }

    public static String getOsType() {
        return OS_TYPE_ANDROID;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The app's id towards the upload server: its package name. */
    public static String getAppId() {
        return App.getContext().getPackageName();
    }

    /** Prefix of the local chat database's file name: this device's Android id. */
    public static String getDatabasePrefix(Context context) {
        return getAndroidUuid(context);
    }
}
