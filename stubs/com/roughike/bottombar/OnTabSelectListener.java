/* Stand-in for BottomBar's OnTabSelectListener (com.roughike:bottom-bar 2.x; not on Maven Central). */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    /** @param tabId the id given to the tab in the bar's tab XML */
    void onTabSelected(@IdRes int tabId);
}
