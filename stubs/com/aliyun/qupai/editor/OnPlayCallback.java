/* Stand-in for the Aliyun/Qupai editor SDK's player state callback (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

public interface OnPlayCallback {
    void onError(int errorCode);

    void onPlayCompleted();

    int onTextureIDCallback(int textureId, int width, int height);

    void onSeekDone();

    void onPlayStarted();
}
