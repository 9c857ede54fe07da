/*
 * Butter Knife view binder for PayStatusDialog: bind finds the confirm button and content text
 * view by id in the source, casts them and assigns them to the dialog's fields, then returns an
 * unbinder that holds the dialog.
 */
package com.fenberix.changke.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class PayStatusDialog$$ViewBinder<T extends PayStatusDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PayStatusUnbinder<T> unbinder = newUnbinder(target);
    target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    // Both views are required; a missing id makes the lookup fail with the quoted field name.
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    return unbinder;
  }

  protected PayStatusUnbinder<T> newUnbinder(T target) {
    return new PayStatusUnbinder<>(target);
  }

  protected static class PayStatusUnbinder<T extends PayStatusDialog> implements Unbinder {
    private T target;

    protected PayStatusUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      this.target = null;
    }
  }
}
