package com.aliyun.demo.effects.control;

import android.content.Context;

/**
 * 编辑页效果面板的容器, 持有所在页面
 */
public class ViewStack {
    private final Context mContext;

    public ViewStack(Context context) {
        mContext = context;
    }
}
