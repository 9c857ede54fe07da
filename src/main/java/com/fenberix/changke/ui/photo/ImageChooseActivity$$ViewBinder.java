/*
 * Binds the photo chooser's toolbar and grid view for ButterKnife. Both are required, so a layout
 * missing either id makes bindViews throw. No listeners are set here, so the unbinder only clears
 * the two fields and throws if it is called a second time.
 */
package com.fenberix.changke.ui.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ImageChooseActivity$$ViewBinder<T extends ImageChooseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridView'"), R.id.gridview, "field 'gridView'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can supply its own unbinder type.
     */
    protected ImageChooseUnbinder<T> createUnbinder(T target) {
        return new ImageChooseUnbinder<T>(target);
    }

    protected static class ImageChooseUnbinder<T extends ImageChooseActivity> implements Unbinder {
        private T activity;

        protected ImageChooseUnbinder(T target) {
            this.activity = target;
        }

        @Override
        public void unbind() {
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            activity.toolbar = null;
            activity.gridView = null;
            // Nulling the reference marks the bindings as cleared for the guard above.
            activity = null;
        }
    }
}
