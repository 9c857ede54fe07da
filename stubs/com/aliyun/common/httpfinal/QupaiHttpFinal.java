/* Stand-in for the Aliyun/Qupai SDK's HTTP client holder (com.aliyun.common.httpfinal): initOkHttpFinal builds the
 * okhttp3 client the SDK's downloads would use. */
package com.aliyun.common.httpfinal;

import okhttp3.OkHttpClient;

public class QupaiHttpFinal {
    private static QupaiHttpFinal sInstance;
    private OkHttpClient mClient;

    public static synchronized QupaiHttpFinal getInstance() {
        if (sInstance == null) {
            sInstance = new QupaiHttpFinal();
        }
        return sInstance;
    }

    public void initOkHttpFinal() {
        mClient = new OkHttpClient();
    }
}
