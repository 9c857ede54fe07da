/*
 * Binds the toolbar, title, list and notice views of the fans/following screen into
 * FansOrAttentionListActivity's fields, and attaches no click handlers. bindViews looks up each id
 * as a required view and casts it to the field's type. The returned unbinder nulls those four
 * fields, and a second unbind throws because the first one clears its target reference.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class FansOrAttentionListActivity$$ViewBinder<T extends FansOrAttentionListActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    // Unchecked cast to the bound activity type; any other object fails with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target,
      Object source) {
    // Created before the lookups and holds only the target, since this screen has no listeners to
    // detach.
    FansViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    return viewBinding;
  }

  protected FansViewUnbinder<T> createUnbinder(T target) {
    return new FansViewUnbinder<T>(target);
  }

  protected static class FansViewUnbinder<T extends FansOrAttentionListActivity> implements Unbinder {
    private T target;

    protected FansViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Guards against a double unbind, which would otherwise null the fields of an activity that
      // has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.title = null;
      target.lvList = null;
      target.tvNotice = null;
      target = null;
    }
  }
}
