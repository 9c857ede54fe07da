/*
 * Connects the activity's five views to its fields by resource id and sends both button clicks to
 * the activity's onClick. It returns an unbinder that undoes this. bind looks up each view through
 * the Finder, casts it and stores it on the target. The two button views are also kept on the
 * unbinder so their listeners can be cleared later. unbind may be called once only: the target
 * reference is cleared after the first call, so a second call throws.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

// ButterKnife finds this binder by its class name.
public class SingShareDesActivity$$ViewBinder<T extends SingShareDesActivity> implements ViewBinder<T> {

    @Override

    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvSingname = finder.castView(finder.findRequiredView(source, R.id.tv_singname, "field 'tvSingname'"), R.id.tv_singname, "field 'tvSingname'");
        target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        // The button view is fetched once and reused for the field, the unbinder's copy and the
        // listener; the description names both the field and the method for the error raised when
        // the view is absent.
        view = finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim' and method 'onClick'");
        target.btnConfim = finder.castView(view, R.id.btn_confim, "field 'btnConfim'");
        unbinder.confimView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    /**
     * Hook for the unbinder; bind writes its view fields directly, so an override must still
     * return an InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SingShareDesActivity> implements Unbinder {
        private T target;

        View confimView;
        View cancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after the first unbind, this check is what rejects a second
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.ivIcon = null;
            target.tvSingname = null;
            target.etContent = null;
            // Listeners are removed through the views held on the unbinder, since the target's
            // button fields are being nulled in the same pass.
            confimView.setOnClickListener(null);
            target.btnConfim = null;
            cancelView.setOnClickListener(null);
            target.btnCancel = null;
        }
    }
}
