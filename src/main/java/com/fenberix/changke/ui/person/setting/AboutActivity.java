/*
 * Shows the app's installed version name after a localized prefix and lets the user start an
 * update check. onCreate must inflate the layout before ButterKnife.bind, and bind before
 * setupToolbar and showVersion, because both read the bound toolbar and tvVersion fields. The
 * version comes from PackageManager through getVersionName and getPackageInfo2.
 */
package com.fenberix.changke.ui.person.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.update.UpdateChecker;
import com.fenberix.changke.ui.main.BaseActivity;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.btn_check_update)
    Button btnCheckUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context context;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Holds the activity itself; showVersion passes it on to getVersionName.
        context = this;
        setupToolbar();
        showVersion();
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));
    }

    private void showVersion() {
        String versionName = getVersionName(context);
        // The resource string and the version name are joined directly, so any separator between
        // them has to be part of the resource.
        tvVersion.setText(getString(R.string.setting_current_versionname) + versionName);
    }

    public String getVersionName(Context context) {
        return getPackageInfo2(context).versionName;
    }

    private PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            // Looks up this app's own package; the GET_CONFIGURATIONS flag only asks for extra
            // configuration data, and versionName is filled in either way.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup threw, in which case pi is still null.
        return pi;
    }

    @OnClick(R.id.btn_check_update)
    void checkUpdate() {
        // The checker instance is not stored; constructing it is the only call made here.
        new UpdateChecker(this, "2");
    }
}
