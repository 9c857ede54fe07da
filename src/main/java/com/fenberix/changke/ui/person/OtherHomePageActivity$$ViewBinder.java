/*
 * Binds every view field of an OtherHomePageActivity to the view with the matching id in the given
 * source, and wires seven of those views to the activity's click handlers. bind looks up each id
 * through the Finder, casts the view to the field's type and stores it on the target. For
 * clickable views it also records the view in an ActivityUnbinder and attaches a debouncing
 * listener that calls the handler. The returned unbinder is the only way to undo this: its first
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.fenberix.changke.ui.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

/**
 * Typed on T so a subclass of the activity can be bound with the same lookups; bind assigns the
 * target's fields directly, so each bound field has to stay accessible from this package.
 */
public class OtherHomePageActivity$$ViewBinder<T extends OtherHomePageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each view is used right after it is found, before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure, so a layout without R.id.toolbar stops binding at this first step.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the view to the field's declared type and reports the same description if
    // the view has another class.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.ig_level, "field 'igLevel'");
    target.igLevel = finder.castView(view, R.id.ig_level, "field 'igLevel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // When a view carries both a field and a click handler, the description names both, so a
    // missing R.id.ll_att reports the field and toAttentionList together.
    view = finder.findRequiredView(source, R.id.ll_att, "field 'llAtt' and method 'toAttentionList'");
    target.llAtt = finder.castView(view, R.id.ll_att, "field 'llAtt'");
    // Kept on the unbinder because unbind needs the view itself to detach this listener, even
    // after the target's llAtt field has been cleared.
    unbinder.attentionListView = view;
    // Butterknife's DebouncingOnClickListener ignores further taps until it re-enables clicks, so
    // a quick burst of taps calls toAttentionList once. The listener captures target, so the
    // activity stays reachable through this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAttentionList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'toFansList'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
    unbinder.fansListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFansList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood'");
    target.llGood = finder.castView(view, R.id.ll_good, "field 'llGood'");
    view = finder.findRequiredView(source, R.id.tv_att_count, "field 'tvAttCount'");
    target.tvAttCount = finder.castView(view, R.id.tv_att_count, "field 'tvAttCount'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
    view = finder.findRequiredView(source, R.id.tv_good_count, "field 'tvGoodCount'");
    target.tvGoodCount = finder.castView(view, R.id.tv_good_count, "field 'tvGoodCount'");
    view = finder.findRequiredView(source, R.id.tv_pro_count, "field 'tvProCount'");
    target.tvProCount = finder.castView(view, R.id.tv_pro_count, "field 'tvProCount'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'toMessagePages'");
    target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'");
    unbinder.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMessagePages();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'toAttention'");
    target.rlAttention = finder.castView(view, R.id.rl_attention, "field 'rlAttention'");
    unbinder.attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAttention();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'toReport'");
    target.rlReport = finder.castView(view, R.id.rl_report, "field 'rlReport'");
    unbinder.reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toReport();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'toViewPageOne'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    unbinder.leftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toViewPageOne();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'toViewPageTwo'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    unbinder.rightTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toViewPageTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.ig_left, "field 'igLeft'");
    target.igLeft = finder.castView(view, R.id.ig_left, "field 'igLeft'");
    // The field keeps its own name ig_right, and the description matches it so any error text
    // points at the real field.
    view = finder.findRequiredView(source, R.id.ig_right, "field 'ig_right'");
    target.ig_right = finder.castView(view, R.id.ig_right, "field 'ig_right'");
    view = finder.findRequiredView(source, R.id.ig_attention, "field 'igAttention'");
    target.igAttention = finder.castView(view, R.id.ig_attention, "field 'igAttention'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.iv_singer_level, "field 'ivSingerLevel'");
    target.ivSingerLevel = finder.castView(view, R.id.iv_singer_level, "field 'ivSingerLevel'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    // The caller must keep this unbinder, because it is the only holder of the views whose
    // listeners reference the activity.
    return unbinder;
  }

  /**
   * Holds the target and the seven clickable views so it can undo everything bind set; being
   * static, it keeps no reference to the binder itself.
   */
  protected static class ActivityUnbinder<T extends OtherHomePageActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can write it directly; it and the six fields below are set during
     * bind and set to null by unbind.
     */
    View attentionListView;

    View fansListView;

    View messageView;

    View attentionView;

    View reportView;

    View leftTabView;

    View rightTabView;

    /**
     * Stores only the target; bind fills in the view fields later as it finds each clickable view.
     */
    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target marks a finished unbind, so a second call fails here with this message
      // before touching any field.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.tvTitle = null;
      target.ivIcon = null;
      target.ivSex = null;
      target.igLevel = null;
      target.tvName = null;
      target.tvId = null;
      target.llAtt = null;
      target.llFans = null;
      target.llGood = null;
      target.tvAttCount = null;
      target.tvFansCount = null;
      target.tvGoodCount = null;
      target.tvProCount = null;
      target.rlMessage = null;
      target.rlAttention = null;
      target.rlReport = null;
      target.llInfo = null;
      target.rlLeft = null;
      target.rlRight = null;
      target.igLeft = null;
      target.ig_right = null;
      target.igAttention = null;
      target.viewPager = null;
      target.scrollableLayout = null;
      target.tvRank = null;
      target.ptr = null;
      target.ivSingerLevel = null;
      target.tvAttention = null;

      // Removing each listener drops its reference to the target, and nulling the field stops this
      // unbinder from holding the view.
      attentionListView.setOnClickListener(null);
      attentionListView = null;
      fansListView.setOnClickListener(null);
      fansListView = null;
      messageView.setOnClickListener(null);
      messageView = null;
      attentionView.setOnClickListener(null);
      attentionView = null;
      reportView.setOnClickListener(null);
      reportView = null;
      leftTabView.setOnClickListener(null);
      leftTabView = null;
      rightTabView.setOnClickListener(null);
      rightTabView = null;

      // Cleared only after every step above has completed; this null is what the check at the top
      // of unbind tests.
      this.target = null;
    }
  }

  /**
   * Protected and non-final, so a binder for a subclass can override it to return its own unbinder
   * type; bind calls it once per bind.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }
}
