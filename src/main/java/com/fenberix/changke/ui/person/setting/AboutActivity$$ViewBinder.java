/*
 * Wires AboutActivity's layout views into its fields and routes taps on the update button to
 * checkUpdate. bind only casts the target and hands off to bindViews, which looks up each id as a
 * required view, casts it to the field's type and stores it on the activity. The clickable view is
 * recorded in the returned unbinder. That unbinder may run once: it removes the click listener and
 * nulls the activity's three view fields.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    // Unchecked cast, so a target that is not an AboutActivity fails here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target,
      Object source) {
    AboutViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_check_update, "field 'btnCheckUpdate' and method 'checkUpdate'");
    target.btnCheckUpdate = finder.castView(view, R.id.btn_check_update, "field 'btnCheckUpdate'");
    // Kept in the unbinder so unbind can detach the listener, which holds a reference to target.
    viewBinding.checkUpdateView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick burst on the button leads
    // to a single checkUpdate call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    return viewBinding;
  }

  protected AboutViewUnbinder<T> createUnbinder(T target) {
    return new AboutViewUnbinder<T>(target);
  }

  protected static class AboutViewUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View checkUpdateView;

    protected AboutViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled at the end of the first unbind, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      checkUpdateView.setOnClickListener(null);
      target.toolbar = null;
      target.btnCheckUpdate = null;
      target.tvVersion = null;
      target = null;
    }
  }
}
