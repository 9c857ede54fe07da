/*
 * Fills the six views of an MVListAdapter.ViewHolder (icon, song name, singer name, play count,
 * like count and time) from a view source and returns an unbinder that clears them. bind creates
 * the unbinder first, then finds each id with the Finder and casts it to the field's type. unbind
 * sets all six fields to null and drops its target, and any later call throws
 * IllegalStateException.
 */
package com.fenberix.changke.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MVListAdapter$ViewHolder$$ViewBinder<T extends MVListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_singer_icon, "field 'mIcon'"),
        R.id.iv_singer_icon, "field 'mIcon'");
    target.tvSongName = finder.castView((View) finder.findRequiredView(source, R.id.tv_song_name,
        "field 'tvSongName'"), R.id.tv_song_name, "field 'tvSongName'");
    target.tvSingerName = finder.castView((View) finder.findRequiredView(source, R.id.tv_singer_name,
        "field 'tvSingerName'"), R.id.tv_singer_name, "field 'tvSingerName'");
    target.tvPlayCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_count,
        "field 'tvPlayCount'"), R.id.tv_play_count, "field 'tvPlayCount'");
    target.tvLikeCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_like_count,
        "field 'tvLikeCount'"), R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"),
        R.id.tv_time, "field 'tvTime'");
    return unbinder;
  }

  /**
   * Subclasses can override this factory to supply their own ViewUnbinder; bind calls it before it
   * assigns any view.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MVListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // The target reference is the only record of whether unbinding has already run, which is why
      // it is cleared last.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mIcon = null;
      target.tvSongName = null;
      target.tvSingerName = null;
      target.tvPlayCount = null;
      target.tvLikeCount = null;
      target.tvTime = null;
      target = null;
    }
  }
}
