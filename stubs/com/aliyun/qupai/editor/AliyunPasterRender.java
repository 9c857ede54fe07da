/* Stand-in for the Aliyun/Qupai editor SDK's paster/caption renderer interface (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;

import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

public interface AliyunPasterRender {
    void setDisplaySize(int width, int height);

    int getVideoHeight();

    int getVideoWidth();

    int setEffectWaterMark(EffectImage effectImage);

    int addEffectPaster(EffectPaster effectPaster);

    int addCaptionPaster(Bitmap bmp, EffectCaption effectCaption);

    int addSubtitle(Bitmap bmp, EffectText effectText);

    void showTextPaster(Bitmap bmp, EffectText effectText);

    void showCaptionPaster(Bitmap bmp, EffectCaption effectCaption);

    void setOnPasterResumeAndSave(OnPasterResumeAndSave listener);

    void showPaster(EffectPaster effectPaster);

    void hidePaster(EffectPaster effectPaster);

    void removePaster(EffectPaster effectPaster);
}
