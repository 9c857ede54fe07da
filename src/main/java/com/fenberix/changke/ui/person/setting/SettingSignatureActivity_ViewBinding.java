/*
 * Connects the five annotated view fields of SettingSignatureActivity to views found by id in a
 * given root view, and clears them again. The constructor looks up each id and casts the view to
 * the field's type, failing if a required view is absent. unbind sets every field and the stored
 * target to null, so a second unbind throws IllegalStateException.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SettingSignatureActivity_ViewBinding<T extends SettingSignatureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SettingSignatureActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each failure message names the field, so a missing or mistyped view id points straight
        // to it.
        target.etPersonText = Utils.findRequiredViewAsType(source, R.id.et_person_text, "field 'etPersonText'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvSurplusInput = Utils.findRequiredViewAsType(source, R.id.tv_surplus_input, "field 'tvSurplusInput'", TextView.class);
        target.tvAccountLand = Utils.findRequiredViewAsType(source, R.id.tv_account_land, "field 'tvAccountLand'", TextView.class);
        target.tvRemnant = Utils.findRequiredViewAsType(source, R.id.tv_remnant, "field 'tvRemnant'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPersonText = null;
        target.ivClear = null;
        target.tvSurplusInput = null;
        target.tvAccountLand = null;
        target.tvRemnant = null;

        this.target = null;
    }
}
