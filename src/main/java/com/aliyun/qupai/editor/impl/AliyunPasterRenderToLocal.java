/*
 * Adapts the AliyunPasterRender interface onto a PlayerControl by forwarding each call with the
 * same arguments. Display size, video dimensions, watermark, paster, caption and subtitle
 * operations all go to that one player object. The class holds no other state, so any ordering or
 * threading rules belong to PlayerControl.
 */
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;

import com.aliyun.qupai.editor.AliyunPasterRender;
import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

class AliyunPasterRenderToLocal implements AliyunPasterRender {
    /**
     * Set once in the constructor and never replaced; it is not null-checked here.
     */
    private final PlayerControl player;

    AliyunPasterRenderToLocal(PlayerControl player) {
        this.player = player;
    }

    @Override
    public void setDisplaySize(int width, int height) {
        player.setPasterDisplaySize(width, height);
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int setEffectWaterMark(EffectImage effectImage) {
        // The int results of the add and set methods come straight from the player; no codes are
        // translated here.
        return player.setEffectWaterMark(effectImage);
    }

    @Override
    public int addEffectPaster(EffectPaster effectPaster) {
        return player.addEffectPaster(effectPaster);
    }

    @Override
    public int addCaptionPaster(Bitmap bmp, EffectCaption effectCaption) {
        return player.addCaptionPaster(bmp, effectCaption);
    }

    @Override
    public int addSubtitle(Bitmap bmp, EffectText effectText) {
        return player.addSubtitle(bmp, effectText);
    }

    /**
     * The show methods pass the rendered bitmap together with its effect description, unlike
     * showPaster, which takes only the effect.
     */
    @Override
    public void showTextPaster(Bitmap bmp, EffectText effectText) {
        player.showTextPaster(bmp, effectText);
    }

    @Override
    public void showCaptionPaster(Bitmap bmp, EffectCaption effectCaption) {
        player.showCaptionPaster(bmp, effectCaption);
    }

    @Override
    public void setOnPasterResumeAndSave(OnPasterResumeAndSave listener) {
        player.setOnPasterResumeAndSave(listener);
    }

    @Override
    public void showPaster(EffectPaster effectPaster) {
        player.showPaster(effectPaster);
    }

    @Override
    public void hidePaster(EffectPaster effectPaster) {
        player.hidePaster(effectPaster);
    }

    @Override
    public void removePaster(EffectPaster effectPaster) {
        player.removePaster(effectPaster);
    }
}
