/* Stand-in for the Aliyun/Qupai editor (com.aliyun.qupai.editor.impl, native on a device). It reads the project JSON the
 * Uri names and plays and exports it through PlayerControl, which the tree's AliyunPlayer and AliyunExporter adapt.
 * Filter, music, mix weight and watermark are renderer/mixer work: accepted, nothing is drawn or mixed. */
package com.aliyun.qupai.editor.impl;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.aliyun.common.project.ProjectUtil;
import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIExporter;
import com.aliyun.qupai.editor.AliyunIPlayer;
import com.aliyun.struct.effect.EffectBean;

import java.io.File;

public class AliyunEditor implements AliyunIEditor {
    private static final String VERSION = "QuCore stand-in";

    private final PlayerControl mPlayerControl;
    private SurfaceView mSurfaceView;
    private AliyunIExporter mExporter;

    AliyunEditor(Uri projectUri) {
        mPlayerControl = new PlayerControl(
                ProjectUtil.readProject(new File(projectUri.getPath()), new JSONSupportImpl()));
    }

    @Override
    public void init(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    /**
     * Null before init. The player reports the view's laid-out size; it is prepared on the main looper.
     */
    @Override
    public AliyunIPlayer createAliyunPlayer() {
        if (mSurfaceView == null) {
            return null;
        }
        ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
        int width = params != null && params.width > 0 ? params.width : mSurfaceView.getWidth();
        int height = params != null && params.height > 0 ? params.height : mSurfaceView.getHeight();
        AliyunPlayer player = new AliyunPlayer(mPlayerControl, width, height, 0);
        mPlayerControl.prepare();
        return player;
    }

    @Override
    public AliyunIExporter getExporter() {
        if (mExporter == null) {
            mExporter = new AliyunExporter(mPlayerControl, mSurfaceView.getContext());
        }
        return mExporter;
    }

    @Override
    public void applyWaterMark(String imgPath, float sizeX, float sizeY, float posX, float posY) {
    }

    @Override
    public void applyMusic(EffectBean effectBean) {
    }

    @Override
    public void applyFilter(EffectBean effectBean) {
    }

    @Override
    public void applyMusicMixWeight(int weight) {
    }

    @Override
    public void onPause() {
        mPlayerControl.pause();
    }

    @Override
    public void onResume() {
        mPlayerControl.resume();
    }

    @Override
    public void onDestroy() {
        mPlayerControl.cancelCompose();
        mPlayerControl.cancel();
    }

    @Override
    public String version() {
        return VERSION;
    }
}
