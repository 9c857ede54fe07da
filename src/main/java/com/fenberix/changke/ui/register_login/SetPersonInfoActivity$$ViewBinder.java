/*
 * Connects the person-info screen's views to its fields and click handlers. bind looks up each
 * required view by id and casts it into the matching field on the target. For the icon, location,
 * sex and finish views it also attaches a debounced listener that calls the target's method. The
 * unbinder it returns keeps those four clicked views, so unbind can later detach their listeners
 * and null every field. bind must run before unbind, and a second unbind throws.
 */
package com.fenberix.changke.ui.register_login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class SetPersonInfoActivity$$ViewBinder<T extends SetPersonInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded in it as it is bound; unbind(T) later
    // reads those stored references.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'setIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    unbinder.ivIconView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before they reach doClick, which
    // forwards to setIcon on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIcon();
      }
    });
    // Fields without a click method are only found and cast, and no view reference is kept for
    // them because there is no listener to detach later.
    target.etNickname = finder.castView(finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'"), R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'setLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    unbinder.tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLocation();
      }
    });
    target.btnLocation = finder.castView(finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation'"), R.id.btn_location, "field 'btnLocation'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'setSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    unbinder.tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSex();
      }
    });
    target.btnSex = finder.castView(finder.findRequiredView(source, R.id.btn_sex, "field 'btnSex'"), R.id.btn_sex, "field 'btnSex'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'finishSet'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    unbinder.btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishSet();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetPersonInfoActivity> implements Unbinder {
    private T target;

    View ivIconView;

    View tvLocationView;

    View tvSexView;

    View btnFinishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the bound flag: it is nulled after the first unbind, so a second
      // call throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind for every field: listeners are removed from the four stored views and the
     * fields are nulled, so no click can reach a target whose views are gone.
     */
    protected void unbind(T target) {
      ivIconView.setOnClickListener(null);
      target.ivIcon = null;
      target.etNickname = null;
      tvLocationView.setOnClickListener(null);
      target.tvLocation = null;
      target.btnLocation = null;
      tvSexView.setOnClickListener(null);
      target.tvSex = null;
      target.btnSex = null;
      btnFinishView.setOnClickListener(null);
      target.btnFinish = null;
    }
  }
}
