/*
 * Binds the six view fields of NotifyItemAdapter.CommentHolder to views found by id in the comment
 * row, and returns an Unbinder that clears them. The avatar is cast to CircleImageView and the
 * four texts to TextView, while view_divider stays a plain View. The unbinder holds the same
 * holder and nulls each field on its first call only.
 */
package com.fenberix.changke.ui.im.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotifyItemAdapter$CommentHolder$$ViewBinder<T extends NotifyItemAdapter.CommentHolder>
  implements ViewBinder<T>
{
  /**
   * Every lookup is required. A missing id or a view of the wrong class ends the method by
   * exception at that field, with the earlier fields already set and no unbinder returned.
   */
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    CommentHolderUnbinder<T> unbinder = createUnbinder(paramT);
    paramT.iv_icon = (CircleImageView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.iv_icon, "field 'iv_icon'"),
        R.id.iv_icon, "field 'iv_icon'");
    paramT.tv_name = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_name, "field 'tv_name'"),
        R.id.tv_name, "field 'tv_name'");
    paramT.tv_source = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_source, "field 'tv_source'"),
        R.id.tv_source, "field 'tv_source'");
    paramT.tv_content = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_content, "field 'tv_content'"),
        R.id.tv_content, "field 'tv_content'");
    paramT.tv_time = (TextView) paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.tv_time, "field 'tv_time'"),
        R.id.tv_time, "field 'tv_time'");
    paramT.view_divider = paramFinder.findRequiredView(paramObject, R.id.view_divider, "field 'view_divider'");
    return unbinder;
  }

  protected CommentHolderUnbinder<T> createUnbinder(T paramT)
  {
    return new CommentHolderUnbinder<>(paramT);
  }

  protected static class CommentHolderUnbinder<T extends NotifyItemAdapter.CommentHolder> implements Unbinder
  {
    /**
     * Nulled after the fields, so that a later unbind can tell the holder was already released.
     */
    private T target;

    protected CommentHolderUnbinder(T paramT)
    {
        this.target = paramT;
    }

    @Override
    public void unbind()
    {
      // Throws on a second call rather than writing to a holder that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_icon = null;
      target.tv_name = null;
      target.tv_source = null;
      target.tv_content = null;
      target.tv_time = null;
      target.view_divider = null;
      target = null;
    }
  }
}
