/*
 * Connects an ItemMediaViewHolder to its row layout. The constructor finds each of the 26 views by
 * resource id in the source view and stores it, checked against the expected class, in the
 * holder's matching field. unbind sets those same fields back to null. Because it writes
 * package-private fields as well as public ones, it lives in the holder's package. After unbind
 * the binding drops its target, so a second unbind throws IllegalStateException.
 */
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

/**
 * T lets the same binding serve any subclass of the holder, writing the fields that subclass
 * inherits.
 */
public class ItemMediaViewHolder_ViewBinding<T extends ItemMediaViewHolder> implements Unbinder {
    /**
     * The holder being bound; set to null by unbind, which is how a repeat call is caught.
     */
    protected T target;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here, at bind time, and
     * not at first use.
     */
    @UiThread
    public ItemMediaViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message; the R.id and the class decide
        // the lookup.
        target.llMediaInfoItem = Utils.findRequiredViewAsType(source, R.id.ll_media_info_item, "field 'llMediaInfoItem'", LinearLayout.class);
        target.ibMvHeadComment = Utils.findRequiredViewAsType(source, R.id.ib_mv_head_comment, "field 'ibMvHeadComment'", ImageButton.class);
        target.tvMvHeadComent = Utils.findRequiredViewAsType(source, R.id.tv_mv_head_coment, "field 'tvMvHeadComent'", TextView.class);
        target.civSearchMediaHeader = Utils.findRequiredViewAsType(source, R.id.civ_search_media_header, "field 'civSearchMediaHeader'", CircleImageView.class);
        target.ivSearchMediaCertification = Utils.findRequiredViewAsType(source, R.id.iv_search_media_certification, "field 'ivSearchMediaCertification'", ImageView.class);
        target.itemMediaTeitle = Utils.findRequiredViewAsType(source, R.id.item_media_teitle, "field 'itemMediaTeitle'", TextView.class);
        target.itemMediaTime = Utils.findRequiredViewAsType(source, R.id.item_media_time, "field 'itemMediaTime'", TextView.class);
        // The id item_tv_playcount fills itemMediaPlaycount, so the id and field names differ
        // here.
        target.itemMediaPlaycount = Utils.findRequiredViewAsType(source, R.id.item_tv_playcount, "field 'itemMediaPlaycount'", TextView.class);
        target.itemMediaFollow = Utils.findRequiredViewAsType(source, R.id.item_media_follow, "field 'itemMediaFollow'", TextView.class);
        target.flMvHeadRoot = Utils.findRequiredViewAsType(source, R.id.fl_mv_head_root, "field 'flMvHeadRoot'", FrameLayout.class);
        target.ibMvHeadLike = Utils.findRequiredViewAsType(source, R.id.ib_mv_head_like, "field 'ibMvHeadLike'", ImageButton.class);
        target.tvMvHeadLike = Utils.findRequiredViewAsType(source, R.id.tv_mv_head_like, "field 'tvMvHeadLike'", TextView.class);
        target.ibMvHeadShare = Utils.findRequiredViewAsType(source, R.id.ib_mv_head_share, "field 'ibMvHeadShare'", ImageButton.class);
        target.llTimeTitle = Utils.findRequiredViewAsType(source, R.id.ll_time_title, "field 'llTimeTitle'", LinearLayout.class);
        target.mIvMediaBack = Utils.findRequiredViewAsType(source, R.id.iv_item_media_back, "field 'mIvMediaBack'", ImageView.class);
        // The class argument must match the field's declared type, ImageButton, whatever the id's
        // prefix says.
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

    /**
     * CallSuper means a subclass binding that overrides unbind must call this one. Nulling the
     * fields drops the holder's links to these views even while the holder object lives on.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llMediaInfoItem = null;
        target.ibMvHeadComment = null;
        target.tvMvHeadComent = null;
        target.civSearchMediaHeader = null;
        target.ivSearchMediaCertification = null;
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

        // Clearing target last marks the binding as spent for the check above.
        this.target = null;
    }
}
