/*
 * Connects nine clickable views of a RoomDialog layout to the dialog's single onClick handler, on
 * top of the views the RoomBaseDialog binder already handles. bind calls the parent's bind first,
 * casts the unbinder it returns to this class's InnerUnbinder, then looks up each view, stores it
 * on that unbinder and gives it a debounced click listener. unbind later walks the same stored
 * views to detach those listeners.
 */
package com.fenberix.changke.ui.live.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenberix.changke.R;

public class RoomDialog$$ViewBinder<T extends RoomDialog> extends RoomBaseDialog$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only when the unbinder from super.bind is this class's InnerUnbinder, as
    // built by the createUnbinder override below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws, naming the quoted description, when the id is absent
    // from the layout, so every one of these nine ids must exist.
    view = (View) finder.findRequiredView(source, R.id.btn_att, "method 'onClick'");
    unbinder.btnAtt = view;
    // Every listener forwards to the same target.onClick, which tells the buttons apart by view
    // id. DebouncingOnClickListener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    unbinder.btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    unbinder.btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_clean, "method 'onClick'");
    unbinder.btnClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_message, "method 'onClick'");
    unbinder.btnMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_like, "method 'onClick'");
    unbinder.btnLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
    unbinder.btnGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    unbinder.btnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_layout, "method 'onClick'");
    unbinder.userLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Supplies the subclass whose extra view fields bind fills in; if this returned the parent's
    // unbinder, the cast in bind would fail.
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the nine views found by bind so unbind can reach them after the dialog's views are
   * released.
   */
  protected static class InnerUnbinder<T extends RoomDialog> extends RoomBaseDialog$$ViewBinder.InnerUnbinder<T> {
    View btnAtt;
    View btnClose;
    View btnShare;
    View btnClean;
    View btnMessage;
    View btnLike;
    View btnGift;
    View btnSend;
    View userLayout;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base views are released first, then each listener is cleared so the views stop holding the
      // anonymous listeners, which capture the target dialog.
      super.unbind(target);
      btnAtt.setOnClickListener(null);
      btnClose.setOnClickListener(null);
      btnShare.setOnClickListener(null);
      btnClean.setOnClickListener(null);
      btnMessage.setOnClickListener(null);
      btnLike.setOnClickListener(null);
      btnGift.setOnClickListener(null);
      btnSend.setOnClickListener(null);
      userLayout.setOnClickListener(null);
    }
  }
}
