/*
 * Binds the income screen's toolbar, three text views and the exchange and withdraw buttons into a
 * MyIncomeActivity, and routes the two buttons' clicks to toExchange and toWithdraw. bindViews
 * looks up each view as required, so a missing id fails at bind time with a message naming the
 * field. It stores the views on the target and records both clickable views on the returned
 * ViewUnbinder. unbind uses those recorded views to remove both listeners before clearing the
 * target's fields, and throws if called twice.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity> implements ViewBinder {

    /**
     * Holds the two clickable views apart from the target, so their listeners can still be removed
     * after the target's fields are nulled.
     */
    protected static class ViewUnbinder<T extends MyIncomeActivity> implements Unbinder {
        View exchangeView;
        View withdrawView;
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // target is set to null at the end of unbind, so a null here means this holder was
            // already unbound.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Listeners are removed first, so no click can reach the target once its fields are
            // gone.
            exchangeView.setOnClickListener(null);
            withdrawView.setOnClickListener(null);
            target.toolbar = null;
            target.tvCdCount = null;
            target.tvCashNumber = null;
            target.tvCbNumber = null;
            target.btnExchange = null;
            target.btnWithdraw = null;
            target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast is checked against MyIncomeActivity, the erased bound of T, so any other target
        // type throws ClassCastException here.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ViewUnbinder<T> viewBinding = createHolder(target);
        View toolbar = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(toolbar, R.id.toolbar, "field 'toolbar'");
        // These three text views carry no listeners, so the holder needs no reference to them.
        target.tvCdCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cd_count, "field 'tvCdCount'"), R.id.tv_cd_count, "field 'tvCdCount'");
        target.tvCashNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cash_number, "field 'tvCashNumber'"), R.id.tv_cash_number, "field 'tvCashNumber'");
        target.tvCbNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cb_number, "field 'tvCbNumber'"), R.id.tv_cb_number, "field 'tvCbNumber'");
        // The description names both the field and the click method, so the error for a missing
        // view covers both uses.
        View btn_exchange = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'toExchange'");
        target.btnExchange = (Button) finder.castView(btn_exchange, R.id.btn_exchange, "field 'btnExchange'");
        viewBinding.exchangeView = btn_exchange;
        btn_exchange.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toExchange();
            }
        });
        View btn_withdraw = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'toWithdraw'");
        target.btnWithdraw = (Button) finder.castView(btn_withdraw, R.id.btn_withdraw, "field 'btnWithdraw'");

        viewBinding.withdrawView = btn_withdraw;
        // Same debounced pattern as the exchange button; each accepted click runs toWithdraw,
        // which shows the dialog and starts a request.
        btn_withdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toWithdraw();
            }
        });
        return viewBinding;
    }

    protected ViewUnbinder<T> createHolder(T target) {
        return new ViewUnbinder<>(target);
    }
}
