/*
 * Binds the fragment's toolbar and title views by id and returns an unbinder that clears them.
 * bind casts the untyped target to the fragment type and delegates to bindViews. bindViews creates
 * the InnerUnbinder first and then assigns each required view, cast to the field's type. A later
 * unbind nulls the same two fields.
 */
package com.fenberix.changke.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title,
                "field 'title'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // target is nulled once unbinding is done, so repeated unbind calls stop here.
            if (target == null) {
                return;
            }
            target.toolbar = null;
            target.title = null;
            target = null;
        }
    }
}
