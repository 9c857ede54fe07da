/* Stand-in for the Tencent (QQ) open SDK: the listener that sign-in, profile and share answers go to. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
