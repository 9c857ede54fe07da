/*
 * ButterKnife binding for MediaThemeHotTagAdapter.ThemeViewHolder: the constructor finds the
 * single tv_item_theme TextView and assigns it, and unbind clears it.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class MediaThemeHotTagAdapter$ThemeViewHolder_ViewBinding<T extends MediaThemeHotTagAdapter.ThemeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaThemeHotTagAdapter$ThemeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemTheme = Utils.findRequiredViewAsType(source, R.id.tv_item_theme, "field 'tvItemTheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTheme = null;

    this.target = null;
  }
}
