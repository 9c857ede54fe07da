/*
 * Wires the phone verification form for ButterKnife. bindViews finds the toolbar, both buttons and
 * the two text fields, and assigns them to the target. It routes the bind button to bindWX and the
 * code button to getCode. Every lookup is required, so a layout missing any of these ids makes
 * binding throw. The returned unbinder holds the two button views, so unbind can remove their
 * listeners before it nulls every bound field.
 */
package com.fenberix.changke.ui.person.wallet.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class BindWXPhoneFragment$$ViewBinder<T extends BindWXPhoneFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so each button view can be recorded on it right
        // after that view is found.
        Unbinder unbinder = createUnbinder(target);
        View view;
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'bindWX'");
        target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
        ((PhoneFragmentUnbinder)unbinder).btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.bindWX();
            }
        });
        // The local view is reused here. The bind button was already saved in the unbinder, so
        // reassigning the variable loses nothing.
        view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
        target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
        ((PhoneFragmentUnbinder)unbinder).btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getCode();
            }
        });
        // The text fields get no listener, so unbind only has to null them.
        target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_numbr, "field 'etPhoneNumber'"), R.id.et_phone_numbr, "field 'etPhoneNumber'");
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        return unbinder;
    }

    protected PhoneFragmentUnbinder<T> createUnbinder(T target) {
        return new PhoneFragmentUnbinder<T>(target);
    }

    protected static class PhoneFragmentUnbinder<T extends BindWXPhoneFragment> implements Unbinder {
        private T target;

        View btnBindView;
        View btnGetCodeView;

        protected PhoneFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // Guards against a second call, since the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            btnBindView.setOnClickListener(null);
            btnGetCodeView.setOnClickListener(null);
            target.toolbar = null;
            target.btnBind = null;
            target.btnGetCode = null;
            target.etPhoneNumber = null;
            target.etCode = null;
            target = null;
        }
    }
}
