/*
 * Switches one activity between two fragments in the R.id.fl_root container. showTab hides every
 * fragment that exists, then adds the chosen one on first use or shows it again, and stores the
 * index in currentTab. The back key steps that index down by one and finishes the activity only
 * from step 0.
 */
package com.fenberix.changke.ui.person.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.person.wallet.fragment.BindWXFragment;
import com.fenberix.changke.ui.person.wallet.fragment.BindWXPhoneFragment;

/**
 * 绑定微信页面
 */
public class BindWXActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private Fragment wxFragment;
    private Fragment phoneFragment;

    private int currentTab = 0;// 当前显示页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_wx);

        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState != null) {
            // These tags must match those given to transaction.add in showTab, or a restored
            // fragment would be missed and a second copy added.
            wxFragment = fragmentManager.findFragmentByTag("wx");
            phoneFragment = fragmentManager.findFragmentByTag("phone");
        }
        showTab(0);
    }

    public void showTab(int idx) {
        currentTab = idx;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (idx) {
            case 0:
                // A null field means this fragment was never added, so it is created and tagged;
                // otherwise it is only shown.
                if (wxFragment == null) {
                    wxFragment = BindWXFragment.newInstance();
                    transaction.add(R.id.fl_root, wxFragment, "wx");
                } else {
                    transaction.show(wxFragment);
                }
                break;

            case 1:
                if (phoneFragment == null) {
                    new BindWXPhoneFragment();
                    phoneFragment = BindWXPhoneFragment.newInstance();
                    transaction.add(R.id.fl_root, phoneFragment, "phone");
                } else {
                    transaction.show(phoneFragment);
                }
                break;
        }
        // Allows the commit even after state was saved, though such a change can be lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (wxFragment != null)
            transaction.hide(wxFragment);
        if (phoneFragment != null)
            transaction.hide(phoneFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键.
        boolean result;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Example: on step 1, back calls showTab(0) and consumes the key; on step 0 it
            // finishes.
            switch (currentTab) {
                case 0:
                    finish();
                    break;
                default:
                    currentTab--;
                    showTab(currentTab);
                    break;
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
