package com.fenberix.changke.ui.person.wallet.fragment;

import android.view.View;

/** Toolbar back of the phone step: returns to the first step, as the Back key does. */
class PhoneBackClickListener implements View.OnClickListener {
    private final BindWXPhoneFragment fragment;

    PhoneBackClickListener(BindWXPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.showTab(0);
    }
}
