/*
 * Wraps a PlayerControl as an AliyunIPlayer by forwarding playback control, volume, display and
 * listener calls. Start, pause, resume, seek and stop are also logged to Logcat under the
 * interface's class name. The width, height and rotation reported here are fixed view values
 * supplied at construction and are not queried from the player. stop is built from three player
 * calls made in order.
 */
package com.aliyun.qupai.editor.impl;

import android.util.Log;

import com.aliyun.qupai.editor.AliyunIPlayer;
import com.aliyun.qupai.editor.OnPlayCallback;
import com.aliyun.qupai.editor.OnPreparedListener;
import com.aliyun.struct.common.VideoDisplayMode;

class AliyunPlayer implements AliyunIPlayer {

    private final PlayerControl player;
    private static final String TAG  = AliyunIPlayer.class.getName();
    /**
     * This value and the two fields below describe the render view, not the decoded video; the
     * getters return them unchanged.
     */
    private int width;
    private int height;
    private int rotate;

    /**
     * @param viewWidth  渲染的时候view的宽
     * @param viewHeight 渲染的时候view的高
     * @param viewRotate view的偏转角度
     */
    AliyunPlayer(PlayerControl player, int viewWidth, int viewHeight, int viewRotate) {

        // Rejecting null here means later delegating calls never meet a null player field.
        if (player == null){
            throw new IllegalArgumentException("Player cannot be null");
        }
        this.player = player;
        this.width = viewWidth;
        this.height = viewHeight;
        this.rotate = viewRotate;

    }

    @Override
    public long getCurrentPosition() {
        return player.getPlayTime();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isAudioSilence() {
        return player.isAudioSilence();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        Log.d(TAG,"player pause");
        player.pause();
    }

    @Override
    public void resume() {
        Log.d(TAG,"player resume");
        player.resume();
    }

    @Override
    public void seek(long time) {
        Log.d(TAG,"player seek");
        player.seek(time);
    }

    @Override
    public void setAudioSilence(boolean silenced) {
        player.setAudioSilence(silenced);
    }

    @Override
    public void setDisplayMode(VideoDisplayMode mode) {
        // A null mode is ignored. The player receives the enum's ordinal, so reordering the
        // VideoDisplayMode constants changes the number that is sent.
        if (mode != null) {
            player.setDisplayMode(mode.ordinal());
        }
    }

    @Override
    public void setFillBackgroundColor(int color) {
        player.setFillBackgroundColor(color);
    }

    @Override
    public void setOnPlayCallbackListener(OnPlayCallback listener) {
        player.setOnPlayCallbackListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
       player.setOnPreparedListener(listener);
    }

    @Override
    public void setVolume(int volume) {
        player.setVolume(volume);
    }

    @Override
    public void start() {
        Log.d(TAG,"player start");
        player.start();
    }

    @Override
    public void stop() {
        Log.d(TAG,"player stop");
        // Playback is paused first, then drawing stops, and only then is the player cancelled.
        player.pause();
        player.stopDraw();
        player.cancel();
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return rotate;
    }

}
