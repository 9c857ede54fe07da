/*
 * Binds SingShareActivity's photo, publish and cancel buttons, user icon and song name views. Only
 * the two buttons get click listeners, both routed to the activity's single onClick, so only their
 * views are kept in InnerUnbinder. The three display-only views are stored just in the activity
 * fields. Unbinding clears the two listeners and nulls all five fields, and works once per bind.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class SingShareActivity$$ViewBinder<T extends SingShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Display-only views are looked up and cast in one step without the shared view variable,
    // since no listener or unbinder entry needs them.
    target.ivPhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    unbinder.btnPublishView = view;
    // Publish and cancel share one handler, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    unbinder.btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingShareActivity> implements Unbinder {
    private T target;

    View btnPublishView;

    View btnCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice throws, because target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * ivPhoto, ivIcon and tvName carry no listener, so only their fields need nulling.
     */
    protected void unbind(final T target) {
      target.ivPhoto = null;
      btnPublishView.setOnClickListener(null);
      target.btnPublish = null;
      btnCancelView.setOnClickListener(null);
      target.btnCancel = null;
      target.ivIcon = null;
      target.tvName = null;
    }
  }
}
