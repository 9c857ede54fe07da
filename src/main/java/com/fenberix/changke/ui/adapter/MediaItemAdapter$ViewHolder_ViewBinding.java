/*
 * ButterKnife binding for MediaItemAdapter.ViewHolder. The constructor looks up each of the
 * holder's sixteen view fields in the inflated row by id and assigns it. unbind later sets every
 * one of those fields back to null, so the holder no longer references its views. boundItem is the
 * one holder field left untouched, because the adapter sets it itself.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

public class MediaItemAdapter$ViewHolder_ViewBinding<T extends MediaItemAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it, so a null value marks a
   * binding that was already released.
   */
  protected T target;

  @UiThread
  public MediaItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.rlHeaderImg = Utils.findRequiredViewAsType(source, R.id.rl_header_img, "field 'rlHeaderImg'", RelativeLayout.class);
    target.rlFrameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'rlFrameImage'", RelativeLayout.class);
    target.itemVedioRl = Utils.findRequiredViewAsType(source, R.id.item_vedio_rl, "field 'itemVedioRl'", RelativeLayout.class);
    target.ivItemBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_background, "field 'ivItemBackground'", ImageView.class);
    target.ivBlurItemBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_item_background, "field 'ivBlurItemBackground'", ImageView.class);
    target.ivItemFrontBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_front_background, "field 'ivItemFrontBackground'", ImageView.class);
    target.bvItemBackground = Utils.findRequiredViewAsType(source, R.id.bv_item_background, "field 'bvItemBackground'", BlurView.class);
    target.ivRankingCertification = Utils.findRequiredViewAsType(source, R.id.iv_ranking_certification, "field 'ivRankingCertification'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvItemTitle'", TextView.class);
    target.civHomeItemIcon = Utils.findRequiredViewAsType(source, R.id.civ_home_item_icon, "field 'civHomeItemIcon'", CircleImageView.class);
    target.tvHomeItemTime = Utils.findRequiredViewAsType(source, R.id.tv_home_item_time, "field 'tvHomeItemTime'", TextView.class);
    target.tvHomeItemFollow = Utils.findRequiredViewAsType(source, R.id.tv_home_item_follow, "field 'tvHomeItemFollow'", TextView.class);
    target.ivHomeItemFollow = Utils.findRequiredViewAsType(source, R.id.iv_home_item_follow, "field 'ivHomeItemFollow'", ImageView.class);
    target.llHomeItem = Utils.findRequiredViewAsType(source, R.id.ll_home_item, "field 'llHomeItem'", LinearLayout.class);
    target.ivHomeDelete = Utils.findRequiredViewAsType(source, R.id.iv_home_delete, "field 'ivHomeDelete'", ImageView.class);
    target.tvHomeTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_home_time_left, "field 'tvHomeTimeLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHeaderImg = null;
    target.rlFrameImage = null;
    target.itemVedioRl = null;
    target.ivItemBackground = null;
    target.ivBlurItemBackground = null;
    target.ivItemFrontBackground = null;
    target.bvItemBackground = null;
    target.ivRankingCertification = null;
    target.tvItemTitle = null;
    target.civHomeItemIcon = null;
    target.tvHomeItemTime = null;
    target.tvHomeItemFollow = null;
    target.ivHomeItemFollow = null;
    target.llHomeItem = null;
    target.ivHomeDelete = null;
    target.tvHomeTimeLeft = null;

    // The holder reference is dropped last, so the guard above catches any later call.
    this.target = null;
  }
}
