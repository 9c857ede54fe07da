/*
 * Butter Knife view binder for SexChooseDialog: bind finds the cancel and confirm text views by id
 * in the source, casts them and stores them on the dialog, then returns an unbinder that holds the
 * dialog.
 */
package com.fenberix.changke.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class SexChooseDialog$$ViewBinder<T extends SexChooseDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SexChooseUnbinder<T> unbinder = newUnbinder(target);
    target.tv_cancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
    // Each lookup fails with its field description if the layout lacks that id.
    target.tv_confim = finder.castView(finder.findRequiredView(source, R.id.tv_confim, "field 'tv_confim'"), R.id.tv_confim, "field 'tv_confim'");
    return unbinder;
  }

  protected SexChooseUnbinder<T> newUnbinder(T target) {
    return new SexChooseUnbinder<>(target);
  }

  protected static class SexChooseUnbinder<T extends SexChooseDialog> implements Unbinder {
    private T target;

    protected SexChooseUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      // Clears only the unbinder's reference, not the dialog's fields.
      this.target = null;
    }
  }
}
