/*
 * Connects SettingPersonInfoActivity's twelve annotated fields to views found by id in a source
 * view; each lookup fails if the id is missing or the view has another type. Field names do not
 * always follow the ids, e.g. rl_person_updata_avatar fills mRlAvatar and rl_person_updata_cover
 * fills mRlCover, so both sides must change together. unbind nulls the same twelve fields and then
 * the target, so the views are released once and a repeated call throws.
 */
package com.fenberix.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingPersonInfoActivity_ViewBinding<T extends SettingPersonInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  protected T target;

  @UiThread
  public SettingPersonInfoActivity_ViewBinding(T target, View source) {
    // ButterKnife.bind in the activity's onCreate runs this constructor, so all twelve fields are
    // set before bindListeners registers clicks on them.
    this.target = target;

    target.civPersonHeader = Utils.findRequiredViewAsType(source, R.id.civ_person_header, "field 'civPersonHeader'", CircleImageView.class);
    target.ivPersonBackground = Utils.findRequiredViewAsType(source, R.id.iv_person_background, "field 'ivPersonBackground'", ImageView.class);
    target.tvPersonNickname = Utils.findRequiredViewAsType(source, R.id.tv_person_nickname, "field 'tvPersonNickname'", TextView.class);
    target.llSetPersonNickname = Utils.findRequiredViewAsType(source, R.id.ll_set_person_nickname, "field 'llSetPersonNickname'", RelativeLayout.class);
    target.tvPersonSex = Utils.findRequiredViewAsType(source, R.id.tv_person_sex, "field 'tvPersonSex'", TextView.class);
    target.llPersonSex = Utils.findRequiredViewAsType(source, R.id.ll_person_sex, "field 'llPersonSex'", RelativeLayout.class);
    target.tvPersonCity = Utils.findRequiredViewAsType(source, R.id.tv_person_city, "field 'tvPersonCity'", TextView.class);
    target.llPersonCity = Utils.findRequiredViewAsType(source, R.id.ll_person_city, "field 'llPersonCity'", RelativeLayout.class);
    target.tvPersonSignature = Utils.findRequiredViewAsType(source, R.id.tv_person_signature, "field 'tvPersonSignature'", TextView.class);
    target.rlPersonSignature = Utils.findRequiredViewAsType(source, R.id.rl_person_signature, "field 'rlPersonSignature'", RelativeLayout.class);
    target.mRlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_person_updata_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_person_updata_cover, "field 'mRlCover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPersonHeader = null;
    target.ivPersonBackground = null;
    target.tvPersonNickname = null;
    target.llSetPersonNickname = null;
    target.tvPersonSex = null;
    target.llPersonSex = null;
    target.tvPersonCity = null;
    target.llPersonCity = null;
    target.tvPersonSignature = null;
    target.rlPersonSignature = null;
    target.mRlAvatar = null;
    target.mRlCover = null;

    // Clearing target last turns any later unbind into an IllegalStateException from the check
    // above.
    this.target = null;
  }
}
