/*
 * Binds the three views of a left-side text chat row to its holder and returns an unbinder that
 * clears them again. bind only casts the untyped target and hands it to bindViews. bindViews
 * creates the InnerUnbinder for the holder first, then looks up each required view by id in the
 * source, casts it and stores it in the holder's package-visible field.
 */
package com.fenberix.changke.ui.im.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class LeftChatHolder$TextHolder$$ViewBinder<T extends LeftChatHolder.TextHolder> implements ViewBinder {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field in the error ButterKnife raises when the view is
        // missing or has the wrong type.
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"),
                R.id.tv_content, "field 'tv_content'");
        target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"),
                R.id.tv_time, "field 'tv_time'");
        target.iv_icon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"),
                R.id.iv_icon, "field 'iv_icon'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LeftChatHolder.TextHolder> implements Unbinder {
        /**
         * Cleared at the end of unbind, so the unbinder holds no reference to the holder
         * afterwards.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // target is nulled at the end of a run, so a second unbind call returns here and does
            // nothing.
            if (target == null) {
                return;
            }
            target.tv_content = null;
            target.tv_time = null;
            target.iv_icon = null;
            target = null;
        }
    }
}
