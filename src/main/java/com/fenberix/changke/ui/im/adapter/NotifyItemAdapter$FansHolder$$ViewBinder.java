/*
 * Binds the three view fields of NotifyItemAdapter.FansHolder to views in the new-fan row, and
 * returns an Unbinder that nulls them again. Only the avatar and name are cast, while view_divider
 * is stored as a plain View.
 */
package com.fenberix.changke.ui.im.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotifyItemAdapter$FansHolder$$ViewBinder<T extends NotifyItemAdapter.FansHolder>
  implements ViewBinder<T>
{
  /**
   * Each lookup names its field, so a missing or wrong-typed view is reported against that field.
   * No lookup here is optional.
   */
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    FansHolderUnbinder<T> unbinder = createUnbinder(paramT);
    paramT.iv_icon = (CircleImageView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.iv_icon, "field 'iv_icon'"),
        R.id.iv_icon, "field 'iv_icon'");
    paramT.tv_name = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_name, "field 'tv_name'"),
        R.id.tv_name, "field 'tv_name'");
    paramT.view_divider = paramFinder.findRequiredView(paramObject, R.id.view_divider, "field 'view_divider'");
    return unbinder;
  }

  protected FansHolderUnbinder<T> createUnbinder(T paramT)
  {
    return new FansHolderUnbinder<>(paramT);
  }

  protected static class FansHolderUnbinder<T extends NotifyItemAdapter.FansHolder> implements Unbinder
  {
    private T target;

    protected FansHolderUnbinder(T paramT)
    {
        this.target = paramT;
    }

    @Override
    public void unbind()
    {
      // A second unbind throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_icon = null;
      target.tv_name = null;
      target.view_divider = null;
      target = null;
    }
  }
}
