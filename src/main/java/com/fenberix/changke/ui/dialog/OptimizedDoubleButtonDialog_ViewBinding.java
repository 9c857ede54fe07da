/*
 * Assigns OptimizedDoubleButtonDialog's six bound fields from the given source view and clears
 * them on unbind. Every lookup is required, so a missing id fails at bind time. dialog_root must
 * be a LinearLayout to match the dialog's field type, and a layout with another root type would
 * fail the cast here.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class OptimizedDoubleButtonDialog_ViewBinding<T extends OptimizedDoubleButtonDialog> implements Unbinder {
    protected T target;

    @UiThread
    public OptimizedDoubleButtonDialog_ViewBinding(T target, View source) {
        this.target = target;

        // The LinearLayout cast has to agree with both the dialog's field type and the layout
        // file.
        target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialog_root, "field 'dialogRoot'", LinearLayout.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        // viewLine needs no cast because its field is a plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call nulls the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field is nulled so the dialog keeps no views after unbind.
        target.dialogRoot = null;
        target.btn_cancel = null;
        target.viewLine = null;
        target.btn_confim = null;
        target.tv_content = null;
        target.tvTitle = null;

        this.target = null;
    }
}
