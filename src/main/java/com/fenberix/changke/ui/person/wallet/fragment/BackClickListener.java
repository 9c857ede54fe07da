package com.fenberix.changke.ui.person.wallet.fragment;

import android.view.View;

/** Toolbar back of the first binding step: closes the binding screen. */
class BackClickListener implements View.OnClickListener {
    private final BindWXFragment fragment;

    BackClickListener(BindWXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
