/*
 * Binds the account screen's toolbar, recharge button and recharge list into a MyAccountActivity,
 * and routes the button's click to toRechargeActivity. bind casts the target and passes it to
 * bindViews. bindViews looks up each view as required, stores it on the target's package-visible
 * fields and returns a ViewUnbinder that holds the clicked view. A later unbind on that holder
 * detaches the listener and nulls the fields, and a second unbind throws.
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

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ViewBinder {

    /**
     * Keeps the target and the button whose listener must be removed; a null target marks a holder
     * that was already unbound.
     */
    protected static class ViewUnbinder<T extends MyAccountActivity> implements Unbinder {
        View rechargeView;
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            rechargeView.setOnClickListener(null);
            target.toolbar = null;
            target.btnRecharge = null;
            target.lvRechargeList = null;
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
        View btn_recharge = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'toRechargeActivity'");
        target.btnRecharge = (Button) finder.castView(btn_recharge, R.id.btn_recharge, "field 'btnRecharge'");
        // Saved on the holder so unbind can still detach the click listener after
        // target.btnRecharge has been nulled.
        viewBinding.rechargeView = btn_recharge;
        // The debounced listener ignores a repeat tap that arrives before the previous click has
        // been handled, so a double tap runs toRechargeActivity once.
        btn_recharge.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toRechargeActivity();
            }
        });
        target.lvRechargeList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_recharge_list, "field 'lvRechargeList'"), R.id.lv_recharge_list, "field 'lvRechargeList'");
        return viewBinding;
    }

    /**
     * Overridable hook, so a subclass binder can supply its own holder type.
     */
    protected ViewUnbinder<T> createHolder(T target) {
        return new ViewUnbinder<>(target);
    }
}
