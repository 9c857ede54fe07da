/*
 * Connects the views of the media screen to the fields of MvActivity and later releases them. The
 * constructor finds each of the seven views by id in the activity's layout and assigns it to the
 * field of the same name. unbind sets those fields, and its own target reference, to null.
 */
package com.fenberix.changke.ui.mv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.fenberix.changke.R;

public class MvActivity_ViewBinding<T extends MvActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MvActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different class. The
    // layout must therefore contain all seven ids, with the comment list as an XRecyclerView and
    // the input as an EmojiEditText.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.llEtBottom = Utils.findRequiredViewAsType(source, R.id.ll_et_bottom, "field 'llEtBottom'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_mv, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_mv_root, "field 'mLlRootView'", RelativeLayout.class);
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_mv_input, "field 'mLlInput'", LinearLayout.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtEdit'", EmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.llEtBottom = null;
    target.mRecyclerView = null;
    target.mLlRootView = null;
    target.mLlInput = null;
    target.mTvSend = null;
    target.mEtEdit = null;

    // Clearing target last is what lets the check above detect a repeated call.
    this.target = null;
  }
}
