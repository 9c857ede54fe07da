/*
 * Connects a WebShareDialog to its layout and routes taps on its buttons to the dialog's handler
 * methods. For each share target and for the cancel button, the constructor looks up the view by
 * id, casts it into the dialog's field, keeps the view in a private field and installs a
 * debouncing click listener that calls the matching method. The share-link view gets only a
 * method, and the forward view only a field. unbind clears the dialog's fields, then removes every
 * installed listener and drops the stored views.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class WebShareDialog_ViewBinding<T extends WebShareDialog> implements Unbinder {
  protected T target;

  private View weiboView;
  private View pengyouquanView;
  private View qqView;
  private View weixinView;
  private View kongjianView;
  private View cancelView;
  private View shareLinkView;

  @UiThread
  public WebShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, and castView then checks that the view is a
    // TextView before assigning it. The message names both the field and the method, so an error
    // points at what depends on the view.
    view = Utils.findRequiredView(source, R.id.weibo_raido, "field 'weiboRaido' and method 'shareWeibo'");
    target.weiboRaido = Utils.castView(view, R.id.weibo_raido, "field 'weiboRaido'", TextView.class);
    weiboView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself through a
    // posted callback, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyouquan_raido, "field 'pengyouquanRaido' and method 'sharePengyouquan'");
    target.pengyouquanRaido = Utils.castView(view, R.id.pengyouquan_raido, "field 'pengyouquanRaido'", TextView.class);
    pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sharePengyouquan();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_raido, "field 'qqRaido' and method 'shareQQ'");
    target.qqRaido = Utils.castView(view, R.id.qq_raido, "field 'qqRaido'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_raido, "field 'weixinRaido' and method 'shareWeixin'");
    target.weixinRaido = Utils.castView(view, R.id.weixin_raido, "field 'weixinRaido'", TextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.kongjian_raido, "field 'kongjianRaido' and method 'shareKongjian'");
    target.kongjianRaido = Utils.castView(view, R.id.kongjian_raido, "field 'kongjianRaido'", TextView.class);
    kongjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareKongjian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCancel();
      }
    });
    // The forward view gets no listener here; the dialog sets its own in onCreate.
    target.mTvFoward = Utils.findRequiredViewAsType(source, R.id.foward_home, "field 'mTvFoward'", TextView.class);
    // share_link has no field in the dialog, so only the view is stored, for unbind to use.
    view = Utils.findRequiredView(source, R.id.share_link, "method 'shareLink'");
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before touching the stored views that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.weiboRaido = null;
    target.pengyouquanRaido = null;
    target.qqRaido = null;
    target.weixinRaido = null;
    target.kongjianRaido = null;
    target.btnCancel = null;
    target.mTvFoward = null;

    // The listeners hold the captured target, so clearing this.target alone would leave the views
    // able to call into the dialog; removing the listeners cuts that link.
    weiboView.setOnClickListener(null);
    weiboView = null;
    pengyouquanView.setOnClickListener(null);
    pengyouquanView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    kongjianView.setOnClickListener(null);
    kongjianView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;

    this.target = null;
  }
}
