/*
 * Wires EditInformationActivity's views to its fields through ButterKnife's ViewBinder interface.
 * bind delegates to bindViews, which looks up each view by id in source and assigns it to the
 * target's field. It also attaches click listeners to the four tappable rows, and each listener
 * calls the matching activity handler. The views that carry listeners are recorded on an
 * InnerUnbinder, which bindViews returns. Calling its unbind once clears every field and listener
 * set here.
 */
package com.fenberix.changke.ui.person.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class EditInformationActivity$$ViewBinder<T extends EditInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView call throws an exception naming the quoted field or method if source has
   * no view with that id, and castView throws likewise if the view is of the wrong type. A layout
   * lacking any of these eleven ids therefore stops binding at the first one missing.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    View view = finder.findRequiredView(source, R.id.rl_setting_icon,
        "field 'rlSettingIcon' and method 'settingIcon'");
    target.rlSettingIcon = finder.castView(view, R.id.rl_setting_icon, "field 'rlSettingIcon'");
    // Kept so unbind can later detach the listener from this same view.
    unbinder.settingIconView = view;
    // ButterKnife's debouncing listener filters clicks that arrive before its posted re-enable
    // step runs, so a quick double tap calls settingIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.settingIcon();
      }
    });
    target.ivUserIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_icon,
        "field 'ivUserIcon'"), R.id.iv_user_icon, "field 'ivUserIcon'");
    View nicknameView = finder.findRequiredView(source, R.id.rl_setting_nickname,
        "field 'rlSettingNickname' and method 'settingNickname'");
    target.rlSettingNickname = finder.castView(nicknameView, R.id.rl_setting_nickname,
        "field 'rlSettingNickname'");
    unbinder.settingNicknameView = nicknameView;
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.settingNickname();
      }
    });
    target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname,
        "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    // The CK number row gets a field but no listener, so it has no tap handler here.
    target.rlCkNumber = finder.castView((View) finder.findRequiredView(source, R.id.rl_ck_number,
        "field 'rlCkNumber'"), R.id.rl_ck_number, "field 'rlCkNumber'");
    target.tvCkNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_ck_number,
        "field 'tvCkNumber'"), R.id.tv_ck_number, "field 'tvCkNumber'");
    View sexView = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'settingSex'");
    target.rlSex = finder.castView(sexView, R.id.rl_sex, "field 'rlSex'");
    unbinder.sexView = sexView;
    sexView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.settingSex();
      }
    });
    target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"),
        R.id.tv_sex, "field 'tvSex'");
    View areaView = finder.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'settingArea'");
    target.rlArea = finder.castView(areaView, R.id.rl_area, "field 'rlArea'");
    unbinder.areaView = areaView;
    areaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.settingArea();
      }
    });
    target.tvArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"),
        R.id.tv_area, "field 'tvArea'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views so their listeners can be removed; a null target
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends EditInformationActivity> implements Unbinder {
    View settingIconView;

    View settingNicknameView;

    View sexView;

    View areaView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second call finds target null and throws, because the first call already cleared
      // everything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.rlSettingIcon = null;
      // Removing the listener drops the reference to the activity that the anonymous listener held
      // through this view.
      settingIconView.setOnClickListener(null);
      settingIconView = null;
      target.ivUserIcon = null;
      target.rlSettingNickname = null;
      settingNicknameView.setOnClickListener(null);
      settingNicknameView = null;
      target.tvNickname = null;
      target.rlCkNumber = null;
      target.tvCkNumber = null;
      target.rlSex = null;
      sexView.setOnClickListener(null);
      sexView = null;
      target.tvSex = null;
      target.rlArea = null;
      areaView.setOnClickListener(null);
      areaView = null;
      target.tvArea = null;

      // Cleared last, after every field; this is what makes a repeat call throw.
      target = null;
    }
  }
}
