/* Stand-in for the Aliyun/Qupai editor SDK's editor interface (com.aliyun.qupai.editor). */
package com.aliyun.qupai.editor;

import android.view.SurfaceView;

import com.aliyun.struct.effect.EffectBean;

public interface AliyunIEditor {
    void init(SurfaceView surfaceView);

    AliyunIPlayer createAliyunPlayer();

    AliyunIExporter getExporter();

    void applyWaterMark(String imgPath, float sizeX, float sizeY, float posX, float posY);

    void applyMusic(EffectBean effectBean);

    void applyFilter(EffectBean effectBean);

    void applyMusicMixWeight(int weight);

    void onPause();

    void onResume();

    void onDestroy();

    String version();
}
