/*
 * Binds the recharge screen's toolbar, notice text and list into a RechargeActivity and sets no
 * click handlers, so the returned ViewUnbinder only nulls the three fields and the target. Each
 * lookup is required, so a missing view fails during bind with the field named in the message.
 * unbind throws if called a second time.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder {

    /**
     * This holder stores no views, since no view on this screen has a listener to remove.
     */
    protected static class ViewUnbinder<T extends RechargeActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.toolbar = null;
            target.tvNotice = null;
            target.lvRecharge = null;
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
        target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        // The binder attaches nothing to lvRecharge; RechargeActivity adds its layout and scroll
        // listeners after binding.
        target.lvRecharge = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_recharge, "field 'lvRecharge'"), R.id.lv_recharge, "field 'lvRecharge'");
        return viewBinding;
    }

    protected ViewUnbinder<T> createHolder(T target) {
        return new ViewUnbinder<>(target);
    }
}
