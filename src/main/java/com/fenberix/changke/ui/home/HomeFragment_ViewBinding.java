/*
 * Binds HomeFragment's five view fields from a root view by id and clears them again on unbind.
 * The constructor looks up each id with findRequiredViewAsType, which throws when a view is
 * missing or of the wrong type, so a layout lacking any of these ids fails at binding time.
 */
package com.fenberix.changke.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the lookup fails.
    target.ivSearchHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_home, "field 'ivSearchHome'", ImageView.class);
    target.pstHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pst_home, "field 'pstHome'", PagerSlidingTabStrips.class);
    target.vpContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.mPbProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mPbProgress'", ProgressBar.class);
    target.rlSearchHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_search_home, "field 'rlSearchHome'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Detects a second unbind, since the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after they are released.
    target.ivSearchHome = null;
    target.pstHome = null;
    target.vpContainer = null;
    target.mPbProgress = null;
    target.rlSearchHome = null;

    this.target = null;
  }
}
