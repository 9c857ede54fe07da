/*
 * Binds the views of the live-streaming screen to the fields of a Live2Activity, and connects
 * eight clickable views to its single onClick handler. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. For the eight clickable
 * views it also keeps the raw view in an InnerUnbinder and attaches a debouncing click listener.
 * The returned unbinder later clears those same listeners and nulls every field, and it can be
 * used only once.
 */
package com.fenberix.changke.ui.live;

import android.opengl.GLSurfaceView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.ui.live.view.ChatView;
import com.fenberix.changke.ui.live.view.ShowGiftView;
import com.fenberix.changke.ui.live.view.UserListView;
import com.fenberix.changke.ui.widget.CircleProgressBar;

/**
 * Generic over T, so the same binder serves Live2Activity or any subclass of it. Every lookup is
 * required, so the layout must contain all the ids listed in bind.
 */
public class Live2Activity$$ViewBinder<T extends Live2Activity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call throws an exception naming the field when the id is absent from
     * source. castView throws in the same way when the view's class does not match the field type.
     * A layout change that drops or retypes one of these ids therefore fails at bind time instead
     * of leaving a null field.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as it is
        // found. createUnbinder is the hook that lets a subclass supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.surface = finder.castView((View) finder.findRequiredView(source, R.id.surface, "field 'surface'"), R.id.surface, "field 'surface'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_close_live, "field 'btnCloseLive' and method 'onClick'");
        target.btnCloseLive = finder.castView(view, R.id.btn_close_live, "field 'btnCloseLive'");
        // The raw view is kept here, not the typed field, so unbind can still clear its listener
        // after the target's field has been nulled.
        unbinder.closeLiveView = view;
        // Each clickable view gets its own listener instance from ButterKnife's debouncing class,
        // which passes clicks to doClick. All of these listeners forward to the same
        // target.onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_headIcon, "field 'ivHeadIcon' and method 'onClick'");
        target.ivHeadIcon = finder.castView(view, R.id.iv_headIcon, "field 'ivHeadIcon'");
        unbinder.headIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views without a click handler are looked up and cast in one expression. They are not
        // recorded on the unbinder, because there is no listener to remove.
        target.tvChangdian = finder.castView((View) finder.findRequiredView(source, R.id.tv_changdian, "field 'tvChangdian'"), R.id.tv_changdian, "field 'tvChangdian'");
        target.tvPeople = finder.castView((View) finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'"), R.id.tv_people, "field 'tvPeople'");
        target.userList = finder.castView((View) finder.findRequiredView(source, R.id.userList, "field 'userList'"), R.id.userList, "field 'userList'");
        view = (View) finder.findRequiredView(source, R.id.btn_close_lrc, "field 'btnCloseLrc' and method 'onClick'");
        target.btnCloseLrc = finder.castView(view, R.id.btn_close_lrc, "field 'btnCloseLrc'");
        unbinder.closeLrcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.threeLineLyrics = finder.castView((View) finder.findRequiredView(source, R.id.three_line_lyrics, "field 'threeLineLyrics'"), R.id.three_line_lyrics, "field 'threeLineLyrics'");
        target.lrcLayout = finder.castView((View) finder.findRequiredView(source, R.id.lrc_layout, "field 'lrcLayout'"), R.id.lrc_layout, "field 'lrcLayout'");
        target.pbCircle = finder.castView((View) finder.findRequiredView(source, R.id.pb_circle, "field 'pbCircle'"), R.id.pb_circle, "field 'pbCircle'");
        view = (View) finder.findRequiredView(source, R.id.btn_singe, "field 'btnSinge' and method 'onClick'");
        target.btnSinge = finder.castView(view, R.id.btn_singe, "field 'btnSinge'");
        unbinder.singeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.danmuView = finder.castView((View) finder.findRequiredView(source, R.id.danmuView, "field 'danmuView'"), R.id.danmuView, "field 'danmuView'");
        target.showGiftView = finder.castView((View) finder.findRequiredView(source, R.id.showGiftView, "field 'showGiftView'"), R.id.showGiftView, "field 'showGiftView'");
        target.chatView = finder.castView((View) finder.findRequiredView(source, R.id.chatView, "field 'chatView'"), R.id.chatView, "field 'chatView'");
        view = (View) finder.findRequiredView(source, R.id.btn_switch_camer, "field 'btnSwitchCamer' and method 'onClick'");
        target.btnSwitchCamer = finder.castView(view, R.id.btn_switch_camer, "field 'btnSwitchCamer'");
        unbinder.switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onClick'");
        target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
        unbinder.cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_breaty, "field 'btnBreaty' and method 'onClick'");
        target.btnBreaty = finder.castView(view, R.id.btn_breaty, "field 'btnBreaty'");
        unbinder.beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.viewBigGift = finder.castView((View) finder.findRequiredView(source, R.id.view_bigGift, "field 'viewBigGift'"), R.id.view_bigGift, "field 'viewBigGift'");
        target.consolePanel = finder.castView((View) finder.findRequiredView(source, R.id.console_panel, "field 'consolePanel'"), R.id.console_panel, "field 'consolePanel'");
        target.mTvDownCount = finder.castView((View) finder.findRequiredView(source, R.id.mTvDownCount, "field 'mTvDownCount'"), R.id.mTvDownCount, "field 'mTvDownCount'");
        target.topLayout = finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        // The anonymous listeners capture target, so the views keep a reference to the activity
        // until this unbinder's unbind removes them.
        return unbinder;
    }

    /**
     * Overridable factory. An override must still return an InnerUnbinder, because bind writes its
     * package-visible view fields directly.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the eight views that received click listeners, so the bindings can be
     * undone in exactly the set that bind created.
     */
    protected static class InnerUnbinder<T extends Live2Activity> implements Unbinder {

        /**
         * Set to null after the first unbind. That null value is what marks the bindings as
         * already cleared.
         */
        private T target;
        /**
         * Filled in by bind. unbind(T) dereferences each of them without a check, so all eight
         * must be set before it runs.
         */
        View closeLiveView, headIconView, closeLrcView, singeView, switchCameraView, cleanView, beautyView, shareView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check cannot be bypassed. Subclasses extend unbind(T) instead.
         */
        @Override
        public final void unbind() {
            // A second call throws instead of silently repeating the work on a null target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Mirrors bind. Each recorded view has its listener removed before the matching field is
         * nulled, and fields without listeners are simply nulled. Afterwards the activity no
         * longer references any bound view.
         */
        protected void unbind(T target) {
            target.surface = null;

            // Removing the listener drops the link from the view back to the target that the
            // anonymous listener holds.
            closeLiveView.setOnClickListener(null);
            target.btnCloseLive = null;

            headIconView.setOnClickListener(null);
            target.ivHeadIcon = null;

            target.tvChangdian = null;
            target.tvPeople = null;
            target.userList = null;

            closeLrcView.setOnClickListener(null);
            target.btnCloseLrc = null;

            target.threeLineLyrics = null;
            target.lrcLayout = null;
            target.pbCircle = null;

            singeView.setOnClickListener(null);
            target.btnSinge = null;

            target.danmuView = null;
            target.showGiftView = null;
            target.chatView = null;

            switchCameraView.setOnClickListener(null);
            target.btnSwitchCamer = null;

            cleanView.setOnClickListener(null);
            target.btnClean = null;

            beautyView.setOnClickListener(null);
            target.btnBreaty = null;

            shareView.setOnClickListener(null);
            target.btnShare = null;
            target.bottomLayout = null;
            target.viewBigGift = null;
            target.consolePanel = null;
            target.mTvDownCount = null;
            target.topLayout = null;
        }
    }
}
