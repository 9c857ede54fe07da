/*
 * Runs a two-step password reset inside one container: step 0 shows the security-code fragment and
 * step 1 the new-password fragment. showStep hides whichever fragments exist, then either adds the
 * target fragment on its first use or shows the existing one, all in one transaction, so a step's
 * fragment is reused when you come back to it. The back key goes from step 1 to step 0 and
 * finishes the activity from step 0. showStep is public, so other classes can switch steps.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.setting.fragment.GainSecurityCodeFragment;
import com.fenberix.changke.ui.person.setting.fragment.ResetNewPwdFragment;

/**
 * 重置密码界面
 */
public class ResetPwdActivity extends BaseActivity {

    /**
     * Last index passed to showStep; onKeyDown reads it to decide whether back finishes or steps
     * back.
     */
    private int step = 0;
    private FragmentManager fragmentManager;
    private Fragment securityCodeFragment, newPwdFragment;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        fragmentManager = getSupportFragmentManager();
        showStep(0);
    }

    public void showStep(int index) {
        step = index;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen step visible once the
        // transaction commits.
        hideFragments(ft);

        // An index other than 0 or 1 hides both fragments and shows nothing, yet step still
        // records it.
        switch (index) {
            case 0:
                if (securityCodeFragment == null) {
                    securityCodeFragment = GainSecurityCodeFragment.newInstance();
                    // Added into R.id.fl_root on the first visit only; later visits show this same
                    // instance.
                    ft.add(R.id.fl_root, securityCodeFragment);
                } else {
                    ft.show(securityCodeFragment);
                }
                break;

            case 1:
                if (newPwdFragment == null) {
                    new ResetNewPwdFragment();
                    newPwdFragment = ResetNewPwdFragment.newInstance();
                    ft.add(R.id.fl_root, newPwdFragment);
                } else {
                    ft.show(newPwdFragment);
                }
                break;
        }
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (securityCodeFragment != null) {
            ft.hide(securityCodeFragment);
        }

        if (newPwdFragment != null) {
            ft.hide(newPwdFragment);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (step == 0)
                finish();
            else
                showStep(--step);
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
