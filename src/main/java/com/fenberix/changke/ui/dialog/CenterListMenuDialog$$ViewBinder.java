/*
 * Butter Knife view binder for CenterListMenuDialog: bind looks up the list view by id in the
 * given source, casts it to the field's type and stores it on the dialog, then returns an unbinder
 * that holds the dialog.
 */
package com.fenberix.changke.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class CenterListMenuDialog$$ViewBinder<T extends CenterListMenuDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CenterListMenuUnbinder<T> unbinder = newUnbinder(target);
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listview_menu, "field 'listView'"), R.id.listview_menu, "field 'listView'");
    return unbinder;
  }

  protected CenterListMenuUnbinder<T> newUnbinder(T target) {
    return new CenterListMenuUnbinder<>(target);
  }

  protected static class CenterListMenuUnbinder<T extends CenterListMenuDialog> implements Unbinder {
    private T target;

    protected CenterListMenuUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      // Only the unbinder's own reference is cleared; target.listView keeps its view.
      this.target = null;
    }
  }
}
