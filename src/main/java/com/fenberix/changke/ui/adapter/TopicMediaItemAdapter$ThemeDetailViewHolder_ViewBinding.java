/*
 * Binds the theme header holder's seven views from the inflated header into its package-visible
 * fields, and unbind() reverses this. Build one binding per holder and call unbind at most once.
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

public class TopicMediaItemAdapter$ThemeDetailViewHolder_ViewBinding<T extends TopicMediaItemAdapter.ThemeDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicMediaItemAdapter$ThemeDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted string names the field in that error.
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.ivThemeCertification = Utils.findRequiredViewAsType(source, R.id.iv_theme_certification, "field 'ivThemeCertification'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llPersonClick = Utils.findRequiredViewAsType(source, R.id.ll_person_click, "field 'llPersonClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently passing, because target is null only
    // after an earlier call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlIcon = null;
    target.ivBg = null;
    target.civIcon = null;
    target.ivThemeCertification = null;
    target.tvNickname = null;
    target.tvDesc = null;
    target.llPersonClick = null;

    this.target = null;
  }
}
