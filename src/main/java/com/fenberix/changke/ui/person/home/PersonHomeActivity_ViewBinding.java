/*
 * Binds the person home screen's layout to fields and click handlers on a PersonHomeActivity. The
 * constructor looks up each view by id in the given root, stores it in the target's field, and
 * attaches debounced click listeners that call the target's handler methods. Views that carry a
 * listener are also kept in private fields so unbind can detach them later. Construction runs on
 * the UI thread once the layout exists; unbind may run only once, and afterwards the target's view
 * fields are null and every listener set here is removed.
 */
package com.fenberix.changke.ui.person.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;

public class PersonHomeActivity_ViewBinding<T extends PersonHomeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on this view; each View field below follows the
   * same pattern.
   */
  private View viewPersonHomeBack;

  private View viewFansCount;

  private View viewFollowCount;

  private View viewDes;

  private View viewArrow;

  private View viewFollowBtn;

  private View viewFans;

  private View viewFollow;

  private View viewMore;

  private View viewPersonMore;

  @UiThread
  public PersonHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, quoting this description in the
    // message. The view is fetched once and then cast because it serves both a field and a click
    // method.
    view = Utils.findRequiredView(source, R.id.tv_person_home_back, "field 'mIvBack' and method 'backClick'");
    target.mIvBack = Utils.castView(view, R.id.tv_person_home_back, "field 'mIvBack'", ImageView.class);
    viewPersonHomeBack = view;
    // The debouncing listener drops a click that arrives before the re-enable posted after the
    // previous click has run, so a quick double tap does not call backClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
    // These views get a field but no listener, so findRequiredViewAsType does the lookup and type
    // check in one call and nothing is stored for unbind.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_person_home_back, "field 'mIbBack'", ImageButton.class);
    target.mTvNickFirst = Utils.findRequiredViewAsType(source, R.id.tv_person_home_nick_first, "field 'mTvNickFirst'", TextView.class);
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'mTvCertification'", TextView.class);
    target.mTvNickSecond = Utils.findRequiredViewAsType(source, R.id.tv_person_home_nick_second, "field 'mTvNickSecond'", TextView.class);
    // This count text and the fans label bound further down both call fansClick, so either tap
    // leads to the same action.
    view = Utils.findRequiredView(source, R.id.tv_person_home_fans_count, "field 'mTvFansCount' and method 'fansClick'");
    target.mTvFansCount = Utils.castView(view, R.id.tv_person_home_fans_count, "field 'mTvFansCount'", TextView.class);
    viewFansCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_home_follow_count, "field 'mTvFollowCount' and method 'followClick'");
    target.mTvFollowCount = Utils.castView(view, R.id.tv_person_home_follow_count, "field 'mTvFollowCount'", TextView.class);
    viewFollowCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.followClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_home_des, "field 'mTvDes' and method 'desClick'");
    target.mTvDes = Utils.castView(view, R.id.tv_person_home_des, "field 'mTvDes'", TextView.class);
    viewDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.desClick();
      }
    });
    // The arrow button shares desClick with the description text, giving two tap targets for one
    // action.
    view = Utils.findRequiredView(source, R.id.ib_person_home_arrow, "field 'mIbArrow' and method 'desClick'");
    target.mIbArrow = Utils.castView(view, R.id.ib_person_home_arrow, "field 'mIbArrow'", ImageButton.class);
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.desClick();
      }
    });
    target.mPstTitle = Utils.findRequiredViewAsType(source, R.id.pst_person_home, "field 'mPstTitle'", PagerSlidingTabStrips.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_person_home_content, "field 'mVpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_person_home_follow_btn, "field 'mTvFollow' and method 'followSomeClick'");
    target.mTvFollow = Utils.castView(view, R.id.tv_person_home_follow_btn, "field 'mTvFollow'", TextView.class);
    viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.followSomeClick();
      }
    });
    target.mLlDes = Utils.findRequiredViewAsType(source, R.id.ll_person_home_des, "field 'mLlDes'", LinearLayout.class);
    // Listener-only binding: no target field is set, only the private reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_person_home_fans, "method 'fansClick'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_home_follow, "method 'followClick'");
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.followClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_home_more, "method 'moreClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moreClick();
      }
    });
    // The more icon and this layout both call moreClick.
    view = Utils.findRequiredView(source, R.id.rl_person_more, "method 'moreClick'");
    viewPersonMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these drops the activity's references to its views.
    target.mIvBack = null;
    target.mIbBack = null;
    target.mTvNickFirst = null;
    target.mTvCertification = null;
    target.mTvNickSecond = null;
    target.mTvFansCount = null;
    target.mTvFollowCount = null;
    target.mTvDes = null;
    target.mIbArrow = null;
    target.mPstTitle = null;
    target.mVpContent = null;
    target.mTvFollow = null;
    target.mLlDes = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target. These fields are non-null here only because the constructor ran to completion.
    viewPersonHomeBack.setOnClickListener(null);
    viewPersonHomeBack = null;
    viewFansCount.setOnClickListener(null);
    viewFansCount = null;
    viewFollowCount.setOnClickListener(null);
    viewFollowCount = null;
    viewDes.setOnClickListener(null);
    viewDes = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewPersonMore.setOnClickListener(null);
    viewPersonMore = null;

    // Cleared last, so the state check above marks this binding as spent.
    this.target = null;
  }
}
