/*
 * Binds the theme tag holder's views. The constructor finds the required TextView in the item view
 * and stores it in the holder's tvItemTheme, and unbind clears that field and the target.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class MediaThemeTagAdapter$ThemeViewHolder_ViewBinding<T extends MediaThemeTagAdapter.ThemeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaThemeTagAdapter$ThemeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemTheme = Utils.findRequiredViewAsType(source, R.id.tv_item_theme, "field 'tvItemTheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTheme = null;

    this.target = null;
  }
}
