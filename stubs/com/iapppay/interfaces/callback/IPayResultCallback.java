/* Stand-in for the iAppPay (爱贝) payment SDK: receives the outcome of IAppPay.startPay. */
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
