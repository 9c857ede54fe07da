/*
 * Binds the views and click handlers of an MVPlayerActivity from a layout source, given a Finder,
 * and returns an Unbinder that undoes the binding. bind looks up each required id, casts it to the
 * field's type and stores it on the target. For five clickable ids, the same View is also recorded
 * in the returned BoundViews and given a debounced listener that calls a handler method on the
 * target. unbind must follow bind; it detaches those listeners, nulls every bound field and then
 * refuses a second call.
 */
package com.fenberix.changke.ui.fouce;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.ui.widget.VideoTextureView;

/**
 * T is bounded by the activity so the package-visible fields and click methods of any subclass can
 * be assigned and called directly.
 */
public class MVPlayerActivity$$ViewBinder<T extends MVPlayerActivity>
    implements ViewBinder<T> {

    /**
     * Keeps the five views that received click listeners, because unbind must detach those
     * listeners and the activity fields alone would not cover them once nulled.
     */
    protected static class BoundViews<T extends MVPlayerActivity> implements Unbinder {
        /**
         * Cleared at the end of unbind, so a non-null value means the bindings are still live.
         */
        private T activity;
        View mvCommentView;
        View mvLikeView;
        View mvShareView;
        View focusView;
        View closeView;

        /**
         * Only stores the target; the view fields are filled in later by bind as each clickable
         * view is found.
         */
        protected BoundViews(T activity){
            this.activity = activity;
        }

        @Override
        public void unbind() {
            // A second unbind finds activity already null and throws, rather than touching views
            // that were already released.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            // Listeners are removed first because each anonymous listener holds the target, so the
            // views would otherwise keep the activity reachable.
            mvCommentView.setOnClickListener(null);
            mvLikeView.setOnClickListener(null);
            mvShareView.setOnClickListener(null);
            focusView.setOnClickListener(null);
            closeView.setOnClickListener(null);
            activity.loadingIcon = null;
            activity.textureView = null;
            activity.toolbar = null;
            activity.tvCommentCount = null;
            activity.ivMVComment = null;
            activity.ivMVLike = null;
            activity.ivMVShare = null;
            activity.ivIcon = null;
            activity.tvSongName = null;
            activity.tvSingerName = null;
            activity.btnFouce = null;
            activity.ivClose = null;
            activity.threeLineLyricsView = null;
            activity = null;
        }
    }

    /**
     * Protected factory so a subclass of this binder can supply its own BoundViews subclass.
     */
    protected BoundViews<T> newUnbinder(T activity) {
        return new BoundViews<T>(activity);
    }


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be recorded on it as soon as it is
        // found.
        BoundViews<T> unbinder = newUnbinder(target);
        // The description string names the field for the error ButterKnife reports when the id is
        // absent from the source or the view has the wrong type.
        target.loadingIcon = (ProgressBar) finder.castView( finder.findRequiredView( source, R.id.loadingIcon, "field 'loadingIcon'"), R.id.loadingIcon, "field 'loadingIcon'");
        target.textureView = (VideoTextureView) finder.castView( finder.findRequiredView( source, R.id.sv_video, "field 'textureView'"), R.id.sv_video, "field 'textureView'");
        target.toolbar = (Toolbar) finder.castView( finder.findRequiredView( source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvCommentCount = (TextView) finder.castView( finder.findRequiredView( source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
        // Reused for each clickable id because one View is both cast into the field and given the
        // listener.
        View view;
        view = finder.findRequiredView( source, R.id.iv_mv_comment, "field 'ivMVComment' and method 'clickComment'");
        target.ivMVComment = (ImageView) finder.castView( view, R.id.iv_mv_comment, "field 'ivMVComment'");
        unbinder.mvCommentView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // calls clickComment once.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickComment();
            }
        });
        view = finder.findRequiredView( source, R.id.iv_mv_like, "field 'ivMVLike' and method 'clickLike'");
        target.ivMVLike = (ImageView) finder.castView( view, R.id.iv_mv_like, "field 'ivMVLike'");
        unbinder.mvLikeView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLike();
            }
        });
        view = finder.findRequiredView( source, R.id.iv_mv_share, "field 'ivMVShare' and method 'clickShare'");
        target.ivMVShare = (ImageView) finder.castView( view, R.id.iv_mv_share, "field 'ivMVShare'");
        unbinder.mvShareView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare();
            }
        });
        target.ivIcon = (ImageView) finder.castView( finder.findRequiredView( source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvSongName = (TextView) finder.castView( finder.findRequiredView( source, R.id.tv_song_name, "field 'tvSongName'"), R.id.tv_song_name, "field 'tvSongName'");
        target.tvSingerName = (TextView) finder.castView( finder.findRequiredView( source, R.id.tv_singer_name, "field 'tvSingerName'"), R.id.tv_singer_name, "field 'tvSingerName'");
        view = finder.findRequiredView( source, R.id.btn_fouce, "field 'btnFouce' and method 'clickFouce'");
        target.btnFouce = (Button) finder.castView( view, R.id.btn_fouce, "field 'btnFouce'");
        // Stored as focusView while the activity field is btnFouce; unbind detaches the listener
        // through this reference.
        unbinder.focusView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFouce();
            }
        });
        view = finder.findRequiredView( source, R.id.iv_close, "field 'ivClose' and method 'clickClose'");
        target.ivClose = (ImageView) finder.castView( view, R.id.iv_close, "field 'ivClose'");
        unbinder.closeView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
        target.threeLineLyricsView = (ThreeLineLyricsView) finder.castView( finder.findRequiredView( source, R.id.three_line_lyrics, "field 'threeLineLyricsView'"), R.id.three_line_lyrics, "field 'threeLineLyricsView'");
        // The returned object is the only handle that can undo these bindings and listeners.
        return unbinder;
    }
}
