/*
 * Connects an UpdateDialog to its layout. It looks up nine views by id and writes them into the
 * dialog's fields: the title, the description, the no, yes and dismiss buttons, the progress bar
 * and its text, and the progress and choice panels. unbind reverses this by setting each field to
 * null and dropping its reference to the dialog.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class, so a completed constructor has set every field to a view it found.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_updata_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_update_des, "field 'mTvDes'", TextView.class);
    target.mBtnNo = Utils.findRequiredViewAsType(source, R.id.btn_update_no, "field 'mBtnNo'", TextView.class);
    target.mBtnYes = Utils.findRequiredViewAsType(source, R.id.btn_update_yes, "field 'mBtnYes'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'mPbProgress'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'mTvProgress'", TextView.class);
    target.mBtnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_update_dismiss, "field 'mBtnDismiss'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_update_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mRlSelecte = Utils.findRequiredViewAsType(source, R.id.rl_update_selecte, "field 'mRlSelecte'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDes = null;
    target.mBtnNo = null;
    target.mBtnYes = null;
    target.mPbProgress = null;
    target.mTvProgress = null;
    target.mBtnDismiss = null;
    target.mRlProgress = null;
    target.mRlSelecte = null;

    this.target = null;
  }
}
