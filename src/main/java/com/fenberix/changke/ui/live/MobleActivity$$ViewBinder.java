/*
 * Binds three required views from the source into the activity's fields by resource id. The bind
 * method builds its unbinder through createUnbinder, looks up and casts each view, and returns the
 * unbinder. Calling unbind later nulls those same fields and guards against a second call.
 */
package com.fenberix.changke.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MobleActivity$$ViewBinder<T extends MobleActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the target field, and the library uses it in its error when
        // the id is not found in the source.
        view = finder.findRequiredView(source, R.id.liveView, "field 'mVideoSurfaceView'");
        target.mVideoSurfaceView = finder.castView(view, R.id.liveView, "field 'mVideoSurfaceView'");
        view = finder.findRequiredView(source, R.id.live_bg_iv, "field 'bgIv'");
        target.bgIv = finder.castView(view, R.id.live_bg_iv, "field 'bgIv'");
        view = finder.findRequiredView(source, R.id.live_default_root_rl, "field 'defaultRootRl'");
        target.defaultRootRl = finder.castView(view, R.id.live_default_root_rl, "field 'defaultRootRl'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MobleActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Clearing target after the first unbind is what makes a second call throw here
            // instead of silently clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mVideoSurfaceView = null;
            target.bgIv = null;
            target.defaultRootRl = null;
        }
    }
}
