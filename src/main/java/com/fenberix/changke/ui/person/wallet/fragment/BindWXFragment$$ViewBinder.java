/*
 * Wires the bind fragment's views for ButterKnife. bindViews looks up the toolbar and the bind
 * button in the source, stores them in the target's fields and routes clicks on the button to
 * btnGainCode. The returned unbinder keeps the target and the button view, so unbind can detach
 * the listener and clear both fields. Unbind works only once.
 */
package com.fenberix.changke.ui.person.wallet.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class BindWXFragment$$ViewBinder<T extends BindWXFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // Created before any lookup so the button view can be stored in it as soon as it is found.
        Unbinder unbinder = createUnbinder(target);
        View view;
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.btn_bind_wx, "field 'btnBindWX' and method 'btnGainCode'");
        target.btnBindWX = finder.castView(view, R.id.btn_bind_wx, "field 'btnBindWX'");
        ((FragmentUnbinder)unbinder).btnView = view;
        // Clicks pass through ButterKnife's debouncing wrapper before they reach btnGainCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.btnGainCode();
            }
        });
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<T>(target);
    }

    protected static class FragmentUnbinder<T extends BindWXFragment> implements Unbinder {
        private T target;
        View btnView;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and throws, because the first call cleared
            // it.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            btnView.setOnClickListener(null);
            target.toolbar = null;
            target.btnBindWX = null;
            target = null;
        }
    }
}
