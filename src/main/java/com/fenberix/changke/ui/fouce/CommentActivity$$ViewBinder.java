/*
 * Wires CommentActivity's views and click handlers to the layout and can undo that wiring later.
 * bind looks up each required view by id in the source, casts it into the matching activity field,
 * and hooks the empty-view and send clicks to reload and clickSend. It returns a BindingHolder
 * that keeps the two clickable views. Calling unbind on that holder clears the fields, detaches
 * the listeners and drops the target, so it can run only once.
 */
package com.fenberix.changke.ui.fouce;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class CommentActivity$$ViewBinder<T extends com.fenberix.changke.ui.fouce.CommentActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given field description if the id is absent, so a
   * layout missing any of these five views stops binding partway.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingHolder<T> unbinder = createBindingHolder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View emptyView = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView' and method 'reload'");
    target.tvEmptyView = finder.castView(emptyView, R.id.tv_empty_view, "field 'tvEmptyView'");
    // Kept in the holder so unbind can remove this listener later.
    unbinder.view2131624110 = emptyView;
    emptyView.setOnClickListener(
    new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.reload();
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    target.etComment = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
    View sendView = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickSend'");
    target.tvSend = finder.castView(sendView, R.id.tv_send, "field 'tvSend'");
    unbinder.view2131624113 = sendView;
    sendView.setOnClickListener(
    new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.clickSend();
      }
    });
    // The caller must hold this holder and call unbind when the activity's views go away.
    return unbinder;
  }

  protected BindingHolder<T> createBindingHolder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends com.fenberix.changke.ui.fouce.CommentActivity> implements Unbinder {
    View view2131624110;

    View view2131624113;

    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target already null and throws, so unbind must run once for each bind.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.tvEmptyView = null;
      target.mRecyclerView = null;
      target.etComment = null;
      target.tvSend = null;

      // Detaching the listeners lets the views stop referencing the activity through the anonymous
      // click handlers.
      view2131624110.setOnClickListener(null);
      view2131624110 = null;
      view2131624113.setOnClickListener(null);
      view2131624113 = null;


      this.target = null;
    }
  }
}
