/*
 * Fills the view holder's avatar field from the row view with id civ_search_user_interm at
 * construction, and clears it in unbind; unbind may run only once per binding.
 */
package com.fenberix.changke.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchSimplerUserAdapter$SearchUserViewHolder_ViewBinding<T extends SearchSimplerUserAdapter.SearchUserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSimplerUserAdapter$SearchUserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CircleImageView; the quoted text names the field
    // in that error.
    target.civSearchUserInterm = Utils.findRequiredViewAsType(source, R.id.civ_search_user_interm, "field 'civSearchUserInterm'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civSearchUserInterm = null;

    this.target = null;
  }
}
