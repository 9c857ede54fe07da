/*
 * Shows two switches whose states are stored as booleans under the keys "NOTI_TYPE_INTERRACT" and
 * "NOTI_TYPE_SYS" through PreferenceUtil. On create, each switch is set from its stored value,
 * which defaults to on when nothing is stored. After that, each toggle writes its new state
 * straight back, so there is no separate save step.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.view.SwitchButton;
import com.fenberix.changke.utils.PreferenceUtil;

public class NotificationActivity extends BaseActivity implements ActivityConfig {

    @BindView(R.id.btn_set_interact)
    SwitchButton btnSetInteract;
    @BindView(R.id.btn_set_system)
    SwitchButton btnSetSystem;
    private String tag = NotificationActivity.class.getSimpleName();
    /**
     * Alias of this, used as the Context inside the anonymous listeners.
     */
    private NotificationActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initSwitches, which dereferences the switch fields.
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        initSwitches();

    }

    private void initSwitches() {
        // The checked state is restored before the listeners are attached, so restoring does not
        // write the same value back.
        btnSetInteract.setChecked(PreferenceUtil.getBoolean2(activity, "NOTI_TYPE_INTERRACT", true));
        btnSetSystem.setChecked(PreferenceUtil.getBoolean2(activity, "NOTI_TYPE_SYS", true));
        btnSetInteract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.putBoolean2(activity, "NOTI_TYPE_INTERRACT", isChecked);
            }
        });

        btnSetSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.putBoolean2(activity, "NOTI_TYPE_SYS", isChecked);
            }
        });
    }

    private void initTitleBar() {
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showTitleString(getString(R.string.person_setting_notification));
    }

    @Override
    public float initAlpha() {
        return 1;
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

}
