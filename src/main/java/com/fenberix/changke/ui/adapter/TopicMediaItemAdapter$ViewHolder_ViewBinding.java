/*
 * Binds the grid-item holder's seventeen views from an inflated item layout into its fields, and
 * clears them again on unbind. ButterKnife.bind constructs this binding on the UI thread from the
 * holder's constructor. Afterwards target points at the holder until unbind() nulls every field
 * and then target itself, so the holder stops referencing the views.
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

/**
 * T is bounded by the holder type, so the binding also accepts subclasses of that holder. target
 * is protected so a subclass binding can reach it.
 */
public class TopicMediaItemAdapter$ViewHolder_ViewBinding<T extends TopicMediaItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicMediaItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Views are resolved inside the source subtree once per holder, not once per bind, because a
    // reused item keeps these references.
    target.rlHeaderImg = Utils.findRequiredViewAsType(source, R.id.rl_header_img, "field 'rlHeaderImg'", RelativeLayout.class);
    // The layout id frame_image differs from the field name. The description string uses the field
    // name, so a lookup failure points at rlFrameImage.
    target.rlFrameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'rlFrameImage'", RelativeLayout.class);
    target.itemVedioRl = Utils.findRequiredViewAsType(source, R.id.item_vedio_rl, "field 'itemVedioRl'", RelativeLayout.class);
    target.bvItemBackground = Utils.findRequiredViewAsType(source, R.id.bv_item_background, "field 'bvItemBackground'", BlurView.class);
    target.ivBlurItemBackground = Utils.findRequiredViewAsType(source, R.id.iv_blur_item_background, "field 'ivBlurItemBackground'", ImageView.class);
    target.ivRankingCertification = Utils.findRequiredViewAsType(source, R.id.iv_ranking_certification, "field 'ivRankingCertification'", ImageView.class);
    target.ivItemFrontBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_front_background, "field 'ivItemFrontBackground'", ImageView.class);
    target.ivItemBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_background, "field 'ivItemBackground'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvItemTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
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
    // Guards against a double unbind, since target is null only once a previous call has
    // completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHeaderImg = null;
    target.rlFrameImage = null;
    target.itemVedioRl = null;
    target.bvItemBackground = null;
    target.ivBlurItemBackground = null;
    target.ivRankingCertification = null;
    target.ivItemFrontBackground = null;
    target.ivItemBackground = null;
    target.tvItemTitle = null;
    target.tvNickname = null;
    target.civHomeItemIcon = null;
    target.tvHomeItemTime = null;
    target.tvHomeItemFollow = null;
    target.ivHomeItemFollow = null;
    target.llHomeItem = null;
    target.ivHomeDelete = null;
    target.tvHomeTimeLeft = null;

    // target is cleared last so the guard above trips on any later call. @CallSuper means an
    // overriding subclass must still reach this code.
    this.target = null;
  }
}
