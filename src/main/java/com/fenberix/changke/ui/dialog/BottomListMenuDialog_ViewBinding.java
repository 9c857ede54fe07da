/*
 * Fills and clears BottomListMenuDialog's single bound view. The constructor looks up
 * listview_menu inside the given source view and assigns it to target.listView, and unbind nulls
 * that field and drops the target.
 */
package com.fenberix.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class BottomListMenuDialog_ViewBinding<T extends BottomListMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BottomListMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_menu, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
