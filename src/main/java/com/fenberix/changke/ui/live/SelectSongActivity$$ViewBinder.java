/*
 * Wires SelectSongActivity's close button and five text entries: bind looks up each view in the
 * source by id, stores it in the matching activity field, keeps it in the returned InnerUnbinder
 * and attaches a debouncing click listener that calls the activity's handler for that view.
 * InnerUnbinder later reverses each step by clearing the listeners on the kept views and nulling
 * the activity fields. bind needs the layout holding these ids to be in place first, and each
 * unbinder can be cleared once.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class SelectSongActivity$$ViewBinder<T extends SelectSongActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be recorded in it as soon as it is found;
    // createUnbinder lets a subclass supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the
    // description string names the field and method for that error; the one view variable is
    // reused for all six lookups.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    unbinder.btnCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable posted by the
    // previous click has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSinger, "field 'tvSinger' and method 'onSinger'");
    target.tvSinger = finder.castView(view, R.id.tvSinger, "field 'tvSinger'");
    unbinder.tvSingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSinger(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onClassify'");
    target.tvClassify = finder.castView(view, R.id.tvClassify, "field 'tvClassify'");
    unbinder.tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClassify(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearch(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend' and method 'onRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tvRecommend, "field 'tvRecommend'");
    unbinder.tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecommend(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAlready, "field 'tvAlready' and method 'onAlready'");
    target.tvAlready = finder.castView(view, R.id.tvAlready, "field 'tvAlready'");
    unbinder.tvAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAlready(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectSongActivity> implements Unbinder {
    /**
     * Set to null by unbind() to record that the bindings are cleared.
     */
    private T target;

    /**
     * The views are kept here rather than read back from the activity, because unbind nulls the
     * activity fields but must still reach each view to remove its listener.
     */
    View btnCloseView;

    View tvSingerView;

    View tvClassifyView;

    View tvSearchView;

    View tvRecommendView;

    View tvAlreadyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners and fields are cleared pair by pair in bind's order; afterwards no view's listener
     * keeps a reference to the activity.
     */
    protected void unbind(final T target) {
      btnCloseView.setOnClickListener(null);
      target.btnClose = null;
      tvSingerView.setOnClickListener(null);
      target.tvSinger = null;
      tvClassifyView.setOnClickListener(null);
      target.tvClassify = null;
      tvSearchView.setOnClickListener(null);
      target.tvSearch = null;
      tvRecommendView.setOnClickListener(null);
      target.tvRecommend = null;
      tvAlreadyView.setOnClickListener(null);
      target.tvAlready = null;
    }
  }
}
