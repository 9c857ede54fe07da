/*
 * Attaches NotityMessageActivity's toolbar and three toggle buttons to its fields and sends each
 * button's clicks to its handler. bindViews resolves every id as a required view, so a layout
 * missing any one of them makes binding fail. Each clickable view is also kept in the unbinder,
 * whose unbind removes all three listeners and nulls the four fields. A second unbind throws.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

/**
 * Binds the toolbar and the three toggle buttons. Each button is both a field and a click source
 * routed to the matching receive method.
 */
public class NotityMessageActivity$$ViewBinder<T extends NotityMessageActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    // Unchecked cast to the bound activity type.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target,
      Object source) {
    // Created first so each button view can be recorded in it as soon as it is found.
    NotifyViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_receive_push_message, "field 'btnReceivePushMessage' and method 'receivePushMessage'");
    target.btnReceivePushMessage = finder.castView(view, R.id.btn_receive_push_message, "field 'btnReceivePushMessage'");
    // Kept so unbind can clear this listener; strangerView and focusView play the same role for
    // the other two buttons.
    viewBinding.pushView = view;
    // Rapid repeat taps are debounced into one call, so a double tap flips the setting once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receivePushMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_receive_stranger_conversation, "field 'btnReceiveStrangerConversation' and method 'receiveStrangerConversation'");
    target.btnReceiveStrangerConversation = finder.castView(view, R.id.btn_receive_stranger_conversation, "field 'btnReceiveStrangerConversation'");
    viewBinding.strangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receiveStrangerConversation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_receive_focus, "field 'btnReceiveFocus' and method 'receiveFocus'");
    target.btnReceiveFocus = finder.castView(view, R.id.btn_receive_focus, "field 'btnReceiveFocus'");
    viewBinding.focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receiveFocus();
      }
    });
    return viewBinding;
  }

  protected NotifyViewUnbinder<T> createUnbinder(T target) {
    return new NotifyViewUnbinder<T>(target);
  }

  protected static class NotifyViewUnbinder<T extends NotityMessageActivity> implements Unbinder {
    private T target;

    /**
     * Set during bindViews; unbind assumes all three views are non-null, which holds after a
     * successful bind.
     */
    View pushView;

    View strangerView;

    View focusView;

    protected NotifyViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled at the end of the first unbind, so a repeat call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Removing the listeners drops the anonymous classes that capture target.
      pushView.setOnClickListener(null);
      strangerView.setOnClickListener(null);
      focusView.setOnClickListener(null);
      target.toolbar = null;
      target.btnReceivePushMessage = null;
      target.btnReceiveStrangerConversation = null;
      target.btnReceiveFocus = null;
      target = null;
    }
  }
}
