/*
 * Connects the screen's five buttons to their fields and click methods. bind finds each button by
 * id in the source, casts it into the matching field on the target, and attaches a click listener
 * that calls the matching method. The raw views are kept in an InnerUnbinder, which bind returns
 * so the caller can later clear the listeners and fields. unbind may run only once per bind.
 */
package com.fenberix.changke.ui.register_login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class NoLoginActivity$$ViewBinder<T extends NoLoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first so each view can be recorded in it as it is bound.
        // createUnbinder is the hook a subclass can override to supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if the id is absent from the source,
        // so all five ids must exist in the layout being bound.
        View view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
        target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        unbinder.registerView = view;
        // The debouncing listener makes a quick double tap run register once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register();
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = (Button) finder.castView(view2, R.id.btn_login, "field 'btnLogin'");
        unbinder.loginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin' and method 'loginWeixin'");
        target.btnWeixin = (ImageButton) finder.castView(view3, R.id.btn_weixin, "field 'btnWeixin'");
        unbinder.weixinView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginWeixin();
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.btn_qq, "field 'btnQQ' and method 'loginQQ'");
        target.btnQQ = (ImageButton) finder.castView(view4, R.id.btn_qq, "field 'btnQQ'");
        unbinder.qqView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginQQ();
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo' and method 'loginWeibo'");
        target.btnWeibo = (ImageButton) finder.castView(view5, R.id.btn_weibo, "field 'btnWeibo'");
        unbinder.weiboView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginWeibo();
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own InnerUnbinder subclass, for example one that
     * overrides unbind(T) to clear extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NoLoginActivity> implements Unbinder {
        private T target;
        View loginView;
        View qqView;
        View registerView;
        View weiboView;
        View weixinView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call marks the bindings as cleared, so a second call
         * throws instead of touching the views again.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Undoes bind for each button by removing the listener from the stored view and setting
         * the target field to null, so the views no longer reach the activity through their
         * listeners.
         */
        protected void unbind(T target) {
            this.registerView.setOnClickListener(null);
            target.btnRegister = null;
            this.loginView.setOnClickListener(null);
            target.btnLogin = null;
            this.weixinView.setOnClickListener(null);
            target.btnWeixin = null;
            this.qqView.setOnClickListener(null);
            target.btnQQ = null;
            this.weiboView.setOnClickListener(null);
            target.btnWeibo = null;
        }
    }
}
