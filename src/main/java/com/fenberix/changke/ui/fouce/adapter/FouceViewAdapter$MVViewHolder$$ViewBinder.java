/*
 * Connects the views of one MV row to the fields of FouceViewAdapter.MVViewHolder, and clears them
 * again. bind hands off to bindViews, which first creates the unbinder. It then looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. The
 * returned unbinder keeps the target so that unbind can later set the same fifteen fields back to
 * null. Every view is required, so a layout missing any of these ids makes binding fail with an
 * exception from the Finder.
 */
package com.fenberix.changke.ui.fouce.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

/**
 * T may be MVViewHolder or a subclass; binding reads and writes only the fields declared on
 * MVViewHolder.
 */
public class FouceViewAdapter$MVViewHolder$$ViewBinder<T extends FouceViewAdapter.MVViewHolder> implements ViewBinder<T> {
  /**
   * Simple implementation of {@link ViewBinder#bind(Finder, Object, Object)}
   * that just calls {@link #bindViews(Finder, FouceViewAdapter.MVViewHolder, Object)}.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);

  }


  /**
   * The quoted text passed with each id serves as the field's description in Finder's error
   * messages. Every layout inflated for view types 5 to 8 must contain all fifteen ids, including
   * ll_song_desc and the video views, or this method throws.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Created before any lookup. If a lookup throws, the target is left partly filled and no
    // unbinder reaches the caller.
    MVViewHolderUnbinder<T> unbinder = createUnbinder(target);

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

    target.mCover =
            finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'mCover'"), R.id.iv_cover, "field 'mCover'");

    target.mPlayMV =
            finder.castView(finder.findRequiredView(source, R.id.iv_play_mv, "field 'mPlayMV'"), R.id.iv_play_mv, "field 'mPlayMV'");

    target.mHintUp =
            finder.castView(finder.findRequiredView(source, R.id.tv_hint_up, "field 'mHintUp'"), R.id.tv_hint_up, "field 'mHintUp'");

    target.mHintDown =
            finder.castView(finder.findRequiredView(source, R.id.tv_hint_down, "field 'mHintDown'"), R.id.tv_hint_down, "field 'mHintDown'");

    target.mSongName =
            finder.castView(finder.findRequiredView(source, R.id.tv_song_name, "field 'mSongName'"), R.id.tv_song_name, "field 'mSongName'");

    target.mSongDescribe =
            finder.castView(finder.findRequiredView(source, R.id.tv_song_describe, "field 'mSongDescribe'"), R.id.tv_song_describe, "field 'mSongDescribe'");

    // The holder's constructor builds its PlayerController from this field right after binding, so
    // it must be set here.
    target.textureView =
            finder.castView(finder.findRequiredView(source, R.id.tv_video, "field 'textureView'"), R.id.tv_video, "field 'textureView'");

    target.progressBar =
            finder.castView(finder.findRequiredView(source, R.id.video_progress, "field 'progressBar'"), R.id.video_progress, "field 'progressBar'");

    target.mFullScreen =
            finder.castView(finder.findRequiredView(source, R.id.iv_btn_full_screen, "field 'mFullScreen'"), R.id.iv_btn_full_screen, "field 'mFullScreen'");

    target.llSongDesc =
            finder.castView(finder.findRequiredView(source, R.id.ll_song_desc, "field 'llSongDesc'"), R.id.ll_song_desc, "field 'llSongDesc'");
    return unbinder;
  }

  /** Creates the unbinder for the specific {@link Unbinder} subtype for {@code T}. */
  protected MVViewHolderUnbinder<T> createUnbinder(T target) {
    return new MVViewHolderUnbinder<>(target);
  }

  /** Unbinder that keeps a reference to the {@code target}. */
  protected static class MVViewHolderUnbinder<T extends FouceViewAdapter.MVViewHolder> implements Unbinder {
    /**
     * Set to null at the end of unbind, so a second call hits the null check and throws.
     */
    private T target;

    protected MVViewHolderUnbinder(T target) {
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
      target.mCover = null;
      target.mPlayMV = null;
      target.mHintUp = null;
      target.mHintDown = null;
      target.mSongName = null;
      target.mSongDescribe = null;
      target.textureView = null;
      target.progressBar = null;
      target.mFullScreen = null;
      target.llSongDesc = null;
      // Dropping the reference means the unbinder no longer keeps the holder reachable.
      target = null;
    }
  }
}
