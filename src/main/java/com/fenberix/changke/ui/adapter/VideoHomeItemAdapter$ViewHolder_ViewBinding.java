/*
 * Wires the seventeen views of one VideoHomeItemAdapter row into the matching ViewHolder fields by
 * resource id, and nulls them again on unbind. Each lookup goes through findRequiredViewAsType,
 * which fails with the quoted field name when the id is absent from the row layout or the view has
 * a different class. For that reason the row layout and these ids must change together. The only
 * state is target: the constructor sets it and unbind clears it, and unbind refuses to run a
 * second time.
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

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Binds the views of a {@link VideoHomeItemAdapter.ViewHolder} and clears them on unbind.
 */
public class VideoHomeItemAdapter$ViewHolder_ViewBinding<T extends VideoHomeItemAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields this binding filled; null once unbind has run.
     */
    protected T target;

    /**
     * @param target Target class for view binding.
     * @param source Source on which the bind method was called.
     */
    @UiThread
    public VideoHomeItemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rlHeaderImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_header_img,
                "field 'rlHeaderImg'", RelativeLayout.class);
        // rlFrameImage comes from id frame_image. The adapter tags this view with the source
        // bitmap, and BlurBitmapTask finds the row by that tag and then searches beneath it for
        // iv_blur_item_background. So in the layout the blurred image view must sit inside
        // frame_image.
        target.rlFrameImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_image,
                "field 'rlFrameImage'", RelativeLayout.class);
        target.itemVedioRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_vedio_rl,
                "field 'itemVedioRl'", RelativeLayout.class);
        target.bvItemBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bv_item_background,
                "field 'bvItemBackground'", BlurView.class);
        target.ivRankingCertification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_ranking_certification,
                "field 'ivRankingCertification'", ImageView.class);
        target.ivItemFrontBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_item_front_background,
                "field 'ivItemFrontBackground'", ImageView.class);
        target.ivItemBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_item_background,
                "field 'ivItemBackground'", ImageView.class);
        // The blurred backdrop view; the adapter sets its bitmap either from the cache or later
        // from a finished blur task.
        target.ivBlurItemBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id
                .iv_blur_item_background, "field 'ivBlurItemBackground'", ImageView.class);
        target.tvItemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_tv,
                "field 'tvItemTitle'", TextView.class);
        target.tvNickname = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_nickname,
                "field 'tvNickname'", TextView.class);
        target.civHomeItemIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.civ_home_item_icon,
                "field 'civHomeItemIcon'", CircleImageView.class);
        target.tvHomeItemTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_item_time,
                "field 'tvHomeItemTime'", TextView.class);
        target.tvHomeItemFollow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id
                .tv_home_item_follow, "field 'tvHomeItemFollow'", TextView.class);
        target.ivHomeItemFollow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id
                .iv_home_item_follow, "field 'ivHomeItemFollow'", ImageView.class);
        target.llHomeItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_home_item,
                "field 'llHomeItem'", LinearLayout.class);
        target.ivHomeDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_home_delete,
                "field 'ivHomeDelete'", ImageView.class);
        target.tvHomeTimeLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_time_left,
                "field 'tvHomeTimeLeft'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so that the null check and the clearing use one
        // reference. A second call sees null and throws instead of silently doing nothing.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field assigned in the constructor is nulled here. A field added to one list must
        // be added to the other, or the holder keeps a view reference after unbind.
        target.rlHeaderImg = null;
        target.rlFrameImage = null;
        target.itemVedioRl = null;
        target.bvItemBackground = null;
        target.ivRankingCertification = null;
        target.ivItemFrontBackground = null;
        target.ivItemBackground = null;
        target.ivBlurItemBackground = null;
        target.tvItemTitle = null;
        target.tvNickname = null;
        target.civHomeItemIcon = null;
        target.tvHomeItemTime = null;
        target.tvHomeItemFollow = null;
        target.ivHomeItemFollow = null;
        target.llHomeItem = null;
        target.ivHomeDelete = null;
        target.tvHomeTimeLeft = null;

        // Cleared last, which releases the holder and makes the check above fail on any later
        // unbind.
        this.target = null;
    }
}
