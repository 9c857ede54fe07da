/*
 * Connects a SongFragment to its layout through Butter Knife. bind looks up the required view with
 * id list in the source, casts it and stores it in the fragment's list field, then returns an
 * unbinder that holds the fragment. Calling unbind on that unbinder sets the field back to null.
 */
package com.fenberix.changke.ui.live.music;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SongFragment$$ViewBinder<T extends com.fenberix.changke.ui.live.music.SongFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.fenberix.changke.ui.live.music.SongFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder has already run, so a second call fails instead of
      // clearing the field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
    }
  }
}
