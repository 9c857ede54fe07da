/*
 * Binds the five views of a user-list row holder by looking up each required id in the source view
 * and casting it onto the matching holder field. bind only casts the untyped target and delegates
 * to bindViews, which creates the unbinder before any field is assigned and returns it. The
 * unbinder drops only its own reference to the holder, so the view fields keep their values, and a
 * second unbind throws IllegalStateException.
 */
package com.fenberix.changke.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class UserListAdapter$ViewHolder$$ViewBinder<T extends UserListAdapter.ViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails with an error quoting the field description if the id is absent from
    // the inflated row, so the layout must contain all five ids.
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvFansCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'"), R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvMvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_mv_count, "field 'tvMvCount'"), R.id.tv_mv_count, "field 'tvMvCount'");
    target.ivFouceState = finder.castView((View) finder.findRequiredView(source, R.id.iv_fouce_state, "field 'ivFouceState'"), R.id.iv_fouce_state, "field 'ivFouceState'");
    return unbinder;
  }

  protected FieldUnbinder<T> createUnbinder(T target) {
    // The raw constructor call yields an unchecked FieldUnbinder that still holds the typed
    // target.
    return new FieldUnbinder(target);
  }

  protected static class FieldUnbinder<T extends UserListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected FieldUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target marks an earlier unbind, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;
    }
  }
}
