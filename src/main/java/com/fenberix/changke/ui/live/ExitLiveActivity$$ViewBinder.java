/*
 * Binds ExitLiveActivity's message text and its two buttons through Butter Knife, sending clicks
 * on both buttons to the single onClick handler, which tells them apart by id. The returned
 * InnerUnbinder keeps the two clicked views so unbind can clear their listeners and null the
 * target's three fields, and it throws IllegalStateException if called a second time.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ExitLiveActivity$$ViewBinder<T extends ExitLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each button is both a field and a click source, so the found view is cast into the field and
    // also recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    viewBinding.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim' and method 'onClick'");
    target.btnConfim = finder.castView(view, R.id.btn_confim, "field 'btnConfim'");
    viewBinding.confimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message view has no listener, so only the field is set and unbind only nulls it.
    target.msgTv = finder.castView(finder.findRequiredView(source, R.id.msg_tv, "field 'msgTv'"), R.id.msg_tv, "field 'msgTv'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExitLiveActivity> implements Unbinder {
    private T target;

    View cancelView;

    View confimView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.btnCancel = null;
      confimView.setOnClickListener(null);
      target.btnConfim = null;
      target.msgTv = null;
    }
  }
}
