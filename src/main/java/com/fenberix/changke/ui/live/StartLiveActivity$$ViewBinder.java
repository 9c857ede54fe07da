/*
 * Connects StartLiveActivity's annotated fields and click handlers to the views of its layout, and
 * later undoes that connection. bind looks up each view by resource id in source through the
 * Finder, casts it to the field's type and stores it on the target. For views that also carry a
 * handler, it installs a DebouncingOnClickListener that forwards to the matching activity method
 * and records the view in an InnerUnbinder. The InnerUnbinder returned from bind is the way to
 * tear down: its unbind clears each recorded listener, nulls each bound field, and may be called
 * only once. Every lookup is required, so bind must run after the layout has been set.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

/**
 * The type parameter lets one binder serve StartLiveActivity or any subclass of it, since every
 * field and method reached here is declared on StartLiveActivity.
 */
public class StartLiveActivity$$ViewBinder<T extends StartLiveActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is created first so that each view given a listener can be recorded in it as
        // soon as it is found; bind returns it at the end.
        InnerUnbinder<T> viewBinder = createUnbinder(target);
        // findRequiredView fails with an error naming field 'etTitle' if the id is absent from
        // source, and castView fails the same way if the view is not an EditText. A layout
        // mismatch therefore surfaces here rather than as a later null field.
        target.etTitle = finder.castView((android.view.View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
        target.layout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        // Reused for each view that needs both a field and a listener, so one lookup result can be
        // cast, recorded and wired.
        View view;
        // The description names both the field and the handler, so an error for a missing view
        // reports both bindings that depend on it.
        view = (android.view.View) finder.findRequiredView(source, R.id.weibo_raido, "field 'weiboRaido' and method 'onClick'");
        target.weiboRaido = finder.castView(view, R.id.weibo_raido, "field 'weiboRaido'");
        viewBinder.weiboRaidoView = view;
        // All five sharing checkboxes forward to the same onClick, which tells them apart by
        // v.getId(). The debouncing listener drops a repeat click that comes before the previous
        // debounced click has been re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.pengyouquan_raido, "field 'pengyouquanRaido' and method 'onClick'");
        target.pengyouquanRaido = finder.castView(view, R.id.pengyouquan_raido, "field 'pengyouquanRaido'");
        viewBinder.pengyouquanRaidoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.qq_raido, "field 'qqRaido' and method 'onClick'");
        target.qqRaido = finder.castView(view, R.id.qq_raido, "field 'qqRaido'");
        viewBinder.qqRaidoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.weixin_raido, "field 'weixinRaido' and method 'onClick'");
        target.weixinRaido = finder.castView(view, R.id.weixin_raido, "field 'weixinRaido'");
        viewBinder.weixinRaidoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.kongjian_raido, "field 'kongjianRaido' and method 'onClick'");
        target.kongjianRaido = finder.castView(view, R.id.kongjian_raido, "field 'kongjianRaido'");
        viewBinder.kongjianRaidoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // facebootRaido is bound as a field only, with no listener, so taps on it never reach
        // onClick and InnerUnbinder keeps no view for it.
        target.facebootRaido = finder.castView((android.view.View) finder.findRequiredView(source, R.id.faceboot_raido, "field 'facebootRaido'"), R.id.faceboot_raido, "field 'facebootRaido'");
        target.selectLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.select_layout, "field 'selectLayout'"), R.id.select_layout, "field 'selectLayout'");
        target.rootView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
        // Each of the four range radios has its own handler, radio1 to radio4, instead of sharing
        // one.
        view = (android.view.View) finder.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'radio1'");
        target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
        viewBinder.radio1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.radio1(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'radio2'");
        target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
        viewBinder.radio2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.radio2(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'radio3'");
        target.radio3 = finder.castView(view, R.id.radio3, "field 'radio3'");
        viewBinder.radio3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.radio3(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.radio4, "field 'radio4' and method 'radio4'");
        target.radio4 = finder.castView(view, R.id.radio4, "field 'radio4'");
        viewBinder.radio4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.radio4(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        viewBinder.btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.cancel(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim' and method 'confim'");
        target.btnConfim = finder.castView(view, R.id.btn_confim, "field 'btnConfim'");
        viewBinder.btnConfimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.confim(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'close'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        viewBinder.btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.close(p0);
            }
        });
        // btn_start is routed to the activity's onStart(View), an overload separate from the
        // lifecycle method onStart().
        view = (android.view.View) finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStart'");
        target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
        viewBinder.btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onStart(p0);
            }
        });
        view = (android.view.View) finder.findRequiredView(source, R.id.btn_live_range, "field 'btnLiveRange' and method 'liveRange'");
        target.btnLiveRange = finder.castView(view, R.id.btn_live_range, "field 'btnLiveRange'");
        viewBinder.btnLiveRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.liveRange(p0);
            }
        });
        // The caller must keep this Unbinder, because the bindings stay in place until its unbind
        // is called.
        return viewBinder;
    }

    /**
     * Factory for the holder; a subclass binder can override it to return an InnerUnbinder
     * subclass that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Keeps its own reference to every view that got a listener. unbind nulls the target's fields,
     * and these references are still needed afterwards to reach the views and remove their
     * listeners.
     */
    protected static class InnerUnbinder<T extends StartLiveActivity> implements Unbinder {
        /**
         * Set to null by unbind, which also marks the bindings as already cleared.
         */
        private T target;

        android.view.View weiboRaidoView;

        android.view.View pengyouquanRaidoView;

        android.view.View qqRaidoView;

        android.view.View weixinRaidoView;

        android.view.View kongjianRaidoView;

        android.view.View radio1View;

        android.view.View radio2View;

        android.view.View radio3View;

        android.view.View radio4View;

        android.view.View btnCancelView;

        android.view.View btnConfimView;

        android.view.View btnCloseView;

        android.view.View btnStartView;

        android.view.View btnLiveRangeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of touching views whose listeners were already
            // removed.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The overridable step runs before target is cleared, so it still receives the
            // activity.
            unbind(target);
            target = null;
        }

        /**
         * Removes each listener through the holder's own view reference and nulls each bound field
         * on the activity. Fields with no listener (etTitle, layout, facebootRaido, selectLayout,
         * rootView) are only nulled. After this, activity code that reads these fields sees null.
         */
        protected void unbind(T target) {
            target.etTitle = null;
            target.layout = null;
            // Clearing the listener stops a late click from calling back into the activity after
            // unbind.
            weiboRaidoView.setOnClickListener(null);
            target.weiboRaido = null;
            pengyouquanRaidoView.setOnClickListener(null);
            target.pengyouquanRaido = null;
            qqRaidoView.setOnClickListener(null);
            target.qqRaido = null;
            weixinRaidoView.setOnClickListener(null);
            target.weixinRaido = null;
            kongjianRaidoView.setOnClickListener(null);
            target.kongjianRaido = null;
            target.facebootRaido = null;
            target.selectLayout = null;
            target.rootView = null;
            radio1View.setOnClickListener(null);
            target.radio1 = null;
            radio2View.setOnClickListener(null);
            target.radio2 = null;
            radio3View.setOnClickListener(null);
            target.radio3 = null;
            radio4View.setOnClickListener(null);
            target.radio4 = null;
            btnCancelView.setOnClickListener(null);
            target.btnCancel = null;
            btnConfimView.setOnClickListener(null);
            target.btnConfim = null;
            btnCloseView.setOnClickListener(null);
            target.btnClose = null;
            btnStartView.setOnClickListener(null);
            target.btnStart = null;
            btnLiveRangeView.setOnClickListener(null);
            target.btnLiveRange = null;
        }
    }
}
