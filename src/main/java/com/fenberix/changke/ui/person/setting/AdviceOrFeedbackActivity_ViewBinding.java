/*
 * Looks up each view that the feedback activity's @BindView fields need, by id inside the given
 * root view, and assigns it straight into the target's fields; unbind clears those fields again.
 * findRequiredViewAsType fails when an id is absent or its view has the wrong class, naming the
 * field in the message, so a layout mismatch surfaces at bind time.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenberix.changke.R;
import butterknife.internal.Utils;

public class AdviceOrFeedbackActivity_ViewBinding<T extends AdviceOrFeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdviceOrFeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPersonText = Utils.findRequiredViewAsType(source, R.id.et_person_text, "field 'etPersonText'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvSurplusInput = Utils.findRequiredViewAsType(source, R.id.tv_surplus_input, "field 'tvSurplusInput'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvAccountLand = Utils.findRequiredViewAsType(source, R.id.tv_account_land, "field 'tvAccountLand'", TextView.class);
    target.tvRemnant = Utils.findRequiredViewAsType(source, R.id.tv_remnant, "field 'tvRemnant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPersonText = null;
    target.ivClear = null;
    target.tvSurplusInput = null;
    target.etContact = null;
    target.tvAccountLand = null;
    target.tvRemnant = null;

    this.target = null;
  }
}
