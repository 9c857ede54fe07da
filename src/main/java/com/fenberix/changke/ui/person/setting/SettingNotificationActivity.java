/*
 * Shows the notification settings layout through setContentView and adds no behavior of its own.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenberix.changke.R;

public class SettingNotificationActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notification);
    }
}
