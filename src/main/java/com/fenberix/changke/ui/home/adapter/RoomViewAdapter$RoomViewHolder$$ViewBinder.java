/*
 * Fills the ten views of a RoomViewAdapter.RoomViewHolder from a view source and returns an
 * unbinder that releases them. Each field is found by id with findRequiredView and cast with
 * castView, so every row layout that RoomViewAdapter inflates must contain all ten ids. unbind
 * nulls the same ten fields and its target, and a repeated call throws IllegalStateException.
 */
package com.fenberix.changke.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class RoomViewAdapter$RoomViewHolder$$ViewBinder<T extends RoomViewAdapter.RoomViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIcon'"),
        R.id.iv_icon, "field 'mIcon'");
    target.mActiveLevel = finder.castView((View) finder.findRequiredView(source, R.id.iv_active_level,
        "field 'mActiveLevel'"), R.id.iv_active_level, "field 'mActiveLevel'");
    target.mName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mName'"),
        R.id.tv_name, "field 'mName'");
    target.mSingerLevel = finder.castView((View) finder.findRequiredView(source, R.id.iv_singer_level,
        "field 'mSingerLevel'"), R.id.iv_singer_level, "field 'mSingerLevel'");
    target.mCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mCity'"),
        R.id.tv_location, "field 'mCity'");
    target.mPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'mPic'"), R.id.iv_pic,
        "field 'mPic'");
    target.mHintUp = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint_up, "field 'mHintUp'"),
        R.id.tv_hint_up, "field 'mHintUp'");
    target.mHintDown = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint_down, "field 'mHintDown'"),
        R.id.tv_hint_down, "field 'mHintDown'");
    // The song name and description views are bound for every row type, including the type whose
    // song and description container is hidden.
    target.mSongName = finder.castView((View) finder.findRequiredView(source, R.id.tv_song_name, "field 'mSongName'"),
        R.id.tv_song_name, "field 'mSongName'");
    target.mSongDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tv_song_describe,
        "field 'mSongDescribe'"), R.id.tv_song_describe, "field 'mSongDescribe'");
    return unbinder;
  }

  /**
   * An overridable factory; bind creates the unbinder before it assigns any view, so a subclass
   * can return its own ViewUnbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends RoomViewAdapter.RoomViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Clearing target last makes it the marker that unbinding has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mIcon = null;
      target.mActiveLevel = null;
      target.mName = null;
      target.mSingerLevel = null;
      target.mCity = null;
      target.mPic = null;
      target.mHintUp = null;
      target.mHintDown = null;
      target.mSongName = null;
      target.mSongDescribe = null;
      target = null;
    }
  }
}
