/*
 * Fills the four view fields of a SearchActivity from a view source and returns an unbinder that
 * clears them again. bind creates the unbinder first, then looks up each id with findRequiredView
 * and casts it with castView. unbind nulls the same four fields and then its own target reference,
 * so a second unbind call throws IllegalStateException.
 */
package com.fenberix.changke.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    target.userList = finder.castView((View) finder.findRequiredView(source, R.id.user_recyclerview,
        "field 'userList'"), R.id.user_recyclerview, "field 'userList'");
    target.mvList = finder.castView((View) finder.findRequiredView(source, R.id.mv_recyclerview,
        "field 'mvList'"), R.id.mv_recyclerview, "field 'mvList'");
    target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"),
        R.id.tv_no_data, "field 'tvNoData'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own ViewUnbinder; bind calls it before it
   * assigns any field.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.userList = null;
      target.mvList = null;
      target.tvNoData = null;
      target = null;
    }
  }
}
