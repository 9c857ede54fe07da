/*
 * Binds MVPlayerActivity0713's views and click handlers. bind looks up each required view by id in
 * the source, casts it into the matching target field, and gives five of the buttons a click
 * listener that calls the target's handler method. The returned unbinder keeps the target and
 * those five clickable views, so unbind can later detach the listeners and null every bound field.
 * bind must run before any bound field is read, and unbind may run only once.
 */
package com.fenberix.changke.ui.fouce;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MVPlayerActivity0713$$ViewBinder<T extends MVPlayerActivity0713> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    MVPlayerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error; castView then checks that the view has the field's type.
    target.loadingIcon = finder.castView((View) finder.findRequiredView(source, R.id.loadingIcon, "field 'loadingIcon'"), R.id.loadingIcon, "field 'loadingIcon'");
    target.textureView = finder.castView((View) finder.findRequiredView(source, R.id.sv_video, "field 'textureView'"), R.id.sv_video, "field 'textureView'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
    View view;
    // For clickable views the lookup is kept in a local, because the same View must go into the
    // field, into the unbinder and receive the listener.
    view = (View) finder.findRequiredView(source, R.id.iv_mv_comment, "field 'ivMVComment' and method 'clickComment'");
    target.ivMVComment = finder.castView(view, R.id.iv_mv_comment, "field 'ivMVComment'");
    unbinder.commentView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls clickComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickComment();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_mv_like, "field 'ivMVLike' and method 'clickLike'");
    target.ivMVLike = finder.castView(view, R.id.iv_mv_like, "field 'ivMVLike'");
    unbinder.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_mv_share, "field 'ivMVShare' and method 'clickShare'");
    target.ivMVShare = finder.castView(view, R.id.iv_mv_share, "field 'ivMVShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShare();
      }
    });
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvSongName = finder.castView((View) finder.findRequiredView(source, R.id.tv_song_name, "field 'tvSongName'"), R.id.tv_song_name, "field 'tvSongName'");
    target.tvSingerName = finder.castView((View) finder.findRequiredView(source, R.id.tv_singer_name, "field 'tvSingerName'"), R.id.tv_singer_name, "field 'tvSingerName'");
    view = (View) finder.findRequiredView(source, R.id.btn_fouce, "field 'btnFouce' and method 'clickFouce'");
    target.btnFouce = finder.castView(view, R.id.btn_fouce, "field 'btnFouce'");
    unbinder.focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFouce();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.threeLineLyricsView = finder.castView((View) finder.findRequiredView(source, R.id.three_line_lyrics, "field 'threeLineLyricsView'"), R.id.three_line_lyrics, "field 'threeLineLyricsView'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own unbinder type.
   */
  protected MVPlayerUnbinder<T> createUnbinder(T target) {
    return new MVPlayerUnbinder<>(target);
  }

  /**
   * A null target marks the bindings as already cleared; the view fields exist only so their
   * listeners can be removed.
   */
  protected static class MVPlayerUnbinder<T extends MVPlayerActivity0713> implements Unbinder {
    private T target;

    View commentView;

    View likeView;

    View shareView;

    View focusView;

    View closeView;

    protected MVPlayerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws instead of running against a target that has been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Listeners are removed before the fields are cleared because each anonymous listener holds
      // a reference to the target.
      commentView.setOnClickListener(null);
      likeView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      focusView.setOnClickListener(null);
      closeView.setOnClickListener(null);
      target.loadingIcon = null;
      target.textureView = null;
      target.toolbar = null;
      target.tvCommentCount = null;
      target.ivMVComment = null;
      target.ivMVLike = null;
      target.ivMVShare = null;
      target.ivIcon = null;
      target.tvSongName = null;
      target.tvSingerName = null;
      target.btnFouce = null;
      target.ivClose = null;
      target.threeLineLyricsView = null;
      // Dropping the target is what makes the guard at the top reject a repeated call.
      target = null;
    }
  }
}
