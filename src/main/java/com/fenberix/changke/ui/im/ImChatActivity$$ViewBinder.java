/*
 * Binds the chat screen's five views into fields of an ImChatActivity: for each id it finds the
 * view in source through the Finder, casts it to the field's type and assigns it. The description
 * string passed with each call names the field in the error raised when a required view is missing
 * or has the wrong type. bind returns the unbinder built by createUnbinder, whose unbind leaves
 * every field set.
 */
package com.fenberix.changke.ui.im;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ImChatActivity$$ViewBinder<T extends ImChatActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		ViewBinderUnbinder<T> unbinder = createUnbinder(target);

		View view;
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
		target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
		view = (View) finder.findRequiredView(source, R.id.edit_message, "field 'edit_message'");
		target.edit_message = (EditText) finder.castView(view, R.id.edit_message, "field 'edit_message'");
		view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
		target.tv_send = (TextView) finder.castView(view, R.id.tv_send, "field 'tv_send'");
		return unbinder;
	}

	protected static class ViewBinderUnbinder<T extends ImChatActivity> implements Unbinder {
		private T target;

		protected ViewBinderUnbinder(T target) {
			this.target = target;
		}

		@Override
		public void unbind() {
			// Views stay bound to the target.
		}
	}

	/**
	 * Protected, so a subclass binder can return its own unbinder from bind.
	 */
	protected ViewBinderUnbinder<T> createUnbinder(T target) {
		return new ViewBinderUnbinder<>(target);
	}
}
