package com.fenberix.changke.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The comment list's layout manager: a LinearLayoutManager, which measures to its content when
 * the list is wrap_content.
 */
public class WrapContentManager extends LinearLayoutManager {

    public WrapContentManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
