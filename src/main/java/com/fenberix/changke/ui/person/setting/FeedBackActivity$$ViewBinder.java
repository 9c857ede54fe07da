/*
 * Connects FeedBackActivity's toolbar, input field, character counter and submit button to its
 * fields, looking each one up as a required view and casting it to the field's type. The submit
 * view is remembered in the unbinder, so unbind can drop its click listener before nulling all
 * four fields. unbind may be called only once.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

/**
 * Binds the four required views and routes submit-button clicks to commitFeedBack.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    // Unchecked cast; a target of another type fails here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target,
      Object source) {
    // Made before any lookups so each clickable view can be recorded in it as it is bound.
    FeedBackViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedBack'");
    target.etFeedBack = finder.castView(view, R.id.et_feedback, "field 'etFeedBack'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedBack' and method 'commitFeedBack'");
    target.btnFeedBack = finder.castView(view, R.id.btn_feedback, "field 'btnFeedBack'");
    // Stored so unbind can remove the listener, whose anonymous class captures target.
    viewBinding.submitView = view;
    // The debouncing listener collapses rapid repeat taps into one commitFeedBack call, which
    // limits duplicate submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commitFeedBack();
      }
    });
    return viewBinding;
  }

  protected FeedBackViewUnbinder<T> createUnbinder(T target) {
    return new FeedBackViewUnbinder<T>(target);
  }

  protected static class FeedBackViewUnbinder<T extends FeedBackActivity> implements Unbinder {
    private T target;

    View submitView;

    protected FeedBackViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // The first unbind nulls target, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      submitView.setOnClickListener(null);
      target.toolbar = null;
      target.etFeedBack = null;
      target.tvCount = null;
      target.btnFeedBack = null;
      target = null;
    }
  }
}
