/* Stand-in for the Aliyun/Qupai editor SDK's preview player interface (com.aliyun.qupai.editor); times in microseconds. */
package com.aliyun.qupai.editor;

import com.aliyun.struct.common.VideoDisplayMode;

public interface AliyunIPlayer {
    long getCurrentPosition();

    long getDuration();

    boolean isAudioSilence();

    boolean isPlaying();

    void pause();

    void resume();

    void seek(long time);

    void setAudioSilence(boolean silenced);

    void setDisplayMode(VideoDisplayMode mode);

    void setFillBackgroundColor(int color);

    void setOnPlayCallbackListener(OnPlayCallback listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setVolume(int volume);

    void start();

    void stop();

    int getVideoWidth();

    int getVideoHeight();

    int getRotation();
}
