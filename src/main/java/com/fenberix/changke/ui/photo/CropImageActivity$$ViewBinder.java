/*
 * Binds the crop screen's views for ButterKnife. bindViews looks up the toolbar, confirm button,
 * clip view and result image as required views and stores them on the target activity. No
 * listeners are attached here, so the unbinder needs only the activity in order to clear those
 * four fields. It refuses to run twice.
 */
package com.fenberix.changke.ui.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.widget.clipimage.ClipImageView;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        // Each findRequiredView throws if the id is absent and names the field in its message.
        // castView converts the view to the field's type.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.btn_confim = finder.castView(finder.findRequiredView(source, R.id.btn_confim, "field 'btn_confim'"), R.id.btn_confim, "field 'btn_confim'");
        target.iv_clip = finder.castView(finder.findRequiredView(source, R.id.iv_clip, "field 'iv_clip'"), R.id.iv_clip, "field 'iv_clip'");
        target.iv_result = finder.castView(finder.findRequiredView(source, R.id.iv_result, "field 'iv_result'"), R.id.iv_result, "field 'iv_result'");
        return unbinder;
    }

    protected CropActivityUnbinder<T> createUnbinder(T target) {
        return new CropActivityUnbinder<T>(target);
    }

    protected static class CropActivityUnbinder<T extends CropImageActivity> implements Unbinder {
        private T activity;

        protected CropActivityUnbinder(T target) {
            this.activity = target;
        }

        @Override
        public void unbind() {
            // After the first unbind the activity reference is null, so a repeat call throws.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            activity.toolbar = null;
            activity.btn_confim = null;
            activity.iv_clip = null;
            activity.iv_result = null;
            activity = null;
        }
    }
}
