/*
 * Wires EndLiveActivity's layout to its fields and click handlers through Butter Knife. bind looks
 * up each required view in the source by id, stores the cast view in the target's field, and
 * attaches debouncing click listeners that call the activity's handlers. The return button calls
 * onReturnClick, and the six share radio buttons all call onShareClick, which tells them apart by
 * view id. bind returns an InnerUnbinder that keeps the clickable views so that unbind can later
 * drop their listeners and null the target's fields; unbind may be called only once.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class EndLiveActivity$$ViewBinder<T extends EndLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found; unbind relies on all seven of those view fields having been set here.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field or method if the layout lacks
    // this id, so a renamed or removed view breaks binding at startup instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.btn_return, "field 'mReturnBtn' and method 'onReturnClick'");
    target.mReturnBtn = finder.castView(view, R.id.btn_return, "field 'mReturnBtn'");
    viewBinding.returnView = view;
    // The debouncing wrapper drops a second click that arrives before the first has been released,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick(p0);
      }
    });
    target.mChangdianTv = finder.castView(finder.findRequiredView(source, R.id.tv_changdian, "field 'mChangdianTv'"), R.id.tv_changdian, "field 'mChangdianTv'");
    target.mPraiseTv = finder.castView(finder.findRequiredView(source, R.id.tv_praise, "field 'mPraiseTv'"), R.id.tv_praise, "field 'mPraiseTv'");
    target.mLookCount = finder.castView(finder.findRequiredView(source, R.id.tv_look_count, "field 'mLookCount'"), R.id.tv_look_count, "field 'mLookCount'");
    // The radio group is only stored as a field; clicks are handled on its individual buttons
    // below, not on the group.
    target.mShareGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'mShareGroup'"), R.id.radioGroup, "field 'mShareGroup'");
    // These share buttons are bound for their click only, with no field on the activity, so the
    // unbinder's reference is the only way to remove their listeners later.
    view = finder.findRequiredView(source, R.id.weibo_raido, "method 'onShareClick'");
    viewBinding.weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pengyouquan_raido, "method 'onShareClick'");
    viewBinding.pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_raido, "method 'onShareClick'");
    viewBinding.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_raido, "method 'onShareClick'");
    viewBinding.weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kongjian_raido, "method 'onShareClick'");
    viewBinding.kongjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.faceboot_raido, "method 'onShareClick'");
    viewBinding.facebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EndLiveActivity> implements Unbinder {
    private T target;

    View returnView;

    View weiboView;

    View pengyouquanView;

    View qqView;

    View weixinView;

    View kongjianView;

    View facebootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is nulled, so a second call throws here instead of
      // clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      returnView.setOnClickListener(null);
      target.mReturnBtn = null;
      target.mChangdianTv = null;
      target.mPraiseTv = null;
      target.mLookCount = null;
      target.mShareGroup = null;
      weiboView.setOnClickListener(null);
      pengyouquanView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      weixinView.setOnClickListener(null);
      kongjianView.setOnClickListener(null);
      facebootView.setOnClickListener(null);
    }
  }
}
