/*
 * Wires the confirm button and content text of LiveSingleButtonDialog into its fields by id, and
 * clears them on unbind. bind finds each view in the source, casts it, stores it on the target and
 * returns an unbinder that holds the target. That unbinder's unbind nulls both fields and then the
 * target, so a second call throws.
 */
package com.fenberix.changke.ui.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class LiveSingleButtonDialog$$ViewBinder<T extends LiveSingleButtonDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the failure that is raised when the id is absent
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_confim, "field 'btn_confim'");
    target.btn_confim = finder.castView(view, R.id.btn_confim, "field 'btn_confim'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveSingleButtonDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls only the two fields that bind assigned.
     */
    protected void unbind(T target) {
      target.btn_confim = null;
      target.tv_content = null;
    }
  }
}
