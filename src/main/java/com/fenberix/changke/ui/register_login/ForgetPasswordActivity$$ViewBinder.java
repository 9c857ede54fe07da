/*
 * Binds the ForgetPasswordActivity views to its fields and sends clicks on the get-code and next
 * buttons to getCode and findPwd. Each view is looked up by id and must exist. The two button
 * views are also kept in the returned InnerUnbinder, whose unbind nulls the fields and removes
 * both listeners. unbind may be called once; a second call throws IllegalStateException.
 */
package com.fenberix.changke.ui.register_login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.widget.CleanEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so the button views can be stored in it as they are found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
    unbinder.btnGetCodeView = view;
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    // The view variable is reused, so the get-code button must already be saved in the unbinder
    // before this lookup overwrites it.
    view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'findPwd'");
    unbinder.btnNextView = view;
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findPwd();
      }
    });
    return unbinder;
  }

  /**
   * 说白了就是直接new了个Unbinder的实现类InnerUnbinder
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * 具体的，用来注销事件的类
   */
  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    /** 需要注销事件的Activity */
    private T target;

    /** 记录view 用来释放 事件 */
    View btnGetCodeView;
    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbind(target) so the guard above rejects any later call.
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;

      target.etPhone = null;

      target.etCode = null;
      // Removing the listener drops its captured reference to the activity.
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;

    }

  }
}
