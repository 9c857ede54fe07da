package com.fenberix.changke.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 主页面的Tab容器，按tag切换Fragment
 */
public class FFragmentTabHost extends FragmentTabHost {

    public FFragmentTabHost(Context context) {
        super(context);
    }

    public FFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectTab(String tag) {
        setCurrentTabByTag(tag);
    }
}
