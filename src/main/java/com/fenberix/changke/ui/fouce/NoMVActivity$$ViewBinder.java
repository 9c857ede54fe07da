/*
 * Binds NoMVActivity's required toolbar to its field and returns an unbinder that clears it.
 * unbind nulls the field and drops the target, so a second call throws.
 */
package com.fenberix.changke.ui.fouce;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class NoMVActivity$$ViewBinder<T extends NoMVActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NoMVUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected NoMVUnbinder<T> createUnbinder(T target) {
    return new NoMVUnbinder<>(target);
  }

  protected static class NoMVUnbinder<T extends NoMVActivity> implements Unbinder {
    private T target;

    protected NoMVUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so the repeated call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target = null;
    }
  }
}
