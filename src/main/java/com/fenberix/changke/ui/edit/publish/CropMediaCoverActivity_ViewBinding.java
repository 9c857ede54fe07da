/*
 * Binds the activity's cover image view and thumbnail list to their layout ids, and unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.fenberix.changke.ui.edit.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class CropMediaCoverActivity_ViewBinding<T extends CropMediaCoverActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CropMediaCoverActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.ivCropCover = Utils.findRequiredViewAsType(source, R.id.iv_crop_cover, "field 'ivCropCover'", ImageView.class);
    target.ryCoverBotton = Utils.findRequiredViewAsType(source, R.id.ry_cover_botton, "field 'ryCoverBotton'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCropCover = null;
    target.ryCoverBotton = null;

    this.target = null;
  }
}
