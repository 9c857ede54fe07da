package com.fenberix.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemTopicMediaViewHolder_ViewBinding<T extends ItemTopicMediaViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; unbind() sets it to null, which turns a second unbind()
   * into an IllegalStateException.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: a view that is missing from source, or of
   * another class than the one listed, fails here with an exception whose message carries the
   * quoted field description.
   */
  @UiThread
  public ItemTopicMediaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llMediaInfoItem = Utils.findRequiredViewAsType(source, R.id.ll_media_info_item, "field 'llMediaInfoItem'", LinearLayout.class);
    target.ibMvHeadComment = Utils.findRequiredViewAsType(source, R.id.ib_mv_head_comment, "field 'ibMvHeadComment'", ImageButton.class);
    target.tvMvHeadComent = Utils.findRequiredViewAsType(source, R.id.tv_mv_head_coment, "field 'tvMvHeadComent'", TextView.class);
    target.civSearchMediaHeader = Utils.findRequiredViewAsType(source, R.id.civ_search_media_header, "field 'civSearchMediaHeader'", CircleImageView.class);
    target.itemMediaTeitle = Utils.findRequiredViewAsType(source, R.id.item_media_teitle, "field 'itemMediaTeitle'", TextView.class);
    target.itemMediaTime = Utils.findRequiredViewAsType(source, R.id.item_media_time, "field 'itemMediaTime'", TextView.class);
    // The id and the field name differ here (item_tv_playcount into itemMediaPlaycount); the
    // layout id, not the field name, decides which view is bound.
    target.itemMediaPlaycount = Utils.findRequiredViewAsType(source, R.id.item_tv_playcount, "field 'itemMediaPlaycount'", TextView.class);
    target.itemMediaFollow = Utils.findRequiredViewAsType(source, R.id.item_media_follow, "field 'itemMediaFollow'", TextView.class);
    target.flMvHeadRoot = Utils.findRequiredViewAsType(source, R.id.fl_mv_head_root, "field 'flMvHeadRoot'", FrameLayout.class);
    target.ibMvHeadLike = Utils.findRequiredViewAsType(source, R.id.ib_mv_head_like, "field 'ibMvHeadLike'", ImageButton.class);
    target.tvMvHeadLike = Utils.findRequiredViewAsType(source, R.id.tv_mv_head_like, "field 'tvMvHeadLike'", TextView.class);
    target.ibMvHeadShare = Utils.findRequiredViewAsType(source, R.id.ib_mv_head_share, "field 'ibMvHeadShare'", ImageButton.class);
    target.llTimeTitle = Utils.findRequiredViewAsType(source, R.id.ll_time_title, "field 'llTimeTitle'", LinearLayout.class);
    target.mIvMediaBack = Utils.findRequiredViewAsType(source, R.id.iv_item_media_back, "field 'mIvMediaBack'", ImageView.class);
    // This field is bound as an ImageButton although its id carries the iv prefix, so the layout
    // must declare an ImageButton or a subclass at this id.
    target.mIvMediaPause = Utils.findRequiredViewAsType(source, R.id.iv_item_media_pause, "field 'mIvMediaPause'", ImageButton.class);
    target.mFramMediaRoot = Utils.findRequiredViewAsType(source, R.id.fl_item_media_root, "field 'mFramMediaRoot'", FrameLayout.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_item_media_des, "field 'mTvDes'", TextView.class);
    target.tvComment1Nickname = Utils.findRequiredViewAsType(source, R.id.tv_comment1_nickname, "field 'tvComment1Nickname'", TextView.class);
    target.tvComment1Des = Utils.findRequiredViewAsType(source, R.id.tv_comment1_des, "field 'tvComment1Des'", TextView.class);
    target.tvComment2Nickname = Utils.findRequiredViewAsType(source, R.id.tv_comment2_nickname, "field 'tvComment2Nickname'", TextView.class);
    target.tvComment2Des = Utils.findRequiredViewAsType(source, R.id.tv_comment2_des, "field 'tvComment2Des'", TextView.class);
    target.tvClickComment = Utils.findRequiredViewAsType(source, R.id.tv_click_comment, "field 'tvClickComment'", TextView.class);
    target.llCommentEssence = Utils.findRequiredViewAsType(source, R.id.ll_comment_essence, "field 'llCommentEssence'", LinearLayout.class);
    target.llComment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'llComment1'", LinearLayout.class);
    target.llComment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'llComment2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking it first makes a repeated unbind() fail loudly
    // instead of writing to a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llMediaInfoItem = null;
    target.ibMvHeadComment = null;
    target.tvMvHeadComent = null;
    target.civSearchMediaHeader = null;
    target.itemMediaTeitle = null;
    target.itemMediaTime = null;
    target.itemMediaPlaycount = null;
    target.itemMediaFollow = null;
    target.flMvHeadRoot = null;
    target.ibMvHeadLike = null;
    target.tvMvHeadLike = null;
    target.ibMvHeadShare = null;
    target.llTimeTitle = null;
    target.mIvMediaBack = null;
    target.mIvMediaPause = null;
    target.mFramMediaRoot = null;
    target.mTvDes = null;
    target.tvComment1Nickname = null;
    target.tvComment1Des = null;
    target.tvComment2Nickname = null;
    target.tvComment2Des = null;
    target.tvClickComment = null;
    target.llCommentEssence = null;
    target.llComment1 = null;
    target.llComment2 = null;

    // Dropping the reference means this binding object no longer keeps the holder or its views
    // reachable.
    this.target = null;
  }
}
