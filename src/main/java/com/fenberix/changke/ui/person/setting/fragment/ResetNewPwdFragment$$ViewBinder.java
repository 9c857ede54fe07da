/*
 * Binds the new-password fragment's layout views into its fields and wires three clicks: clear the
 * first password, clear the confirmation, and submit. bindViews looks up each view by id and casts
 * it into the target field. For the three clickable views it attaches a listener and records the
 * view in the unbinder. doUnbind later nulls every field and detaches those listeners, and unbind
 * throws if it is called a second time.
 */
package com.fenberix.changke.ui.person.setting.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ResetNewPwdFragment$$ViewBinder<T extends ResetNewPwdFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The holder is created first so each clickable view can be stored in it as it is bound.
    ResetNewPwdViewUnbinder<T> viewBinding = createHolder(target);
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etNewPwd = finder.castView(finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'"), R.id.et_new_pwd, "field 'etNewPwd'");
    // The clear control is a layout, not a button, and it is bound both as a field and as the
    // trigger for clearPwd.
    view = finder.findRequiredView(source, R.id.rl_pwd_delete, "field 'rlPwdDelete' and method 'clearPwd'");
    target.rlPwdDelete = finder.castView(view, R.id.rl_pwd_delete, "field 'rlPwdDelete'");
    // Stored so doUnbind can remove this listener after the fragment's field is set to null.
    viewBinding.clearPwdView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clearPwd();
      }
    });
    // The confirmation field is only bound. It has no click handler, so nothing is kept in the
    // holder.
    target.etNewPwdAgain = finder.castView(finder.findRequiredView(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'"), R.id.et_new_pwd_again, "field 'etNewPwdAgain'");
    view = finder.findRequiredView(source, R.id.rl_pwd_again_delete, "field 'rlPwdAgainDelete' and method 'clearPwdAgain'");
    target.rlPwdAgainDelete = finder.castView(view, R.id.rl_pwd_again_delete, "field 'rlPwdAgainDelete'");
    viewBinding.clearPwdAgainView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clearPwdAgain();
      }
    });
    // The description names both the field and commitNewPwd, so a failed lookup reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'commitNewPwd'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    viewBinding.commitView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.commitNewPwd();
      }
    });
    return viewBinding;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected ResetNewPwdViewUnbinder<T> createHolder(T target) {
    return new ResetNewPwdViewUnbinder<T>(target);
  }

  protected static class ResetNewPwdViewUnbinder<T extends ResetNewPwdFragment> implements Unbinder {
    private T target;

    View clearPwdView;
    View clearPwdAgainView;
    View commitView;

    protected ResetNewPwdViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind sets target to null, so a repeat call fails here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      doUnbind();
      this.target = null;
    }

    /**
     * Fields are cleared first, then each stored view's listener is removed, which drops the
     * captured fragment reference.
     */
    protected void doUnbind() {
      T target = this.target;
      target.toolbar = null;
      target.etNewPwd = null;
      target.rlPwdDelete = null;
      target.etNewPwdAgain = null;
      target.rlPwdAgainDelete = null;
      target.btnNext = null;

      clearPwdView.setOnClickListener(null);
      clearPwdView = null;

      clearPwdAgainView.setOnClickListener(null);
      clearPwdAgainView = null;

      commitView.setOnClickListener(null);
      commitView = null;
    }
  }
}
