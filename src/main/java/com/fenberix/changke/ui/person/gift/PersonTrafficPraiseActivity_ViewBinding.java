/*
 * Connects the activity's seven view fields to views found by id in a source view, and disconnects
 * them again. The constructor fills each field through Utils.findRequiredViewAsType. unbind sets
 * every field and the stored target back to null.
 */
package com.fenberix.changke.ui.person.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;

/**
 * 我的流量明细
 */
public class PersonTrafficPraiseActivity_ViewBinding<T extends PersonTrafficPraiseActivity> implements Unbinder {
	protected T target;

	@UiThread
	public PersonTrafficPraiseActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Passing the field name lets ButterKnife report which field failed when a view is missing
		// or has the wrong type.
		target.ivBack = Utils.findRequiredViewAsType
				(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvClickRecord = Utils.findRequiredViewAsType
				(source, R.id.tv_click_record, "field 'tvClickRecord'", TextView.class);
		target.tvAddAmount = Utils.findRequiredViewAsType
				(source, R.id.tv_add_amount, "field 'tvAddAmount'", TextView.class);
		target.tvAddUnit = Utils.findRequiredViewAsType
				(source, R.id.tv_add_unit, "field 'tvAddUnit'", TextView.class);
		target.tvClickTophone = Utils.findRequiredViewAsType
				(source, R.id.tv_click_tophone, "field 'tvClickTophone'", TextView.class);
		target.pstPersonHome = Utils.findRequiredViewAsType
				(source, R.id.pst_person_home, "field 'pstPersonHome'", PagerSlidingTabStrips.class);
		target.vpPersonHomeContent = Utils.findRequiredViewAsType
				(source, R.id.vp_person_home_content, "field 'vpPersonHomeContent'", ViewPager.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is cleared at the end of unbind, so a second call lands here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");


		target.ivBack = null;
		target.tvClickRecord = null;
		target.tvAddAmount = null;
		target.tvAddUnit = null;
		target.tvClickTophone = null;
		target.pstPersonHome = null;
		target.vpPersonHomeContent = null;

		this.target = null;
	}
}
