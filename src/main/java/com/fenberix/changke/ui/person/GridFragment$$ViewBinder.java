/*
 * Binds the grid and notice views from a root view into the fragment's fields and returns an
 * unbinder that clears them again. bind must run before the fragment uses gridView or tvNotice.
 */
package com.fenberix.changke.ui.person;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class GridFragment$$ViewBinder<T extends GridFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    GridUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name if R.id.grid is absent, and castView fails
    // the same way if the view is not a GridView.
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid, "field 'gridView'"),
        R.id.grid, "field 'gridView'");
    target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"),
        R.id.tv_notice, "field 'tvNotice'");
    return unbinder;
  }

  protected GridUnbinder<T> createUnbinder(T target) {
    return new GridUnbinder<>(target);
  }

  protected static class GridUnbinder<T extends GridFragment> implements Unbinder {
    private T target;

    protected GridUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      if (target == null) {
        return;
      }
      target.gridView = null;
      target.tvNotice = null;
      // With target cleared, a second unbind call stops at the null check.
      target = null;
    }
  }
}
