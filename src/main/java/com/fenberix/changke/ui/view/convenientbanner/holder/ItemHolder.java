package com.fenberix.changke.ui.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes its view once, bindView fills it with the page's data.
 */
public interface ItemHolder<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
