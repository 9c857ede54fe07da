/*
 * Wires the three views of LiveDoubleButtonDialog into its fields and clears them again. bind
 * looks up the cancel button, the confirm button and the content text by id inside the source
 * view, casts each one to its field type and stores it on the target. It then returns an unbinder
 * that holds the target until its unbind is called.
 */
package com.fenberix.changke.ui.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class LiveDoubleButtonDialog$$ViewBinder<T extends LiveDoubleButtonDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from createUnbinder, so a subclass can override that method to supply its
    // own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view = finder.findRequiredView(source, R.id.btn_confim, "field 'btn_confim'");
    target.btn_confim = finder.castView(view, R.id.btn_confim, "field 'btn_confim'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveDoubleButtonDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind call on the same unbinder
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields set in bind are nulled; the dialog object itself is left alone.
     */
    protected void unbind(T target) {
      target.btn_cancel = null;
      target.btn_confim = null;
      target.tv_content = null;
    }
  }
}
