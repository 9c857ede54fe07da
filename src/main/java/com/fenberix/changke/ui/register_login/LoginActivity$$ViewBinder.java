/*
 * Wires LoginActivity's bound fields and click handlers to the views of an inflated layout and
 * returns an Unbinder that undoes that wiring. bind looks up each view by id in source through the
 * Finder and casts it into the matching target field. For the five clickable views it also stores
 * the raw view in the unbinder and attaches a debouncing listener that forwards to a target
 * method. InnerUnbinder keeps the target and those views so unbind can detach the listeners and
 * clear the fields, and it allows this only once.
 */
package com.fenberix.changke.ui.register_login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.widget.CleanEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found; createUnbinder is the hook a subclass can override to supply a different
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depends on this id; the same view then serves the cast, the unbinder slot
    // and the listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps do not call login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'forgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    unbinder.tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin' and method 'loginWeixin'");
    target.btnWeixin = finder.castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    unbinder.btnWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWeixin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQQ' and method 'loginQQ'");
    target.btnQQ = finder.castView(view, R.id.btn_qq, "field 'btnQQ'");
    unbinder.btnQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo' and method 'loginWeibo'");
    target.btnWeibo = finder.castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    unbinder.btnWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWeibo();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The five View fields exist so their listeners can still be removed after the target's own
   * fields have been cleared.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View btnLoginView;
    View tvForgetPwdView;
    View btnWeixinView;
    View btnQQView;
    View btnWeiboView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that already ran, so a second call throws instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears fields in the order bind set them, removing each click listener before dropping the
     * field so the views stop calling into the activity.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.etPhone = null;
      target.etPassword = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      tvForgetPwdView.setOnClickListener(null);
      target.tvForgetPwd = null;
      btnWeixinView.setOnClickListener(null);
      target.btnWeixin = null;
      btnQQView.setOnClickListener(null);
      target.btnQQ = null;
      btnWeiboView.setOnClickListener(null);
      target.btnWeibo = null;
    }
  }
}
