/*
 * Binds the list and notice views from a root view into the fragment's fields and returns an
 * unbinder that clears them again. bind must run before the fragment uses lvList or tvNotice.
 */
package com.fenberix.changke.ui.person;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ListUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name if R.id.lv_list is absent, and castView
    // fails the same way if the view is not a ListView.
    target.lvList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"),
        R.id.lv_list, "field 'lvList'");
    target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"),
        R.id.tv_notice, "field 'tvNotice'");
    return unbinder;
  }

  protected ListUnbinder<T> createUnbinder(T target) {
    return new ListUnbinder<>(target);
  }

  protected static class ListUnbinder<T extends ListFragment> implements Unbinder {
    private T target;

    protected ListUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      if (target == null) {
        return;
      }
      target.lvList = null;
      target.tvNotice = null;
      // With target cleared, a second unbind call stops at the null check.
      target = null;
    }
  }
}
