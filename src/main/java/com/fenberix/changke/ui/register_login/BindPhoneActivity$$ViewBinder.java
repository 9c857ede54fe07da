/*
 * Binds the BindPhoneActivity layout views to its fields, sends clicks on the two buttons to
 * getCode and finishBind, and returns an Unbinder that undoes all of it. bind looks up each view
 * by id and fails if one is missing, then casts it into the target's field. For the two buttons it
 * also stores the view in the InnerUnbinder so that unbind can clear the listener later. unbind
 * may run only once, after bind; a second call throws.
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

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each button view can be stored in it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // 获取控件所在的 View
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_password, "field 'etPwd'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The same view variable is reused for every lookup, so the button view has to be saved in the
    // unbinder before the next lookup overwrites it.
    view = (View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
    // 将控件所在的View 记录到 unbinder 对象中
    unbinder.btnGetCodeView = view;
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    //  设置控件的 点击事件的代理对象
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.btn_finish_bind, "field 'btnBind' and method 'finishBind'");
    unbinder.btnBindView = view;
    target.btnBind = finder.castView(view, R.id.btn_finish_bind, "field 'btnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBind();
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
  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    /** 需要注销事件的Activity */
    private T target;

    /**
     * 记录设置了点击事件的 View<br></>
     * 而后在 unbind() 中用来释放事件
     */
    View btnGetCodeView;
    View btnBindView;


    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null once unbind has run, so a second call fails
      // here instead of touching cleared fields.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * 注销所有的 控件的事件绑定
     */
    protected void unbind(T target) {

      // 控件监听事件的注销，置空
      target.toolbar = null;
      target.etPhone = null;
      target.etPwd = null;
      target.etCode = null;
      // Removing the listener drops the anonymous class's captured reference to the activity.
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      btnBindView.setOnClickListener(null);
      target.btnBind = null;

    }

  }
}
