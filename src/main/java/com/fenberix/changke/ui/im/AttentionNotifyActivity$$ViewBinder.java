/*
 * Binds the pager, tab strip and toolbar of the notification screen by looking up each required id
 * in the source and casting it onto the matching activity field. bind casts the untyped target and
 * delegates to bindViews, which returns an unbinder that drops only its own reference to the
 * activity. Calling unbind a second time throws IllegalStateException.
 */
package com.fenberix.changke.ui.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class AttentionNotifyActivity$$ViewBinder<T extends AttentionNotifyActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // A missing id fails here with an error naming the field, so the activity layout must contain
    // all three ids.
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mViewPager'"), R.id.container, "field 'mViewPager'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder(target);
  }

  protected static class ActivityUnbinder<T extends AttentionNotifyActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target marks an earlier unbind, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;
    }
  }
}
