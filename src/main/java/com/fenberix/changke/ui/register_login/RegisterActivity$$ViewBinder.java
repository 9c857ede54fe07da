/*
 * Wires RegisterActivity's view fields and click handlers to views found in the source by resource
 * id, and returns an unbinder that later undoes that wiring. bind looks up each required view and
 * casts it into the matching target field. It keeps the three clickable views on the InnerUnbinder
 * and gives each a debouncing click listener that calls getAuthCode, showProtocol or login. unbind
 * can run only once after bind; a second call throws IllegalStateException.
 */
package com.fenberix.changke.ui.register_login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; unbind later
    // needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPwd'"), R.id.et_password, "field 'etPwd'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    View view;
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getAuthCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    unbinder.getCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'showProtocol'");
    target.tvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an InnerUnbinder subclass that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View getCodeView;

    View protocolView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // fails here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.etPhone = null;
      target.etPwd = null;
      target.etCode = null;
      // The listener is removed before the field is cleared, so the view no longer holds the
      // anonymous listener that references the target.
      getCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      protocolView.setOnClickListener(null);
      target.tvUserProtocol = null;
      loginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
