/*
 * ButterKnife binder for one draft list item: the constructor finds the eight item views in source
 * by id and assigns them into the ViewHolder's fields, failing if a view is missing or has another
 * type. unbind sets every field back to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

import eightbitlab.com.blurview.BlurView;

public class DraftListAdapter$ViewHolder_ViewBinding<T extends DraftListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DraftListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // rlFrameImage is the view whose tag the adapter sets to the cover bitmap, so a finished blur
    // task can find its item again.
    target.rlFrameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'rlFrameImage'", RelativeLayout.class);
    target.ivItemBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_background, "field 'ivItemBackground'", ImageView.class);
    // ivBlurItemBackground is the view the blur task fills once it has found the item through that
    // tag.
    target.ivBlurItemBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_item_background, "field 'ivBlurItemBackground'", ImageView.class);
    target.bvItemBackground = Utils.findRequiredViewAsType(source, R.id.bv_item_background, "field 'bvItemBackground'", BlurView.class);
    target.ivItemFrontBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_front_background, "field 'ivItemFrontBackground'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivHomeDelete = Utils.findRequiredViewAsType(source, R.id.iv_home_delete, "field 'ivHomeDelete'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFrameImage = null;
    target.ivItemBackground = null;
    target.ivBlurItemBackground = null;
    target.bvItemBackground = null;
    target.ivItemFrontBackground = null;
    target.titleTv = null;
    target.ivHomeDelete = null;
    target.tvCreateTime = null;

    this.target = null;
  }
}
