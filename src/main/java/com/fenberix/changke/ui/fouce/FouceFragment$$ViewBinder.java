/*
 * Wires FouceFragment's toolbar, empty view and list to fields found in the inflated fragment
 * view, and makes a tap on the empty view call reload. bind returns a BindingHolder that keeps the
 * clickable view. Its unbind clears the three fields, removes the click listener and drops the
 * target, and a second call throws.
 */
package com.fenberix.changke.ui.fouce;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class FouceFragment$$ViewBinder<T extends com.fenberix.changke.ui.fouce.FouceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingHolder<T> unbinder = createBindingHolder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // A missing tv_empty_view makes findRequiredView fail with this description.
    View emptyView = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView' and method 'reload'");
    target.tvEmptyView = finder.castView(emptyView, R.id.tv_empty_view, "field 'tvEmptyView'");
    // Kept so unbind can remove the listener that references the fragment.
    unbinder.view2131624110 = emptyView;
    emptyView.setOnClickListener(
    new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.reload();
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    // The caller owns this holder and must call unbind once when the fragment's view is torn down.
    return unbinder;
  }

  protected BindingHolder<T> createBindingHolder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends com.fenberix.changke.ui.fouce.FouceFragment> implements Unbinder {
    View view2131624110;

    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.tvEmptyView = null;
      target.mRecyclerView = null;

      // Removing the listener breaks the view's reference to the fragment through the click
      // handler.
      view2131624110.setOnClickListener(null);
      view2131624110 = null;


      this.target = null;
    }
  }
}
