/*
 * Connects UserLiveActivity's layout to its fields and click handlers, and later removes that
 * connection. bind looks up each required view in the source and casts it into the matching field
 * of the target. For clickable views it also attaches a debouncing listener that forwards to
 * onUserInfoClick or onClick. Every view that gets a listener is kept in an InnerUnbinder, because
 * unbind needs it to remove the listener and three of those views have no field on the activity.
 * bind must run first, and the returned unbinder can be used once.
 */
package com.fenberix.changke.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class UserLiveActivity$$ViewBinder<T extends UserLiveActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from a protected factory, so a subclass of this binder can return its
        // own InnerUnbinder subclass.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout,
        // and the description string names the field and method for that error.
        view = (View) finder.findRequiredView(source, R.id.iv_headIcon, "field 'ivHeadIcon' and method 'onUserInfoClick'");
        target.ivHeadIcon = (ImageView) finder.castView(view, R.id.iv_headIcon, "field 'ivHeadIcon'");
        // The view is kept here so unbind can still reach it to detach the listener after
        // target.ivHeadIcon has been nulled.
        unbinder.headIconView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open
        // the profile twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserInfoClick();
            }
        });
        // ivSex gets no click handler, so its view is not kept in the unbinder.
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
        target.btnChat = (Button) finder.castView(view, R.id.btn_chat, "field 'btnChat'");
        unbinder.btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onClick'");
        target.btnAtt = (Button) finder.castView(view, R.id.btn_att, "field 'btnAtt'");
        unbinder.btnAttView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onClick'");
        target.btnReport = (Button) finder.castView(view, R.id.btn_report, "field 'btnReport'");
        unbinder.btnReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
        target.tvLevel = (TextView) finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
        view = (View) finder.findRequiredView(source, R.id.tv_singer_level, "field 'tvSingerLevel'");
        target.tvSingerLevel = (ImageView) finder.castView(view, R.id.tv_singer_level, "field 'tvSingerLevel'");
        view = (View) finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.tvId = (TextView) finder.castView(view, R.id.tv_id, "field 'tvId'");
        // rootView, info_root and txt_info_root have no field on the activity, so the unbinder's
        // reference is the only handle kept to them.
        view = (View) finder.findRequiredView(source, R.id.rootView, "method 'onClick'");
        unbinder.rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.info_root, "method 'onClick'");
        unbinder.infoRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_info_root, "method 'onUserInfoClick'");
        unbinder.txtInfoRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserInfoClick();
            }
        });
        // The caller must hold on to this unbinder to clear the bindings later.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and each view that received a listener. The target is set to null after the
     * first unbind, and that null is how a second call is detected.
     */
    protected static class InnerUnbinder<T extends UserLiveActivity> implements Unbinder {

        private T target;

        View headIconView;

        View btnChatView;

        View btnAttView;

        View btnReportView;

        View rootView;

        View infoRootView;

        View txtInfoRootView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target marks the bindings as cleared, and this unbinder no longer keeps
            // the activity reachable.
            target = null;
        }

        /**
         * Overridable hook that runs once per unbind. It removes each stored listener and nulls
         * every field that bind set, so the views and the activity stop referencing each other
         * through them.
         */
        protected void unbind(T target) {
            headIconView.setOnClickListener(null);
            target.ivHeadIcon = null;

            target.ivSex = null;

            target.tvName = null;

            btnChatView.setOnClickListener(null);
            target.btnChat = null;

            btnAttView.setOnClickListener(null);
            target.btnAtt = null;

            btnReportView.setOnClickListener(null);
            target.btnReport = null;

            target.tvLevel = null;

            target.tvSingerLevel = null;

            target.tvId = null;

            // These three views are reached only through the unbinder, since the activity has no
            // fields for them.
            rootView.setOnClickListener(null);
            infoRootView.setOnClickListener(null);
            txtInfoRootView.setOnClickListener(null);
        }
    }
}
