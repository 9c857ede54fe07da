/*
 * Butter Knife view binder for ConfirmNewPwdDialog: bind finds the confirm button and title text
 * view by id in the source, casts them to the field types and stores them on the dialog, then
 * returns an unbinder that holds the dialog.
 */
package com.fenberix.changke.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ConfirmNewPwdDialog$$ViewBinder<T extends ConfirmNewPwdDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ConfirmNewPwdUnbinder<T> unbinder = newUnbinder(target);
    // A missing id makes findRequiredView fail with the quoted field name.
    target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    target.tvNewPwdTitle = finder.castView(finder.findRequiredView(source, R.id.tv_new_pwd_title, "field 'tvNewPwdTitle'"), R.id.tv_new_pwd_title, "field 'tvNewPwdTitle'");
    return unbinder;
  }

  protected ConfirmNewPwdUnbinder<T> newUnbinder(T target) {
    return new ConfirmNewPwdUnbinder<>(target);
  }

  protected static class ConfirmNewPwdUnbinder<T extends ConfirmNewPwdDialog> implements Unbinder {
    private T target;

    protected ConfirmNewPwdUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      // Drops only this reference; the dialog's bound fields stay set.
      this.target = null;
    }
  }
}
