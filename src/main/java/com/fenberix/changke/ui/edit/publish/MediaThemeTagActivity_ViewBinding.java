/*
 * Binds the activity's search box and both tag grids to their layout ids, with each lookup failing
 * if the view is absent or of another type; unbind nulls all three fields and the target.
 */
package com.fenberix.changke.ui.edit.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

public class MediaThemeTagActivity_ViewBinding<T extends MediaThemeTagActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MediaThemeTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etHomeSearch = Utils.findRequiredViewAsType(source, R.id.et_home_search, "field 'etHomeSearch'", EditText.class);
    target.recyclerviewTag = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'recyclerviewTag'", RecyclerView.class);
    target.mediaSearchTagRy = Utils.findRequiredViewAsType(source, R.id.media_search_tag_ry, "field 'mediaSearchTagRy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etHomeSearch = null;
    target.recyclerviewTag = null;
    target.mediaSearchTagRy = null;

    this.target = null;
  }
}
