/* Stand-in for the iAppPay (爱贝) payment SDK. There is no payment service here, so no payment is ever taken:
 * startPay answers unpaid (PAY_CANCEL, "未支付"; PAY_ERROR before init) on the main thread. Only a test's own call
 * to setNextResult may choose another answer, and only for the next startPay. */
package com.iapppay.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_ING = 1;
    public static final int PAY_ERROR = 2;
    public static final int PAY_CANCEL = 3;
    private static String sAppId;
    private static Integer sNextResult;

    public static void init(Activity activity, int screenType, String appId) {
        sAppId = appId;
    }

    public static void startPay(Activity activity, final String params, final IPayResultCallback callback) {
        final int result;
        final String info;
        synchronized (IAppPay.class) {
            if (sNextResult != null) {
                result = sNextResult;
                info = "测试设定的结果";
            } else if (sAppId == null) {
                result = PAY_ERROR;
                info = "支付未初始化";
            } else {
                result = PAY_CANCEL;
                info = "未支付";
            }
            sNextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(result, result == PAY_SUCCESS ? params : null, info);
            }
        });
    }

    /** Test hook: the answer of the next startPay only (e.g. PAY_SUCCESS); later payments are unpaid again. */
    public static synchronized void setNextResult(int resultCode) {
        sNextResult = resultCode;
    }
}
