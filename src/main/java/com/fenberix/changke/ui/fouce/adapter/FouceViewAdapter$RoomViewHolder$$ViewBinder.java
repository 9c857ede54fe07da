/*
 * Connects the views of one live room row to the fields of FouceViewAdapter.RoomViewHolder, and
 * clears them again. bind hands off to bindViews, which creates the unbinder and then finds, casts
 * and stores each of ten required views. The unbinder nulls the same ten fields and then its own
 * target reference, so it can run only once.
 */
package com.fenberix.changke.ui.fouce.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class FouceViewAdapter$RoomViewHolder$$ViewBinder<T extends FouceViewAdapter.RoomViewHolder> implements ViewBinder<T> {
  /**
   * Simple implementation of {@link ViewBinder#bind(Finder, Object, Object)}
   * that just calls {@link #bindViews(Finder, FouceViewAdapter.RoomViewHolder, Object)}.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup is required, so every layout inflated for view types 1 to 4 must contain all ten
   * ids. A missing id or a view of the wrong class makes the Finder throw, and the quoted text
   * names the field in that error.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    RoomViewHolderUnbinder<T> unbinder = createUnbinder(target);

    target.mIcon =
            finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'mIcon'"), R.id.iv_icon, "field 'mIcon'");

    target.mActiveLevel =
            finder.castView(finder.findRequiredView(source, R.id.iv_active_level, "field 'mActiveLevel'"), R.id.iv_active_level, "field 'mActiveLevel'");

    target.mName =
            finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mName'"), R.id.tv_name, "field 'mName'");

    target.mSingerLevel =
            finder.castView(finder.findRequiredView(source, R.id.iv_singer_level, "field 'mSingerLevel'"), R.id.iv_singer_level, "field 'mSingerLevel'");

    target.mCity =
            finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'mCity'"), R.id.tv_location, "field 'mCity'");

    // Unlike the MV rows, room rows have no video views; their picture goes in iv_pic.
    target.mPic =
            finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'mPic'"), R.id.iv_pic, "field 'mPic'");

    target.mHintUp =
            finder.castView(finder.findRequiredView(source, R.id.tv_hint_up, "field 'mHintUp'"), R.id.tv_hint_up, "field 'mHintUp'");

    target.mHintDown =
            finder.castView(finder.findRequiredView(source, R.id.tv_hint_down, "field 'mHintDown'"), R.id.tv_hint_down, "field 'mHintDown'");

    target.mSongName =
            finder.castView(finder.findRequiredView(source, R.id.tv_song_name, "field 'mSongName'"), R.id.tv_song_name, "field 'mSongName'");

    target.mSongDescribe =
            finder.castView(finder.findRequiredView(source, R.id.tv_song_describe, "field 'mSongDescribe'"), R.id.tv_song_describe, "field 'mSongDescribe'");
    return unbinder;
  }

  /** Creates the unbinder for the specific {@link Unbinder} subtype for {@code T}. */
  protected RoomViewHolderUnbinder<T> createUnbinder(T target) {
    return new RoomViewHolderUnbinder<>(target);
  }

  /** Unbinder that keeps a reference to the {@code target}. */
  protected static class RoomViewHolderUnbinder<T extends FouceViewAdapter.RoomViewHolder> implements Unbinder {
    /**
     * Cleared at the end of unbind, so a repeated call throws IllegalStateException instead of
     * touching a released holder.
     */
    private T target;

    protected RoomViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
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
