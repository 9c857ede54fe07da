package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of MyWalletActivity: closes the wallet. */
class WalletBackListener implements View.OnClickListener {
    private final MyWalletActivity activity;

    WalletBackListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
