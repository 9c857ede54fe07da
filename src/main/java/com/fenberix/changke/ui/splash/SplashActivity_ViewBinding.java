/*
 * Wires SplashActivity's four view fields and two click handlers to the inflated layout, and
 * undoes both in unbind. The image and skip views are kept in fields so that unbind can detach
 * their listeners. Each listener forwards a click to onImageClick or onSkipClick on the activity.
 */
package com.fenberix.changke.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View adImageView;

  private View skipView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRlNoAds = Utils.findRequiredViewAsType(source, R.id.rl_splash_no_ads, "field 'mRlNoAds'", RelativeLayout.class);
    target.mLlYesAds = Utils.findRequiredViewAsType(source, R.id.ll_splash_yes_ads, "field 'mLlYesAds'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_splash_yes_ads, "field 'mIvYesBack' and method 'onImageClick'");
    target.mIvYesBack = Utils.castView(view, R.id.iv_splash_yes_ads, "field 'mIvYesBack'", ImageView.class);
    adImageView = view;
    // The debouncing listener ignores a rapid second click, so a double tap reaches onImageClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_splash_yes_skip, "field 'mTvSkip' and method 'onSkipClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_splash_yes_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  /**
   * Clears the view fields and detaches both listeners. A second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlNoAds = null;
    target.mLlYesAds = null;
    target.mIvYesBack = null;
    target.mTvSkip = null;

    adImageView.setOnClickListener(null);
    adImageView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
