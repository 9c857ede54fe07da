/*
 * Binds ResetPasswordActivity's toolbar, password field and finish button from the source by id. A
 * click on the finish button calls reset through a debouncing listener. The returned InnerUnbinder
 * keeps the button view so that unbind can remove its listener and clear the fields; unbind works
 * once and throws IllegalStateException if called again.
 */
package com.fenberix.changke.ui.register_login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    View view;
    // The finish view serves both as the field and as the click source, so it is looked up once.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'reset'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;

    View finishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target being null marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.etPassword = null;
      // Removing the listener drops the reference from the button back to the activity before the
      // fields are cleared.
      finishView.setOnClickListener(null);
      target.btnFinish = null;
    }
  }
}
