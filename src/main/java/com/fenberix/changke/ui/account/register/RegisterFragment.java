/*
 * Supplies the fragment_account_register layout to BaseFragment; onActivityCreated adds nothing
 * beyond the superclass call.
 */
package com.fenberix.changke.ui.account.register;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseFragment;

/**
 * 注册界面：
 */

public class RegisterFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_register;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
