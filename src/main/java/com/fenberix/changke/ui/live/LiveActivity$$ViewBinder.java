/*
 * Wires the views of a LiveActivity layout into its fields and click handlers, and returns an
 * unbinder that undoes both. bind looks up each view by resource id through the Finder and casts
 * it to the field's type. For each clickable view it installs a DebouncingOnClickListener that
 * forwards to the matching activity method, and it also stores the raw View in the InnerUnbinder
 * so that listener can be removed later. The returned unbinder may be used once; a second unbind
 * throws.
 */
package com.fenberix.changke.ui.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ksy.recordlib.service.view.CameraGLSurfaceView;
import com.fenberix.changke.R;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.ui.live.view.ChatView;
import com.fenberix.changke.ui.live.view.ShowGiftView;
import com.fenberix.changke.ui.live.view.UserListView;
import com.fenberix.changke.ui.widget.CircleProgressBar;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, and castView fails if the view
    // is not the field's type; the quoted description is the text those failures report.
    target.surface = finder.castView(finder.findRequiredView(source, R.id.surface, "field 'surface'"), R.id.surface, "field 'surface'");
    // The description names both the field and the handler method, so a missing button points at
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.btn_close_live, "field 'btnCloseLive' and method 'onClose'");
    target.btnCloseLive = finder.castView(view, R.id.btn_close_live, "field 'btnCloseLive'");
    // The raw view is kept separately from target.btnCloseLive because unbind clears the target's
    // fields, and the listener must still be reachable afterwards.
    unbinder.closeLiveView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap cannot open the exit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClose receives the clicked view, while onSwitchCamer, onCleanClick, onClick and
        // onCloseLrc take no argument and the view is dropped for them.
        target.onClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_singe, "field 'btnSinge' and method 'onSing'");
    target.btnSinge = finder.castView(view, R.id.btn_singe, "field 'btnSinge'");
    unbinder.singeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSing(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_switch_camer, "field 'btnSwitchCamer' and method 'onSwitchCamer'");
    target.btnSwitchCamer = finder.castView(view, R.id.btn_switch_camer, "field 'btnSwitchCamer'");
    unbinder.switchCamerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamer();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_breaty, "field 'btnBreaty' and method 'onBreaty'");
    target.btnBreaty = finder.castView(view, R.id.btn_breaty, "field 'btnBreaty'");
    unbinder.breatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreaty(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    // Views that have no click handler are assigned directly and are not recorded in the unbinder,
    // since there is no listener to clear.
    target.consolePanel = finder.castView(finder.findRequiredView(source, R.id.console_panel, "field 'consolePanel'"), R.id.console_panel, "field 'consolePanel'");
    target.mTvDownCount = finder.castView(finder.findRequiredView(source, R.id.mTvDownCount, "field 'mTvDownCount'"), R.id.mTvDownCount, "field 'mTvDownCount'");
    view = finder.findRequiredView(source, R.id.iv_headIcon, "field 'ivHeadIcon' and method 'onClick'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_headIcon, "field 'ivHeadIcon'");
    unbinder.headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.userList = finder.castView(finder.findRequiredView(source, R.id.userList, "field 'userList'"), R.id.userList, "field 'userList'");
    target.danmuView = finder.castView(finder.findRequiredView(source, R.id.danmuView, "field 'danmuView'"), R.id.danmuView, "field 'danmuView'");
    target.chatView = finder.castView(finder.findRequiredView(source, R.id.chatView, "field 'chatView'"), R.id.chatView, "field 'chatView'");
    target.mPeopleTv = finder.castView(finder.findRequiredView(source, R.id.tv_people, "field 'mPeopleTv'"), R.id.tv_people, "field 'mPeopleTv'");
    target.mChangdianTv = finder.castView(finder.findRequiredView(source, R.id.tv_changdian, "field 'mChangdianTv'"), R.id.tv_changdian, "field 'mChangdianTv'");
    view = finder.findRequiredView(source, R.id.btn_close_lrc, "field 'btnCloseLrc' and method 'onCloseLrc'");
    target.btnCloseLrc = finder.castView(view, R.id.btn_close_lrc, "field 'btnCloseLrc'");
    unbinder.closeLrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseLrc();
      }
    });
    target.threeLineLyrics = finder.castView(finder.findRequiredView(source, R.id.three_line_lyrics, "field 'threeLineLyrics'"), R.id.three_line_lyrics, "field 'threeLineLyrics'");
    target.pbCircle = finder.castView(finder.findRequiredView(source, R.id.pb_circle, "field 'pbCircle'"), R.id.pb_circle, "field 'pbCircle'");
    target.lrcLayout = finder.castView(finder.findRequiredView(source, R.id.lrc_layout, "field 'lrcLayout'"), R.id.lrc_layout, "field 'lrcLayout'");
    target.userLayout = finder.castView(finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'"), R.id.user_layout, "field 'userLayout'");
    // topLayout is declared as a plain View, so it is assigned without a castView check.
    target.topLayout = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.showGiftView = finder.castView(finder.findRequiredView(source, R.id.showGiftView, "field 'showGiftView'"), R.id.showGiftView, "field 'showGiftView'");
    target.view_bigGift = finder.castView(finder.findRequiredView(source, R.id.view_bigGift, "field 'view_bigGift'"), R.id.view_bigGift, "field 'view_bigGift'");
    // The caller must keep this unbinder; it is the only object that can clear the listeners set
    // above.
    return unbinder;
  }

  /**
   * The unbinder comes from this protected factory so that a subclass of this binder can return
   * its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, plus one raw View for each of the eight views that were
   * given click listeners in bind.
   */
  protected static class InnerUnbinder<T extends LiveActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind to the close-live button view, so its listener can be cleared after
     * target.btnCloseLive is nulled.
     */
    View closeLiveView;

    View singeView;

    View switchCamerView;

    View cleanView;

    View breatyView;

    View shareView;

    View headIconView;

    View closeLrcView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this turns a second call into an explicit
      // failure instead of a null dereference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the finished activity reachable.
      target = null;
    }

    /**
     * Each listener is cleared before the matching field is nulled, following the order of bind;
     * the eight listener fields assume bind completed, since any one left null would throw here.
     */
    protected void unbind(T target) {
      target.surface = null;
      closeLiveView.setOnClickListener(null);
      target.btnCloseLive = null;
      singeView.setOnClickListener(null);
      target.btnSinge = null;
      switchCamerView.setOnClickListener(null);
      target.btnSwitchCamer = null;
      cleanView.setOnClickListener(null);
      target.btnClean = null;
      breatyView.setOnClickListener(null);
      target.btnBreaty = null;
      shareView.setOnClickListener(null);
      target.btnShare = null;
      target.consolePanel = null;
      target.mTvDownCount = null;
      headIconView.setOnClickListener(null);
      target.ivHeadIcon = null;
      target.userList = null;
      target.danmuView = null;
      target.chatView = null;
      target.mPeopleTv = null;
      target.mChangdianTv = null;
      closeLrcView.setOnClickListener(null);
      target.btnCloseLrc = null;
      target.threeLineLyrics = null;
      target.pbCircle = null;
      target.lrcLayout = null;
      target.userLayout = null;
      target.topLayout = null;
      target.showGiftView = null;
      target.view_bigGift = null;
    }
  }
}
