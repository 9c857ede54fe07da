/*
 * Binds the six view fields of MessageItemAdapter2.MessageViewHolder to views found by resource id
 * inside a row, and returns an Unbinder that later clears them. bind looks each view up through
 * the Finder, casts the typed ones, and stores them straight into the holder's package-visible
 * fields. The unbinder keeps the same holder and can null those fields only once.
 */
package com.fenberix.changke.ui.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MessageItemAdapter2$MessageViewHolder$$ViewBinder<T extends MessageItemAdapter2.MessageViewHolder>
  implements ViewBinder<T>
{
  /**
   * paramObject is the source the Finder searches in. Each lookup carries the quoted field name as
   * text, so a missing id or a failed cast is reported against that field. If a lookup throws, the
   * fields set before it stay set and no unbinder is returned.
   */
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    MessageViewHolderUnbinder<T> unbinder = createUnbinder(paramT);
    // view_parent is held as a plain View, so it skips castView. The other five go through it.
    paramT.view_parent = paramFinder.findRequiredView(paramObject, R.id.view_parent, "field 'view_parent'");
    paramT.iv_icon = (ImageView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.iv_icon, "field 'iv_icon'"),
        R.id.iv_icon, "field 'iv_icon'");
    paramT.tv_name = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_name, "field 'tv_name'"),
        R.id.tv_name, "field 'tv_name'");
    paramT.tv_count = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_count, "field 'tv_count'"),
        R.id.tv_count, "field 'tv_count'");
    paramT.tv_content = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_content, "field 'tv_content'"),
        R.id.tv_content, "field 'tv_content'");
    paramT.tv_time = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_time, "field 'tv_time'"),
        R.id.tv_time, "field 'tv_time'");
    return unbinder;
  }

  protected MessageViewHolderUnbinder<T> createUnbinder(T paramT)
  {
    return new MessageViewHolderUnbinder<>(paramT);
  }

  protected static class MessageViewHolderUnbinder<T extends MessageItemAdapter2.MessageViewHolder> implements Unbinder
  {
    /**
     * Set to null at the end of unbind, which is how a second unbind is detected.
     */
    private T target;

    protected MessageViewHolderUnbinder(T paramT)
    {
        this.target = paramT;
    }

    @Override
    public void unbind()
    {
      // A repeat call throws instead of doing nothing, because the first call already nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.view_parent = null;
      target.iv_icon = null;
      target.tv_name = null;
      target.tv_count = null;
      target.tv_content = null;
      target.tv_time = null;
      target = null;
    }
  }
}
