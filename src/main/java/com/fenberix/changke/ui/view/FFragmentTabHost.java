package com.fenberix.changke.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 主页面的Tab容器，按tag切换Fragment
 */
public class FFragmentTabHost extends FragmentTabHost {

    /**
     * 状态已保存时要切换的tag
     */
    private String pendingTag;

    public FFragmentTabHost(Context context) {
        super(context);
    }

    public FFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 切换到tag的页. 页面被其他界面盖住时(如发布后)状态已保存, 不能提交切换, 等它再启动时切换
     */
    public void selectTab(String tag) {
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (!manager.isStateSaved()) {
            setCurrentTabByTag(tag);
            return;
        }
        if (pendingTag == null) {
            manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentStarted(FragmentManager fm, Fragment f) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    String tag = pendingTag;
                    pendingTag = null;
                    setCurrentTabByTag(tag);
                }
            }, false);
        }
        pendingTag = tag;
    }
}
