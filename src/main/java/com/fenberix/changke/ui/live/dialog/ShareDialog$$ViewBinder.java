/*
 * Binds ShareDialog's views and click handlers through the Butter Knife ViewBinder contract. bind
 * looks up each required view in source, casts it and stores it on the target. It does this for
 * six radio buttons, the radio group and the cancel TextView. Each view except the radio group
 * also gets a debouncing click listener that calls the matching method on the target, and is
 * remembered in the InnerUnbinder. InnerUnbinder.unbind later detaches those listeners and nulls
 * the target's fields; it must be called only once, after bind.
 */
package com.fenberix.changke.ui.live.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder hook, so a subclass can supply its
    // own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so the error raised for a
    // missing view says which binding needed it.
    view = finder.findRequiredView(source, R.id.weibo_raido, "field 'weiboRaido' and method 'shareWeibo'");
    target.weiboRaido = finder.castView(view, R.id.weibo_raido, "field 'weiboRaido'");
    // The view is kept so unbind can remove the listener later, even after the target's field is
    // nulled.
    unbinder.view2131624138 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap runs shareWeibo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.pengyouquan_raido, "field 'pengyouquanRaido' and method 'sharePengyouquan'");
    target.pengyouquanRaido = finder.castView(view, R.id.pengyouquan_raido, "field 'pengyouquanRaido'");
    unbinder.view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharePengyouquan();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_raido, "field 'qqRaido' and method 'shareQQ'");
    target.qqRaido = finder.castView(view, R.id.qq_raido, "field 'qqRaido'");
    unbinder.view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_raido, "field 'weixinRaido' and method 'shareWeixin'");
    target.weixinRaido = finder.castView(view, R.id.weixin_raido, "field 'weixinRaido'");
    unbinder.view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWeixin();
      }
    });
    view = finder.findRequiredView(source, R.id.kongjian_raido, "field 'kongjianRaido' and method 'shareKongjian'");
    target.kongjianRaido = finder.castView(view, R.id.kongjian_raido, "field 'kongjianRaido'");
    unbinder.view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareKongjian();
      }
    });
    view = finder.findRequiredView(source, R.id.faceboot_raido, "field 'facebootRaido' and method 'shareFaceboot'");
    target.facebootRaido = finder.castView(view, R.id.faceboot_raido, "field 'facebootRaido'");
    unbinder.view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareFaceboot();
      }
    });
    // The radio group is only cast and stored, with no listener, so it has no view field in the
    // unbinder and unbind only nulls it.
    target.radioGroup = finder.castView(
        finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    unbinder.view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the share methods, onCancel takes the clicked view, so v is passed through.
        target.onCancel(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener, so the bindings can be undone later.
   */
  protected static class InnerUnbinder<T extends ShareDialog> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View view2131624138;

    View view2131624139;

    View view2131624140;

    View view2131624141;

    View view2131624142;

    View view2131624143;

    View view2131624177;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of calling setOnClickListener on views whose
      // bindings were already undone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable per-target step runs before target is cleared, so subclasses can extend it
      // with the target still available.
      unbind(target);
      target = null;
    }

    /**
     * For each view, the listener is cleared before the field is nulled, and it is cleared through
     * the stored view rather than the target's field.
     */
    protected void unbind(final T target) {
      view2131624138.setOnClickListener(null);
      target.weiboRaido = null;
      view2131624139.setOnClickListener(null);
      target.pengyouquanRaido = null;
      view2131624140.setOnClickListener(null);
      target.qqRaido = null;
      view2131624141.setOnClickListener(null);
      target.weixinRaido = null;
      view2131624142.setOnClickListener(null);
      target.kongjianRaido = null;
      view2131624143.setOnClickListener(null);
      target.facebootRaido = null;
      target.radioGroup = null;
      view2131624177.setOnClickListener(null);
      target.btnCancel = null;
    }
  }
}
