package com.fenberix.changke.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the fragment's view fields from source and nulls them on unbind. The type parameter lets a
 * binding for a subclass extend this one.
 */
public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted field name is only used in that error message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvName'", TextView.class);
    target.mIbNewsRight = Utils.findRequiredViewAsType(source, R.id.ib_person_news_right, "field 'mIbNewsRight'", ImageButton.class);
    target.mIbLikeRight = Utils.findRequiredViewAsType(source, R.id.ib_person_like_right, "field 'mIbLikeRight'", ImageButton.class);
    target.mIbDraftsRight = Utils.findRequiredViewAsType(source, R.id.ib_person_drafts_right, "field 'mIbDraftsRight'", ImageButton.class);
    target.mIbSetRight = Utils.findRequiredViewAsType(source, R.id.ib_person_set_right, "field 'mIbSetRight'", ImageButton.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_person_follow_accout, "field 'mTvFollowCount'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_person_follow, "field 'mTvFollow'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_person_fans_accout, "field 'mTvFansCount'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_person_fans, "field 'mTvFans'", TextView.class);
    target.mTvWorksCount = Utils.findRequiredViewAsType(source, R.id.tv_person_works_accout, "field 'mTvWorksCount'", TextView.class);
    target.mTvForwardCount = Utils.findRequiredViewAsType(source, R.id.tv_person_forward_accout, "field 'mTvForwardCount'", TextView.class);
    target.mTvNews = Utils.findRequiredViewAsType(source, R.id.tv_person_news, "field 'mTvNews'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_person_like_works, "field 'mTvLike'", TextView.class);
    target.mTvDrafts = Utils.findRequiredViewAsType(source, R.id.tv_person_drafts, "field 'mTvDrafts'", TextView.class);
    target.mTvSettings = Utils.findRequiredViewAsType(source, R.id.tv_person_settings, "field 'mTvSettings'", TextView.class);
    target.rlPersonSetting = Utils.findRequiredViewAsType(source, R.id.rl_person_setting, "field 'rlPersonSetting'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llPersonWorks = Utils.findRequiredViewAsType(source, R.id.ll_person_works, "field 'llPersonWorks'", LinearLayout.class);
    target.llPersonForward = Utils.findRequiredViewAsType(source, R.id.ll_person_forward, "field 'llPersonForward'", LinearLayout.class);
    target.rlPersonLikeWorks = Utils.findRequiredViewAsType(source, R.id.rl_person_like_works, "field 'rlPersonLikeWorks'", RelativeLayout.class);
  }

  /**
   * A subclass overriding unbind must call this so the base fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the references lets the views be collected while the fragment outlives its view.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIbNewsRight = null;
    target.mIbLikeRight = null;
    target.mIbDraftsRight = null;
    target.mIbSetRight = null;
    target.mTvFollowCount = null;
    target.mTvFollow = null;
    target.mTvFansCount = null;
    target.mTvFans = null;
    target.mTvWorksCount = null;
    target.mTvForwardCount = null;
    target.mTvNews = null;
    target.mTvLike = null;
    target.mTvDrafts = null;
    target.mTvSettings = null;
    target.rlPersonSetting = null;
    target.rlHeader = null;
    target.llPersonWorks = null;
    target.llPersonForward = null;
    target.rlPersonLikeWorks = null;

    // A null target marks this binding as cleared for the check above.
    this.target = null;
  }
}
