/*
 * Binds the security-code fragment's layout views into the fragment's fields and wires its two
 * button clicks, returning an unbinder that later undoes both. bindViews looks up each view by id,
 * casts it into the matching target field and attaches a click listener to each button. It also
 * keeps each button's raw view in the unbinder so that listener can be removed. The unbinder works
 * once: after the first unbind its target is null and a second call throws.
 */
package com.fenberix.changke.ui.person.setting.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class GainSecurityCodeFragment$$ViewBinder<T extends GainSecurityCodeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each clickable view can be recorded in it as soon
    // as it is found.
    GainSecurityViewUnbinder<T> viewBinding = createHolder(target);
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_numbr, "field 'etPhoneNumber'"), R.id.et_phone_numbr, "field 'etPhoneNumber'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed this id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // Kept in the holder because the fragment's field is nulled on unbind, and doUnbind still
    // needs this view to remove its listener.
    viewBinding.nextButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.btnNext();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    viewBinding.getCodeButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.getCode();
      }
    });
    return viewBinding;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder type.
   */
  protected GainSecurityViewUnbinder<T> createHolder(T target) {
    return new GainSecurityViewUnbinder<T>(target);
  }

  protected static class GainSecurityViewUnbinder<T extends GainSecurityCodeFragment> implements Unbinder {
    private T target;

    View nextButtonView;

    View getCodeButtonView;

    protected GainSecurityViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call lands here because the first one sets target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      doUnbind();
      this.target = null;
    }

    protected void doUnbind() {
      T target = this.target;
      target.toolbar = null;
      target.etPhoneNumber = null;
      target.etCode = null;
      target.btnNext = null;
      target.btnGetCode = null;

      // Removing the listener drops the anonymous class that captures the fragment, so the view no
      // longer points back to it.
      nextButtonView.setOnClickListener(null);
      nextButtonView = null;

      getCodeButtonView.setOnClickListener(null);
      getCodeButtonView = null;
    }
  }
}
