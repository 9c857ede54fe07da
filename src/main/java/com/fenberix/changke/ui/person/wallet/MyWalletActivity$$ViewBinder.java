/*
 * Binds the wallet screen's toolbar and two clickable rows into a MyWalletActivity, sending taps
 * on the income row to toMyIncomeActivity and on the account row to toMyAccountActivity. bind
 * casts the target and hands off to bindViews. bindViews finds each view as required, casts it to
 * its field type, assigns it to the target and records the two rows on a ViewUnbinder. That
 * holder's unbind detaches both row listeners, nulls the three fields and the held target, and
 * rejects a second call.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder {

    /**
     * accountView and incomeView are both set in bindViews before the holder is returned, and
     * unbind dereferences both without a null check.
     */
    protected static class ViewUnbinder<T extends MyWalletActivity> implements Unbinder {
        View accountView;
        View incomeView;
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            accountView.setOnClickListener(null);
            incomeView.setOnClickListener(null);
            target.toolbar = null;
            target.rlIncome = null;
            target.rlAccount = null;
            target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ViewUnbinder<T> viewBinding = createHolder(target);
        View toolbar = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(toolbar, R.id.toolbar, "field 'toolbar'");
        View rl_income = finder.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'toMyIncomeActivity'");
        // castView checks that the found view is a RelativeLayout, so changing the layout to
        // another view type fails here with the field named.
        target.rlIncome = (RelativeLayout) finder.castView(rl_income, R.id.rl_income, "field 'rlIncome'");
        viewBinding.incomeView = rl_income;
        // The debounced listener ignores a repeat tap that arrives before the previous click has
        // been handled, so a double tap does not stack two MyIncomeActivity screens.
        rl_income.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toMyIncomeActivity();
            }
        });
        View rl_account = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'toMyAccountActivity'");
        target.rlAccount = (RelativeLayout) finder.castView(rl_account, R.id.rl_account, "field 'rlAccount'");
        viewBinding.accountView = rl_account;
        rl_account.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toMyAccountActivity();
            }
        });
        return viewBinding;
    }

    /**
     * Overridable hook, so a subclass binder can supply its own holder type.
     */
    protected ViewUnbinder<T> createHolder(T target) {
        return new ViewUnbinder<>(target);
    }
}
