/*
 * Connects a CashActivity to its layout: each required view is found by id, cast to its field's
 * type and stored on the target, and the cash button gets a click listener that calls
 * toCashRecord. The returned unbinder keeps that button so unbind can detach the listener, then
 * clears the target's view fields.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ViewBinder {

    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        CashActivityUnbinder<T> unbinder = createUnbinder(target);

        target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar,
                "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

        target.lvCash = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_cash,
                "field 'lvCash'"), R.id.lv_cash, "field 'lvCash'");

        // One lookup serves both the btnCash field and the click handler; the view is kept on the
        // unbinder so its listener can be removed later.
        View view = finder.findRequiredView(source, R.id.btn_cash,
                "field 'btnCash' and method 'toCashRecord'");

        target.btnCash = (Button) finder.castView(view, R.id.btn_cash, "field 'btnCash'");

        unbinder.btnCashView = view;
        // DebouncingOnClickListener drops clicks that arrive before a previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toCashRecord();
            }
        });

        return unbinder;
    }

    protected CashActivityUnbinder<T> createUnbinder(T target) {
        return new CashActivityUnbinder<T>(target);
    }

    protected static class CashActivityUnbinder<T extends CashActivity> implements Unbinder {
        private T target;

        View btnCashView;

        protected CashActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // Nulling target last makes a second unbind fail with IllegalStateException instead of
            // clearing the views twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            btnCashView.setOnClickListener(null);
            target.toolbar = null;
            target.lvCash = null;
            target.btnCash = null;
            target = null;
        }
    }
}
